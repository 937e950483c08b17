package app.gms.client;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.TimeUnit;

/**
 * Completes a task when its pending result reports: a successful status sets the converted
 * result, any other status sets the exception the factory makes of it.
 */
final class ResultCallbackAdapter<R extends Result, T> implements PendingResult.StatusListener {
    private final PendingResult<R> pendingResult;
    private final TaskCompletionSource<T> taskSource;
    private final TaskApiCalls.ResultConverter<R, T> converter;
    private final TaskApiCalls.StatusExceptionFactory exceptionFactory;

    ResultCallbackAdapter(PendingResult<R> pendingResult, TaskCompletionSource<T> taskSource,
            TaskApiCalls.ResultConverter<R, T> converter, TaskApiCalls.StatusExceptionFactory exceptionFactory) {
        this.pendingResult = pendingResult;
        this.taskSource = taskSource;
        this.converter = converter;
        this.exceptionFactory = exceptionFactory;
    }

    @Override
    public void onComplete(Status status) {
        if (status.isSuccess()) {
            // The result is ready once its status is reported, so the wait does not block.
            taskSource.setResult(converter.convert(pendingResult.await(0L, TimeUnit.MILLISECONDS)));
        } else {
            taskSource.setException(exceptionFactory.createException(status));
        }
    }
}
