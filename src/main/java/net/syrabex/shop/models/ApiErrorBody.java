package net.syrabex.shop.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The whole error body the server sends with a failed request.
 */
public class ApiErrorBody {
    @SerializedName("error")
    @Expose
    private ApiError apiError;

    public ApiError getApiError() {
        return apiError;
    }
}
