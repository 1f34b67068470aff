/*
 * Holds the maintenance and update fields that Gson fills through the @SerializedName keys, and
 * carries them between Android components as a Parcelable. writeToParcel writes seven fields in
 * one fixed order, and AppUpdateCreator reads them back in that same order and passes them to the
 * constructor. equals, hashCode and toString all cover those same seven fields, and flag is left
 * out of each of them, so it never affects equality or the hash.
 */
package com.lornelin.kpoppocket.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * This [AppUpdate] class is data class
 * that hold update and maintenance data
 *
 * Properties:
 * - maintenance = flag for maintenance or not
 * - maintenanceTitle = title for maintenance
 * - maintenanceDesc = description for maintenance
 * - versionCode = app version code
 * - forceUpdate = flag for forced update or not
 * - updateTitle = title for app update
 * - updateDesc = description for app update
 * */
public final class AppUpdate implements Parcelable {

    /**
     * Android finds the parcel factory through a static field that must be named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new AppUpdateCreator();

    // not set by the constructor and not parcelled
    public int flag;

    // maintenance properties
    @SerializedName("maintenance")
    public int maintenance;
    @SerializedName("maintenance_title")
    public String maintenanceTitle;
    @SerializedName("maintenance_desc")
    public String maintenanceDesc;

    // update properties
    @SerializedName("force_update")
    public int forceUpdate;
    @SerializedName("version_code")
    public int versionCode;
    @SerializedName("update_title")
    public String updateTitle;
    @SerializedName("update_desc")
    public String updateDesc;

    /**
     * The parameters put versionCode before forceUpdate, the reverse of the field declarations;
     * AppUpdateCreator passes its reads in this parameter order, so the two must stay in step.
     */
    public AppUpdate(int maintenance, String maintenanceTitle, String maintenanceDesc, int versionCode, int forceUpdate, String updateTitle, String updateDesc) {
        this.maintenance = maintenance;
        this.maintenanceTitle = maintenanceTitle;
        this.maintenanceDesc = maintenanceDesc;
        this.versionCode = versionCode;
        this.forceUpdate = forceUpdate;
        this.updateTitle = updateTitle;
        this.updateDesc = updateDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Throws if parcel is null, before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The write order is int, string, string, versionCode, forceUpdate, string, string;
        // createFromParcel reads back in exactly this order, so reordering or adding a field here
        // needs the same change there.
        parcel.writeInt(this.maintenance);
        parcel.writeString(this.maintenanceTitle);
        parcel.writeString(this.maintenanceDesc);
        parcel.writeInt(this.versionCode);
        parcel.writeInt(this.forceUpdate);
        parcel.writeString(this.updateTitle);
        parcel.writeString(this.updateDesc);
    }

    public String toString() {
        return "AppUpdate(maintenance=" + this.maintenance + ", maintenanceTitle=" + this.maintenanceTitle + ", maintenanceDesc=" + this.maintenanceDesc + ", versionCode=" + this.versionCode + ", forceUpdate=" + this.forceUpdate + ", updateTitle=" + this.updateTitle + ", updateDesc=" + this.updateDesc + ")";
    }

    public int hashCode() {
        // Folds the fields in the same order as equals with multiplier 31, null strings counting
        // as 0 and int overflow wrapping; for example maintenance 1 with every other field 0 or
        // null gives 31, then 961, then 961*31*31*31 = 28629151, then 887503681.
        int hashCode = this.maintenance * 31;

        String maintenanceTitle = this.maintenanceTitle;
        hashCode = (hashCode + (maintenanceTitle != null ? maintenanceTitle.hashCode() : 0)) * 31;

        String maintenanceDesc = this.maintenanceDesc;
        hashCode = (((hashCode + (maintenanceDesc != null ? maintenanceDesc.hashCode() : 0)) * 31 + this.versionCode) * 31 + this.forceUpdate) * 31;

        String updateTitle = this.updateTitle;
        hashCode = (hashCode + (updateTitle != null ? updateTitle.hashCode() : 0)) * 31;

        String updateDesc = this.updateDesc;
        return hashCode + (updateDesc != null ? updateDesc.hashCode() : 0);
    }

    /**
     * Equal when it is the same instance, or another AppUpdate whose seven fields match, with the
     * strings compared null-safely.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AppUpdate) {
                final AppUpdate appUpdate = (AppUpdate) other;
                if (this.maintenance == appUpdate.maintenance && Intrinsics.areEqual(this.maintenanceTitle, appUpdate.maintenanceTitle)
                && Intrinsics.areEqual(this.maintenanceDesc, appUpdate.maintenanceDesc)
                && this.versionCode == appUpdate.versionCode
                && this.forceUpdate == appUpdate.forceUpdate
                && Intrinsics.areEqual(this.updateTitle, appUpdate.updateTitle)
                && Intrinsics.areEqual(this.updateDesc, appUpdate.updateDesc)
                ) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public static final class AppUpdateCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            // Java evaluates the arguments left to right, so the reads run in the order
            // writeToParcel wrote them.
            AppUpdate appUpdate = new AppUpdate(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString());
            return appUpdate;
        }

        @Override
        public Object[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            AppUpdate[] objects = new AppUpdate[size];
            return objects;
        }
    }
}
