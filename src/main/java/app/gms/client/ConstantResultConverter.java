package app.gms.client;

import com.google.android.gms.common.api.Response;
import com.google.android.gms.common.api.Result;

/** Converts any delivered result into the one response object given at construction. */
final class ConstantResultConverter<R extends Result, T extends Response<R>> implements TaskApiCalls.ResultConverter<R, T> {
    private final T response;

    ConstantResultConverter(T response) {
        this.response = response;
    }

    @Override
    public T convert(R result) {
        // The response wraps the delivered result, as Response does, before it is handed on.
        response.setResult(result);
        return response;
    }
}
