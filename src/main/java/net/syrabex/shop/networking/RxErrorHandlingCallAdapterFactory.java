/*
 * A Retrofit call adapter factory that delegates to another factory and decorates each adapter it
 * returns. The wrapped adapter still builds the Observable. An error handler then swaps any
 * HttpException for a RetrofitException that carries the failed response and this Retrofit
 * instance, so subscribers can read the error body as a model, while other errors pass through
 * unchanged.
 */
package net.syrabex.shop.networking;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import net.syrabex.shop.models.RetrofitException;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Wraps the RxJava adapter so that an HTTP error reaches its observer as a RetrofitException.
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    private final CallAdapter.Factory original;

    public RxErrorHandlingCallAdapterFactory(CallAdapter.Factory original) {
        this.original = original;
    }

    @Override
    @SuppressWarnings("unchecked")
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, final Retrofit retrofit) {
        final CallAdapter<Object, Object> wrapped =
                (CallAdapter<Object, Object>) original.get(returnType, annotations, retrofit);
        // Returning null tells Retrofit that this factory cannot serve the return type, so
        // Retrofit moves on to the next registered factory.
        if (wrapped == null) {
            return null;
        }
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return wrapped.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                // The cast means only return types that the wrapped adapter turns into an
                // Observable can be served through this factory.
                return ((Observable<Object>) wrapped.adapt(call)).onErrorResumeNext(
                        new Function<Throwable, ObservableSource<Object>>() {
                            @Override
                            public ObservableSource<Object> apply(Throwable throwable) {
                                // The retrofit captured from get is what later lets getErrorBodyAs
                                // pick a converter for the error body.
                                return Observable.error(throwable instanceof HttpException
                                        ? new RetrofitException(throwable, ((HttpException) throwable).response(), retrofit)
                                        : throwable);
                            }
                        });
            }
        };
    }
}
