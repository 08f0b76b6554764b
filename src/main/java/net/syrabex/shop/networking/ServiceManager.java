/*
 * Builds one shared Retrofit client over OkHttp, with a disk cache, a header interceptor and basic
 * logging, and exposes typed calls that turn model objects into request bodies. Model objects are
 * serialized to a JSON tree with a default Gson, wrapped under a "resource" key by getApiResource,
 * then passed to the matching AutoShopkeeperApi method. The client is built lazily on the first
 * getInstance call, which needs the AutoShopkeeper instance to supply its cache directory.
 */
package net.syrabex.shop.networking;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;

import net.syrabex.shop.AutoShopkeeper;
import net.syrabex.shop.models.AutoShopkeeperData;
import net.syrabex.shop.models.AutoShopkeeperDataAttachments;
import net.syrabex.shop.models.ImageData;
import net.syrabex.shop.models.ImageUpload;
import net.syrabex.shop.models.User;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceManager {

    /**
     * System property that points the client at another server, such as the stub server.
     */
    public static final String BASE_URL_SETTING = "net.syrabex.shop.baseUrl";

    /**
     * Set on the first getInstance call and reused afterwards; nothing ever resets it.
     */
    private static ServiceManager sInstance;

    private Retrofit restAdapter;
    private AutoShopkeeperApi autoShopkeeperApi;

    private ServiceManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 10 * 1024 * 1024 = 10,485,760 bytes of HTTP response cache.
        final int cacheSize = 10 * 1024 * 1024;
        Cache cache = new Cache(AutoShopkeeper.getInstance().getCacheDir(), cacheSize);
        builder.cache(cache);

        AutoShopkeeperInterceptor headerInterceptor = new AutoShopkeeperInterceptor();
        // Added before the logger, so OkHttp runs it first and the logged request reflects any
        // changes it makes.
        builder.addInterceptor(headerInterceptor);

        // Request line and status only; bodies and headers carry credentials and tokens
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(logging);

        OkHttpClient client = builder.build();

        restAdapter = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_SETTING, "https://api.shop-sync.example:444/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new RxErrorHandlingCallAdapterFactory(RxJava2CallAdapterFactory.create()))
                .build();

        autoShopkeeperApi = restAdapter.create(AutoShopkeeperApi.class);
    }

    public static ServiceManager getInstance() {
        if (sInstance == null) {
            sInstance = new ServiceManager();
        }
        return sInstance;
    }

    public Observable<User> getUser() {
        return autoShopkeeperApi.getUser();
    }

    public Observable<Object> insertRow(AutoShopkeeperData autoShopkeeperData) {
        JsonObject rawJson = new GsonBuilder()
                .create()
                .toJsonTree(autoShopkeeperData)
                .getAsJsonObject();
        JsonObject json = getApiResource(rawJson);
        return autoShopkeeperApi.insertAutoShopkeeper(json);
    }

    public Observable<Object> insertImageData (ImageData imageData) {
        JsonObject rawJson = new GsonBuilder()
                .create()
                .toJsonTree(imageData)
                .getAsJsonObject();

        JsonObject json = getApiResource(rawJson);

        return autoShopkeeperApi.insertImagesAutoShopkeeper(json);
    }

    /**
     * Overload chosen by argument type; attachments go to the same attachments staging table as
     * insertImageData.
     */
    public Observable<Object> insertRow (AutoShopkeeperDataAttachments autoShopkeeperDataAttachments) {
        JsonObject rawJson = new GsonBuilder()
                .create()
                .toJsonTree(autoShopkeeperDataAttachments)
                .getAsJsonObject();
        JsonObject json = getApiResource(rawJson);

        return autoShopkeeperApi.insertImagesAutoShopkeeper(json);
    }

    public Observable<Object> uploadSignature (ImageUpload signatureImage) {

        Gson gson = new GsonBuilder().create();
        // The files endpoint receives a one-element array, so the body becomes
        // {"resource":[{...signature fields...}]} rather than a bare object.
        JsonArray jsonArray = new JsonArray();
        JsonObject signatureJson = gson.toJsonTree(signatureImage).getAsJsonObject();
        jsonArray.add(signatureJson);

        JsonObject json = getApiResource(jsonArray);
        return autoShopkeeperApi.uploadSignature(json);
    }

    public Observable<User> createUserSession(String email, String password) {
        return autoShopkeeperApi.createUserSession(email, password);
    }

    /**
     * Wraps a serialized model, e.g. {"id":5} becomes {"resource":{"id":5}}; the array overload
     * below does the same for arrays.
     */
    private JsonObject getApiResource(JsonObject rawJson) {
        JsonObject json = new JsonObject();
        json.add("resource", rawJson);
        return json;
    }

    private JsonObject getApiResource(JsonArray rawJson) {
        JsonObject json = new JsonObject();
        json.add("resource", rawJson);
        return json;
    }
}
