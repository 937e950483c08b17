/*
 * Enumerates three click regions, Close, ADD and ARROW, with no added behaviour.
 */
package co.jalmenix.jalmenix.custom_view.input;

public enum InputListToolsMenuClickStatus {

    /**
     * 关闭
     */
    Close,
    /**
     * add区域
     */
    ADD,
    /**
     * 箭头区域
     */
    ARROW;


}
