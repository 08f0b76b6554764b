package net.syrabex.shop;

import com.google.gson.JsonObject;

import java.util.List;

import net.syrabex.shop.authentication.Constants;
import net.syrabex.shop.models.ApiError;
import net.syrabex.shop.models.ApiErrorBody;
import net.syrabex.shop.models.AutoShopkeeperData;
import net.syrabex.shop.models.AutoShopkeeperDataAttachments;
import net.syrabex.shop.models.ImageData;
import net.syrabex.shop.models.ImageUpload;
import net.syrabex.shop.models.RetrofitException;
import net.syrabex.shop.models.User;
import net.syrabex.shop.networking.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {

    private final ServiceManager service = Host.serviceManager();

    @Test
    public void callsReachTheirEndpointsWithTheSessionToken() {
        User user = service.createUserSession(Host.EMAIL, Host.PASSWORD).blockingFirst();
        Constants.setAuthToken(user.getSessionToken());
        assertEquals(Host.EMAIL, service.getUser().blockingFirst().getEmail());

        AutoShopkeeperData record = new AutoShopkeeperData();
        record.setID("service-1");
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

        assertEquals(1, rows("tblMaintenancePosting_Temp", "ID").size());
        List<JsonObject> attachments = rows("tblMaintenancePosting_Attachments_Temp", "MaintenancePosting_Temp_ID");
        assertEquals("attached.jpg", attachments.get(0).get("AttachmentName").getAsString());
        assertEquals("image.jpg", attachments.get(1).get("AttachmentName").getAsString());
        assertArrayEquals(new byte[]{1, 2, 3}, Host.SERVER.file("signature.jpg"));
    }

    @Test
    public void refusedCallsCarryTheServersErrorBody() throws Exception {
        Constants.setAuthToken("expired");
        try {
            service.getUser().blockingFirst();
            fail();
        } catch (RetrofitException e) {
            assertEquals("Session not found.", e.getErrorBodyAs(ApiErrorBody.class).getApiError().getMessage());
        }
        try {
            service.createUserSession(Host.EMAIL, "wrong").blockingFirst();
            fail();
        } catch (RetrofitException e) {
            assertEquals("Invalid credentials supplied.", e.getErrorBodyAs(ApiError.class).getError().getMessage());
        }
    }

    private static List<JsonObject> rows(String table, String idField) {
        return Host.SERVER.rows(table).stream()
                .filter(row -> row.has(idField) && row.get(idField).getAsString().equals("service-1"))
                .collect(java.util.stream.Collectors.toList());
    }
}
