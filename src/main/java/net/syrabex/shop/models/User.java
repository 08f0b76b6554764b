package net.syrabex.shop.models;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the session endpoints answer it; toJson() is what the account's user data
 * keeps.
 */
public class User {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("session_token")
    @Expose
    private String sessionToken;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
