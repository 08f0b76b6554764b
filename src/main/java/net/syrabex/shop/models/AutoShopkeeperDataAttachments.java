/*
 * Holds four attachment strings that can pass between Android components as a Parcelable.
 * writeToParcel and the private constructor both use the order ID, MaintenancePosting_Temp_ID,
 * Attachment, AttachmentName, which differs from the order of the getters. CREATOR calls that
 * constructor to rebuild an instance.
 */
package net.syrabex.shop.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AutoShopkeeperDataAttachments implements Parcelable {
    private String ID;
    private String MaintenancePosting_Temp_ID;
    private String Attachment;
    private String AttachmentName;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMaintenancePosting_Temp_ID() {
        return MaintenancePosting_Temp_ID;
    }

    public void setMaintenancePosting_Temp_ID(String maintenancePosting_Temp_ID) {
        this.MaintenancePosting_Temp_ID = maintenancePosting_Temp_ID;
    }

    public String getAttachmentName() {
        return AttachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.AttachmentName = attachmentName;
    }

    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String attachment) {
        this.Attachment = attachment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay the same as the reads in the private constructor, or the strings
        // land in the wrong fields.
        dest.writeString(this.ID);
        dest.writeString(this.MaintenancePosting_Temp_ID);
        dest.writeString(this.Attachment);
        dest.writeString(this.AttachmentName);
    }

    public AutoShopkeeperDataAttachments() {
    }

    /**
     * Reads the four strings in the same order writeToParcel wrote them.
     */
    private AutoShopkeeperDataAttachments(Parcel in) {
        this.ID = in.readString();
        this.MaintenancePosting_Temp_ID = in.readString();
        this.Attachment = in.readString();
        this.AttachmentName = in.readString();
    }

    /**
     * Parcel calls this to rebuild instances and to size arrays of them.
     */
    public static final Parcelable.Creator<AutoShopkeeperDataAttachments> CREATOR = new Parcelable.Creator<AutoShopkeeperDataAttachments>() {
        @Override
        public AutoShopkeeperDataAttachments createFromParcel(Parcel source) {
            return new AutoShopkeeperDataAttachments(source);
        }

        @Override
        public AutoShopkeeperDataAttachments[] newArray(int size) {
            return new AutoShopkeeperDataAttachments[size];
        }
    };
}
