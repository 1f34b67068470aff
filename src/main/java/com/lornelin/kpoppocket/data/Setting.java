/*
 * Models one row of a settings list as an id, a title, a changeable value string and an int icon,
 * passed around as a Parcelable. The static keys, titles and icons lists each hold four entries
 * that line up by index. diffCallback treats rows with the same id as one item and compares every
 * field to decide whether that item changed.
 */
package com.lornelin.kpoppocket.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.lornelin.kpoppocket.R;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * [Setting] data that holds
 * a setting item: id, title, value and icon
 * */
public final class Setting implements Parcelable {
    /**
     * The row's identity in diffCallback.
     */
    public final String id;
    public final String title;
    public String value;
    /**
     * A plain int, compared with == and added to the hash as is; the icons list holds R.drawable
     * ids.
     */
    public int icon;

    /**
     * id, title and value must be non-null or this throws; icon has no check.
     */
    public Setting(String id, String title, String value, int icon) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(value, "value");
        this.id = id;
        this.title = title;
        this.value = value;
        this.icon = icon;
    }

    /**
     * Rejects null; assigning the public field directly skips this check.
     */
    public final void setValue(String s) {
        Intrinsics.checkNotNullParameter(s, "<set-?>");
        this.value = s;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Three strings, then the int icon, which is the order SettingCreator reads back.
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.value);
        parcel.writeInt(this.icon);
    }

    public String toString() {
        return "Setting(id=" + this.id + ", title=" + this.title + ", value=" + this.value + ", icon=" + this.icon + ")";
    }

    public int hashCode() {
        // Folds id, title, value and icon with multiplier 31, with nulls counting as 0; for
        // example id "a" (97), title "b" (98), value "c" (99) and icon 0 give 3007, then 96255,
        // then 2986974.
        String field = this.id;

        int hashCode = (field != null ? field.hashCode() : 0) * 31;

        field = this.title;
        hashCode = (hashCode + (field != null ? field.hashCode() : 0)) * 31;

        field = this.value;

        hashCode = (hashCode + (field != null ? field.hashCode() : 0)) * 31;
        return hashCode + this.icon;
    }

    /**
     * Equal only when every field matches, so changing value through setValue makes a row unequal
     * to its old copy.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Setting) {
                Setting setting = (Setting)other;
                if (Intrinsics.areEqual(this.id, setting.id)
                && Intrinsics.areEqual(this.title, setting.title)
                && Intrinsics.areEqual(this.value, setting.value)
                && this.icon == setting.icon
                ) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }


    public static final class SettingCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new Setting(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt());
        }

        @Override
        public Object[] newArray(int size) {
            return new Setting[size];
        }
    }

    public static final Parcelable.Creator CREATOR = new SettingCreator();

    public static final Companion Companion = new Companion(null);

    // setting keys
    public static final List<String> keys = CollectionsKt.listOf("NOTIFY", "THEME", "FROM_DEVELOPER", "PRIVACY"
    );

    /**
     * Titles line up by index with keys, so the entry at index 1 labels THEME.
     */
    public static final List<String> titles = CollectionsKt.listOf("Notification", "Theme", "More from developer", "Privacy Policy"
    );

    // list of icons
    public static final List<Integer> icons
            = CollectionsKt.listOf(R.drawable.ic_notifications, R.drawable.ic_theme, R.drawable.ic_more, R.drawable.ic_privacy
    );

    // diffCallback for comparing one setting item to the other
    public static final DiffUtil.ItemCallback<Setting> diffCallback = new DiffUtil.ItemCallback() {

        @Override
        public boolean areContentsTheSame(Object objFirst, Object objSecond) {
            Setting varFirst = (Setting) objFirst;
            Setting varSecond = (Setting) objSecond;

            Intrinsics.checkNotNullParameter(varFirst, "oldItem");
            Intrinsics.checkNotNullParameter(varSecond, "newItem");

            // Compares through equals, so all four fields count.
            return Intrinsics.areEqual(varFirst, varSecond);
        }

        @Override
        public boolean areItemsTheSame(Object objFirst, Object objSecond) {
            Setting varFirst = (Setting) objFirst;
            Setting varSecond = (Setting) objSecond;

            Intrinsics.checkNotNullParameter(varFirst, "oldItem");
            Intrinsics.checkNotNullParameter(varSecond, "newItem");

            // The same item when the ids match, even if value or icon differ; areContentsTheSame
            // then reports the change.
            return Intrinsics.areEqual(varFirst.id, varSecond.id);
        }
    };

    public static final class Companion {
        public Companion(DefaultConstructorMarker conMarker) {
        }
    }

}
