package net.syrabex.shop.models;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A failed request; for an HTTP error it keeps the response so that its body can be read as one of
 * the error models.
 */
public class RetrofitException extends RuntimeException {

    private final Response<?> response;
    private final Retrofit retrofit;

    public RetrofitException(Throwable cause, Response<?> response, Retrofit retrofit) {
        super(cause.getMessage(), cause);
        this.response = response;
        this.retrofit = retrofit;
    }

    /**
     * Null when there was no HTTP response or it had no body.
     */
    public <T> T getErrorBodyAs(Class<T> type) throws IOException {
        if (response == null || response.errorBody() == null) {
            return null;
        }
        return retrofit.<T>responseBodyConverter(type, new Annotation[0]).convert(response.errorBody());
    }
}
