package app.gms.client;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;

/** Makes the ApiException (or its resolvable form) that Play services gives for a failed status. */
final class DefaultStatusExceptionFactory implements TaskApiCalls.StatusExceptionFactory {
    @Override
    public ApiException createException(Status status) {
        return ApiExceptionUtil.fromStatus(status);
    }
}
