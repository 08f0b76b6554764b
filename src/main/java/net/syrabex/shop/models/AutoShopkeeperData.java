/*
 * Holds one Room row of the AutoShopkeeperData table and can also travel between Android
 * components as a Parcelable. The parcel constructor and writeToParcel must handle the same fields
 * in the same order; DateStored is the one field they leave out. Getters and setters pass values
 * straight through without checks.
 */
package net.syrabex.shop.models;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Date;

@Entity
public class AutoShopkeeperData implements Parcelable  {
    /**
     * The table declares ID TEXT NOT NULL and it has no default here, so it must be set before the
     * row is stored.
     */
    @PrimaryKey
    @NonNull
    private String ID;

    private String Vehicle_ID;
    /**
     * Defaults apply to new objects only; parcelled copies keep the sent values.
     */
    private int Company_ID = 1;
    private String EnteredBy = "entry.user@mail.example";
    /**
     * Ignored by Room and never written to the parcel, so every instance holds the time it was
     * constructed, and an unparcelled copy gets the time it was read.
     */
    @Ignore
    private Date DateStored = new Date();
    /**
     * Float coordinates stored in the REAL columns Latitude and Longitude; they default to 0 when
     * not set.
     */
    private float Latitude;
    private float Longitude;
    private String HourReading;
    private String MileageReading;
    private String UserDate;
    private String VehicleStatus;
    private String VehicleName;
    private String Notes;
    private int OpCareStds;
    private String FuelAmount;
    private int SeverityLevel;
    private String Signature;

    /**
     * Room keeps this list in the TEXT column images. Converters has a JSON round trip for
     * ArrayList<String>.
     */
    private ArrayList<String> images;


    public AutoShopkeeperData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Any reordering on one side alone shifts
     * every later value into the wrong field, or makes a read fail on a type mismatch.
     */
    private AutoShopkeeperData(Parcel in) {
        ID = in.readString();
        Vehicle_ID = in.readString();
        VehicleStatus = in.readString();
        OpCareStds = in.readInt();
        HourReading = in.readString();
        MileageReading = in.readString();
        Latitude = in.readFloat();
        Longitude = in.readFloat();
        VehicleName = in.readString();
        Notes = in.readString();
        // A new list is created first because readList adds its items to an existing list.
        images = new ArrayList<>();
        in.readList(images, String.class.getClassLoader() );
        FuelAmount = in.readString();
        SeverityLevel = in.readInt();
        UserDate = in.readString();
        Signature = in.readString();
        Company_ID = in.readInt();
        EnteredBy = in.readString();
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        this.Signature = signature;
    }

    public String getFuelAmount() {
        return FuelAmount;
    }

    public void setFuelAmount(String fuelAmount) {
        this.FuelAmount = fuelAmount;
    }

    public int getSeverityLevel() {
        return SeverityLevel;
    }

    public void setSeverityLevel(int severityLevel) {
        this.SeverityLevel = severityLevel;
    }

    public String getVehicleName() {
        return VehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.VehicleName = vehicleName;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        this.Notes = notes;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getCompany_ID() {
        return Company_ID;
    }

    public void setCompany_ID(int company_ID) {
        this.Company_ID = company_ID;
    }

    public String getEnteredBy() {
        return EnteredBy;
    }

    public void setEnteredBy(String enteredBy) {
        this.EnteredBy = enteredBy;
    }

    public Date getDateStored() {
        return DateStored;
    }

    public void setDateStored(Date dateStored) {
        this.DateStored = dateStored;
    }

    public float getLatitude() {
        return Latitude;
    }

    public void setLatitude(float latitude) {
        this.Latitude = latitude;
    }

    public float getLongitude() {
        return Longitude;
    }

    public void setLongitude(float longitude) {
        this.Longitude = longitude;
    }

    public String getVehicle_ID() {
        return Vehicle_ID;
    }

    public void setVehicle_ID(String vehicle_ID) {
        this.Vehicle_ID = vehicle_ID;
    }

    public String getHourReading() {
        return HourReading;
    }

    public void setHourReading(String hourReading) {
        this.HourReading = hourReading;
    }

    public String getMileageReading() {
        return MileageReading;
    }

    public void setMileageReading(String mileageReading) {
        this.MileageReading = mileageReading;
    }

    public String getUserDate() {
        return UserDate;
    }

    public void setUserDate(String userDate) {
        this.UserDate = userDate;
    }

    public String getVehicleStatus() {
        return VehicleStatus;
    }

    public void setVehicleStatus(String vehicleStatus) {
        VehicleStatus = vehicleStatus;
    }

    public int getOpCareStds() {
        return OpCareStds;
    }

    public void setOpCareStds(int opCareStds) {
        this.OpCareStds = opCareStds;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is ID, Vehicle_ID, VehicleStatus, OpCareStds, readings, coordinates,
        // name, notes, images, fuel, severity, UserDate, Signature, Company_ID, EnteredBy. The
        // private constructor depends on this order.
        dest.writeString(ID);
        dest.writeString(Vehicle_ID);
        dest.writeString(VehicleStatus);
        dest.writeInt(OpCareStds);
        dest.writeString(HourReading);
        dest.writeString(MileageReading);
        dest.writeFloat(Latitude);
        dest.writeFloat(Longitude);
        dest.writeString(VehicleName);
        dest.writeString(Notes);
        dest.writeList(images);
        dest.writeString(FuelAmount);
        dest.writeInt(SeverityLevel);
        dest.writeString(UserDate);
        dest.writeString(Signature);
        dest.writeInt(Company_ID);
        dest.writeString(EnteredBy);
    }

    /**
     * Used by Parcel to rebuild instances through the private constructor, and to size arrays of
     * them.
     */
    public static final Parcelable.Creator<AutoShopkeeperData> CREATOR = new Parcelable.Creator<AutoShopkeeperData>() {
        @Override
        public AutoShopkeeperData createFromParcel(Parcel in) {
            return new AutoShopkeeperData(in);
        }

        @Override
        public AutoShopkeeperData[] newArray(int size) {
            return new AutoShopkeeperData[size];
        }
    };
}
