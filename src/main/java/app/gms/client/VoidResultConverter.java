package app.gms.client;

import com.google.android.gms.common.api.Result;

/** Converts any delivered result into null, for tasks that only report completion. */
final class VoidResultConverter<R extends Result> implements TaskApiCalls.ResultConverter<R, Void> {
    @Override
    public Void convert(R result) {
        return null;
    }
}
