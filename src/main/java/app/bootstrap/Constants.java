/*
 * Holds a single public integer constant, VALUE, set to zero.
 */
package app.bootstrap;

public class Constants {
    public static final int VALUE = 0;
}
