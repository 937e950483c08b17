/*
 * Mutable holder pairing an operation's status code with its result data or a channel exception.
 */
package co.jalmenix.jalmenix.util;

import co.jalmenix.jalmenix.api.exception.JalmenixChannelException;

public class Resource<T> {
    public static int STATUS_LOADING = 1;
    public static int STATUS_SUCCESS = 2;
    public static int STATUS_FAILURE = 3;
    public static int STATUS_CANCELLED = 4;

    /**
     * One of the STATUS_ values 1 to 4, or 0 until set.
     */
    public int status;

    public T data;

    public JalmenixChannelException error;

    public JalmenixChannelException getError() {
        return error;
    }

    public void setError(JalmenixChannelException error) {
        this.error = error;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns this so a status can be set inline, as in new
     * Resource<T>().setStatus(Resource.STATUS_LOADING).
     */
    public Resource<T> setStatus(int status) {
        this.status = status;
        return this;
    }
}
