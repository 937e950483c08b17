/*
 * Callback pair for triggering a refresh and querying whether one is running.
 */
package co.jalmenix.jalmenix.util;

public interface ToolbarListener {
    void refresh();
    boolean isRefreshing();
}
