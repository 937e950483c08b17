package app.gms.client;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import sdk.Keep;
import tasks.Task;

/**
 * Turns pending results into Tasks; failed statuses are converted to ApiException by the shared
 * factory.
 */
@Keep
public class TaskApiCalls {
    public static final StatusExceptionFactory statusConverter = new DefaultStatusExceptionFactory();

    @Keep
    public static <R extends com.google.android.gms.common.api.p_2, T extends com.google.android.gms.common.api.o_2<R>> Task<T> toTask(com.google.android.gms.common.api.k_2<R> pendingResult, T t) {
        // On success the task yields the given object t, regardless of the delivered result.
        return toTaskWithConverter(pendingResult, new ConstantResultConverter(t));
    }

    @Keep
    public static <R extends com.google.android.gms.common.api.p_2> Task<Void> toVoidTask(com.google.android.gms.common.api.k_2<R> pendingResult) {
        return toTaskWithConverter(pendingResult, new VoidResultConverter());
    }

    @Keep
    public static <R extends com.google.android.gms.common.api.p_2, T> Task<T> toTaskWithConverter(com.google.android.gms.common.api.k_2<R> pendingResult, ResultConverter<R, T> converter) {
        StatusExceptionFactory exceptionFactory = statusConverter;
        tasks.TaskCompletionSource taskSource = new tasks.TaskCompletionSource();
        // The task completes only when the pending result delivers to this adapter; nothing else
        // completes the source.
        pendingResult.c(new ResultCallbackAdapter(pendingResult, taskSource, converter, exceptionFactory));
        return taskSource.getTask();
    }

    @Keep
    public interface ResultConverter<R extends com.google.android.gms.common.api.p_2, T> {
        @Keep
        T convert(R r);
    }

    public interface StatusExceptionFactory {
        ApiException createException(Status status);
    }
}
