/*
 * An OkHttp interceptor that copies each outgoing request and adds the X-Session-Token header from
 * Constants.getAuthToken before passing the request on.
 */
package net.syrabex.shop.networking;

import java.io.IOException;

import net.syrabex.shop.authentication.Constants;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the current session token with every request.
 */
public class AutoShopkeeperInterceptor implements Interceptor {

    public static final String SESSION_TOKEN_HEADER = "X-Session-Token";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        String token = Constants.getAuthToken();
        // With a null token the header is left off and the request goes out unchanged.
        if (token != null) {
            request.header(SESSION_TOKEN_HEADER, token);
        }
        return chain.proceed(request.build());
    }
}
