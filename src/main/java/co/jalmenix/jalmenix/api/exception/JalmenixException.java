/*
 * Checked exception that carries a message and an int status code. The message-only constructor
 * leaves the status code at 0.
 */
package co.jalmenix.jalmenix.api.exception;

public class JalmenixException extends Exception {
    private int mStatusCode;

    public JalmenixException(String message, int statusCode) {
        super(message);
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public JalmenixException(String message) {
        super(message);
    }

}
