/*
 * Contract whose one method answers whether a back press may dismiss.
 */
package co.jalmenix.jalmenix.util;

public interface BackPressListener {
    boolean canDismiss();
}
