package net.syrabex.shop.models;

import io.reactivex.observers.DisposableObserver;

/**
 * Turns any error into an ApiError for subclasses.
 */
abstract public class AutoShopkeeperObserver<T> extends DisposableObserver<T> {
    @Override
    public void onError(Throwable th) {

        try {
            // A cast failure or unreadable body lands in the catch and yields an empty ApiError.
            ApiErrorBody error = ((RetrofitException)th).getErrorBodyAs(ApiErrorBody.class);
            // When the body parses to null, an empty ApiError is reported, as in the catch below.
            if (error != null)
                onError(error.getApiError());
            else
                onError(new ApiError());
        } catch (Exception e) {

            // reached when the error isn't a RetrofitException or its
            // body can't be read as an ApiErrorBody.

            onError(new ApiError());
        }
    }
    abstract public void onError(ApiError apiError);
}
