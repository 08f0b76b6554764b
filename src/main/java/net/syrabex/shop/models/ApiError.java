package net.syrabex.shop.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's error, {"error": {"message": "..."}}. Read from the whole body, the
 * details are under getError(); read through ApiErrorBody, this object is the details.
 */
public class ApiError {
    @SerializedName("error")
    @Expose
    private ApiError error;
    @SerializedName("message")
    @Expose
    private String message;

    public ApiError getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
