/*
 * Enumerates three states, Shrink, Expand and Normal, with no added behaviour.
 */
package co.jalmenix.jalmenix.custom_view.input;

public enum  InputListToolsControlStatus {
    /**
     *
     * 缩小
     */
    Shrink,
    /**
     * 扩大
     */
    Expand,
    /**
     * 常规
     */
    Normal;
}
