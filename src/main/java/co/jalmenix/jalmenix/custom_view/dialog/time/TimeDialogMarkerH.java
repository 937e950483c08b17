/*
 * Declares an empty final class that has no fields or methods.
 */
package co.jalmenix.jalmenix.custom_view.dialog.time;

public final class TimeDialogMarkerH {
}
