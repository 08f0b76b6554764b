/*
 * Plain holder of four strings, an attachment name, the attachment, a signature and a temporary
 * posting ID, with pass-through getters and setters. It does no validation and has no Parcelable
 * support.
 */
package net.syrabex.shop.models;

public class ImageData {
    /**
     * Unlike AutoShopkeeperDataAttachments, it has no ID field and adds Signature.
     */
    private String MaintenancePosting_Temp_ID;
    private String AttachmentName;
    private String Attachment;
    private String Signature;

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        this.Signature = signature;
    }

    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String attachment) {
        this.Attachment = attachment;
    }

    public String getAttachmentName() {
        return AttachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.AttachmentName = attachmentName;
    }

    public String getMaintenancePosting_Temp_ID() {
        return MaintenancePosting_Temp_ID;
    }

    public void setMaintenancePosting_Temp_ID(String maintenancePosting_Temp_ID) {
        this.MaintenancePosting_Temp_ID = maintenancePosting_Temp_ID;
    }
}
