/*
 * Declares the Retrofit endpoints the client calls: session login and lookup, inserts into two
 * staging tables, signature image upload and a record fetch by id. Each call returns an RxJava
 * Observable, and the insert and upload bodies arrive as prebuilt JSON objects.
 */
package net.syrabex.shop.networking;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import net.syrabex.shop.models.User;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AutoShopkeeperApi {

    /**
     * Sends email and password as form fields rather than a JSON body.
     */
    @FormUrlEncoded
    @POST("api/v2/user/session")
    Observable<User> createUserSession(@Field("email") String email,
                                       @Field("password") String password);

    @GET("api/v2/user/session")
    Observable<User> getUser();

    @POST("api/v2/auto-shopkeeper/_table/tblMaintenancePosting_Temp")
    Observable<Object> insertAutoShopkeeper(@Body JsonObject resource);

    @POST("api/v2/auto-shopkeeper/_table/tblMaintenancePosting_Attachments_Temp")
    Observable<Object> insertImagesAutoShopkeeper(@Body JsonObject resource);

    @POST("api/v2/files/images")
    Observable<Object> uploadSignature(@Body JsonObject resource);

    /**
     * Unlike the other calls, the Authorization header is supplied by the caller on each request.
     */
    @GET("api/v2/autoshopkeeper/{id}")
    Observable<Object> getAutoShopkeeper(@Path("id") String eid, @Query("location") String location,
                                         @Header("Authorization") String token);

}
