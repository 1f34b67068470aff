/*
 * Pairs a name with a modification-date string, mapped by Gson through the @SerializedName keys
 * and passed around as a Parcelable. Both fields are written and read in the same order, and
 * equals, hashCode and toString use both.
 */
package com.lornelin.kpoppocket.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DateModify implements Parcelable {

    @SerializedName("name")
    public final String name;
    @SerializedName("date_modified")
    public final String dateModified;

    /**
     * The argument named id becomes name; either argument being null throws, and that includes a
     * parcel that yields a null string in createFromParcel.
     */
    public DateModify(String id, String dateModified) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(dateModified, "dateModified");
        this.name = id;
        this.dateModified = dateModified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Written name first, then dateModified.
        parcel.writeString(this.name);
        parcel.writeString(this.dateModified);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DateModify) {
                DateModify dateModify = (DateModify)other;
                if (Intrinsics.areEqual(this.name, dateModify.name)
                    && Intrinsics.areEqual(this.dateModified, dateModify.dateModified)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public static final class DateModifyCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            // Reads name then dateModified, the order writeToParcel wrote them.
            return new DateModify(parcel.readString(), parcel.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new DateModify[size];
        }
    }

    @Override
    public int hashCode() {
        String name = this.name;
        // Null fields count as 0; for example name "a" (hash 97) and dateModified "b" (hash 98)
        // give 97*31+98 = 3105.
        int hashCode = (name != null ? name.hashCode() : 0) * 31;

        String dateModified = this.dateModified;
        return hashCode + (dateModified != null ? dateModified.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints name under the label id.
        return "DateModify(id="+ this.name+", dateModified="+this.dateModified+")";
    }

    public static final Parcelable.Creator CREATOR = new DateModifyCreator();
}
