package net.syrabex.shop.models;

import java.io.IOException;
import java.lang.annotation.Annotation;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * An HTTP error; it keeps the response so that its body can be read as one of the error models.
 */
public class RetrofitException extends RuntimeException {

    private final Response<?> response;
    private final Retrofit retrofit;

    public RetrofitException(Throwable cause, Response<?> response, Retrofit retrofit) {
        super(cause.getMessage(), cause);
        this.response = response;
        this.retrofit = retrofit;
    }

    public <T> T getErrorBodyAs(Class<T> type) throws IOException {
        return retrofit.<T>responseBodyConverter(type, new Annotation[0]).convert(response.errorBody());
    }
}
