/*
 * Bridges PendingResult to Task. toTaskWithConverter creates a TaskCompletionSource, attaches a
 * status listener built from the pending result, that source, a converter and the shared exception
 * factory, and returns the task at once. The task completes later, when the listener fires. toTask
 * always converts to the given response object, and toVoidTask uses a Void converter.
 */
package app.gms.client;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

@KeepForSdk
public class TaskApiCalls {
    /**
     * A single factory shared by every conversion, used to turn a failure Status into an
     * ApiException.
     */
    public static final StatusExceptionFactory statusConverter = new DefaultStatusExceptionFactory();

    @KeepForSdk
    public static <R extends com.google.android.gms.common.api.Result, T extends com.google.android.gms.common.api.Response<R>> Task<T> toTask(com.google.android.gms.common.api.PendingResult<R> pendingResult, T t) {
        return toTaskWithConverter(pendingResult, new ConstantResultConverter(t));
    }

    @KeepForSdk
    public static <R extends com.google.android.gms.common.api.Result> Task<Void> toVoidTask(com.google.android.gms.common.api.PendingResult<R> pendingResult) {
        return toTaskWithConverter(pendingResult, new VoidResultConverter());
    }

    @KeepForSdk
    public static <R extends com.google.android.gms.common.api.Result, T> Task<T> toTaskWithConverter(com.google.android.gms.common.api.PendingResult<R> pendingResult, ResultConverter<R, T> converter) {
        StatusExceptionFactory exceptionFactory = statusConverter;
        com.google.android.gms.tasks.TaskCompletionSource taskSource = new com.google.android.gms.tasks.TaskCompletionSource();
        // The returned task stays pending until the pending result reports its status to this
        // listener.
        pendingResult.addStatusListener(new ResultCallbackAdapter(pendingResult, taskSource, converter, exceptionFactory));
        return taskSource.getTask();
    }

    @KeepForSdk
    public interface ResultConverter<R extends com.google.android.gms.common.api.Result, T> {
        @KeepForSdk
        T convert(R r);
    }

    public interface StatusExceptionFactory {
        ApiException createException(Status status);
    }
}
