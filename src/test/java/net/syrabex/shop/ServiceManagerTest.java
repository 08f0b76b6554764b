/*
 * Exercises the networking layer against the test server. A session token is stored in Constants,
 * and the ServiceManager calls that follow are checked by reading back the rows and files the
 * server kept. Refused calls are checked for the server's message, parsed into the body type each
 * endpoint uses. The observer's error path is checked with a body of JSON null. The last test
 * calls the Retrofit interface directly to inspect the raw request it sends.
 */
package net.syrabex.shop;

import com.google.gson.JsonObject;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.List;

import net.syrabex.shop.authentication.Constants;
import net.syrabex.shop.models.ApiError;
import net.syrabex.shop.models.ApiErrorBody;
import net.syrabex.shop.models.AutoShopkeeperData;
import net.syrabex.shop.models.AutoShopkeeperDataAttachments;
import net.syrabex.shop.models.AutoShopkeeperObserver;
import net.syrabex.shop.models.ImageData;
import net.syrabex.shop.models.ImageUpload;
import net.syrabex.shop.models.RetrofitException;
import net.syrabex.shop.models.User;
import net.syrabex.shop.networking.AutoShopkeeperApi;
import net.syrabex.shop.networking.ServiceManager;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {

    private final ServiceManager service = Host.serviceManager();

    @Test
    public void callsReachTheirEndpointsWithTheSessionToken() {
        User user = service.createUserSession(Host.EMAIL, Host.PASSWORD).blockingFirst();
        // Later calls in this test get their token from here, so it must be set before getUser and
        // the inserts.
        Constants.setAuthToken(user.getSessionToken());
        assertEquals(Host.EMAIL, service.getUser().blockingFirst().getEmail());

        AutoShopkeeperData record = new AutoShopkeeperData();
        record.setID("service-1");
        // insertRow takes both the record and its attachment; each attachment points at the record
        // through MaintenancePosting_Temp_ID "service-1".
        service.insertRow(record).blockingFirst();
        AutoShopkeeperDataAttachments attachment = new AutoShopkeeperDataAttachments();
        attachment.setMaintenancePosting_Temp_ID("service-1");
        attachment.setAttachmentName("attached.jpg");
        service.insertRow(attachment).blockingFirst();
        ImageData image = new ImageData();
        image.setMaintenancePosting_Temp_ID("service-1");
        image.setAttachmentName("image.jpg");
        service.insertImageData(image).blockingFirst();
        service.uploadSignature(new ImageUpload("signature.jpg", "AQID")).blockingFirst();

        assertEquals(1, Host.serverRows("tblMaintenancePosting_Temp", "ID", "service-1").size());
        List<JsonObject> attachments = Host.serverRows("tblMaintenancePosting_Attachments_Temp", "MaintenancePosting_Temp_ID", "service-1");
        // Indexes 0 and 1 follow the order in which the two inserts were made.
        assertEquals("attached.jpg", attachments.get(0).get("AttachmentName").getAsString());
        assertEquals("image.jpg", attachments.get(1).get("AttachmentName").getAsString());
        assertArrayEquals(new byte[]{1, 2, 3}, Host.SERVER.file("signature.jpg"));
    }

    @Test
    public void refusedCallsCarryTheServersErrorBody() throws Exception {
        // The server does not know this token, so getUser fails and blockingFirst rethrows the
        // RetrofitException; fail() marks the case where no error came.
        Constants.setAuthToken("expired");
        try {
            service.getUser().blockingFirst();
            fail();
        } catch (RetrofitException e) {
            // The two endpoints shape their error bodies differently: getUser's message sits under
            // getApiError, the session call's under getError.
            assertEquals("Session not found.", e.getErrorBodyAs(ApiErrorBody.class).getApiError().getMessage());
        }
        try {
            service.createUserSession(Host.EMAIL, "wrong").blockingFirst();
            fail();
        } catch (RetrofitException e) {
            assertEquals("Invalid credentials supplied.", e.getErrorBodyAs(ApiError.class).getError().getMessage());
        }
    }

    @Test
    public void anErrorBodyOfNullStillReachesTheObserver() {
        // A Retrofit with only a Gson converter is enough here; the exception gets it so the error
        // body can be converted.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Host.SERVER.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create()).build();
        // A one-element array lets the anonymous observer hand its argument out, since captured
        // locals must be effectively final.
        ApiError[] reported = new ApiError[1];
        // The body is the JSON text null, which Gson reads as null; onError for the exception must
        // still produce an ApiError and pass it to onError(ApiError).
        new AutoShopkeeperObserver<User>() {
            @Override
            public void onNext(User user) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(ApiError apiError) {
                reported[0] = apiError;
            }
        }.onError(new RetrofitException(new Exception("HTTP 500"),
                Response.error(500, ResponseBody.create(MediaType.get("application/json"), "null")), retrofit));
        // A null here means the observer dropped the error when the body was null.
        assertNotNull(reported[0]);
    }

    @Test
    public void getAutoShopkeeperSendsTheIdLocationAndToken() {
        // Built without the ServiceManager, so the Authorization value is passed in as "Token abc"
        // and must reach the server unchanged.
        AutoShopkeeperApi api = new Retrofit.Builder().baseUrl(Host.SERVER.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(AutoShopkeeperApi.class);
        try {
            // The server refuses the call, and blockingFirst wraps the checked HttpException in a
            // RuntimeException; hence getCause below.
            api.getAutoShopkeeper("V12", "yard", "Token abc").blockingFirst();
            fail();
        } catch (RuntimeException e) {
            // The failed response keeps the request that was sent, so the path, query parameter
            // and header can be read from it.
            Request request = ((HttpException) e.getCause()).response().raw().request();
            assertEquals("/api/v2/autoshopkeeper/V12", request.url().encodedPath());
            assertEquals("yard", request.url().queryParameter("location"));
            assertEquals("Token abc", request.header("Authorization"));
        }
    }
}
