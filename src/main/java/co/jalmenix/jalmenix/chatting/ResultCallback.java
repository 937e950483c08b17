/*
 * Reports a single pass-or-fail outcome through one boolean callback method.
 */
package co.jalmenix.jalmenix.chatting;

public interface ResultCallback {
    void onResult(boolean isSuccess);
}
