/*
 * Describes one filter choice as four strings, type, name, excludedVideoId and query, which the
 * main constructor requires to be non-null. The masked constructor lets callers leave fields
 * blank, and the shorter constructors route through it. The static filterKeys and filterLabels
 * lists are read by index in step to build defaultFilters lazily. diffCallback lets a RecyclerView
 * list treat filters with the same type as one item, and it compares all four fields to spot
 * changes.
 */
package com.lornelin.kpoppocket.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * [Filter] data class that represent
 * data for filtering.
 *
 * Properties:
 * - [type]: filter type
 * - [name]: name of [type]
 * - [excludedVideoId]: excluded video id
 * - [query]: query text
 * */
public final class Filter implements Parcelable {
    /**
     * Used alone as the item identity in diffCallback.
     */
    public final String type;
    public final String name;

    public String excludedVideoId;

    public String query;

    /**
     * Throws if any argument is null, so createFromParcel fails on a parcel that yields a null
     * string.
     */
    public Filter(String type, String name, String excludedVideoId, String query) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(excludedVideoId, "excludedVideoId");
        Intrinsics.checkNotNullParameter(query, "query");
        this.type = type;
        this.name = name;
        this.excludedVideoId = excludedVideoId;
        this.query = query;
    }

    // constructor with default values
    public Filter(String type, String name, String excludedVideoId, String search, int value) {
        // Each set bit of value swaps an argument for "": 1 type, 2 name, 4 excludedVideoId, 8
        // query; for example 14 (2+4+8) keeps only type, and 15 blanks all four.
        this((value & 1) != 0 ? "" : type,
                (value & 2) != 0 ? "" : name,
                (value & 4) != 0 ? "" : excludedVideoId,
                (value & 8) != 0 ? "" : search);
    }

    // Kotlin callers' Filter(type): name, excludedVideoId and query are ""
    public Filter(String type) {
        this(type, null, null, null, 14);
    }

    /**
     * Rejects null; the field itself is public, so writing it directly skips this check.
     */
    public final void setExcludedVideoId(String s) {
        Intrinsics.checkNotNullParameter(s, "<set-?>");
        this.excludedVideoId = s;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flag) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Written in the order FilterCreator reads them back.
        parcel.writeString(this.type);
        parcel.writeString(this.name);
        parcel.writeString(this.excludedVideoId);
        parcel.writeString(this.query);
    }

    public String toString() {
        return "Filter(type=" + this.type + ", name=" + this.name + ", excludedVideoId=" + this.excludedVideoId + ", query=" + this.query + ")";
    }

    public int hashCode() {
        String type = this.type;
        // A 31-based fold in the same field order as equals, with nulls counting as 0; since
        // excludedVideoId and query are mutable, changing either changes this filter's hash and
        // equality.
        int hashCode = (type != null ? type.hashCode() : 0) * 31;

        String name = this.name;
        hashCode = (hashCode + (name != null ? name.hashCode() : 0)) * 31;

        String excludedVideoId = this.excludedVideoId;
        hashCode = (hashCode + (excludedVideoId != null ? excludedVideoId.hashCode() : 0)) * 31;

        String query = this.query;
        return hashCode + (query != null ? query.hashCode() : 0);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Filter) {
                Filter filter = (Filter)other;
                if (Intrinsics.areEqual(this.type, filter.type)
                    && Intrinsics.areEqual(this.name, filter.name)
                    && Intrinsics.areEqual(this.excludedVideoId, filter.excludedVideoId)
                    && Intrinsics.areEqual(this.query, filter.query)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public static final class FilterCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new Filter(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new Filter[size];
        }
    }

    public static final Parcelable.Creator CREATOR = new FilterCreator();

    public Filter() {
        // Mask 15 blanks all four fields.
        this(null, null, null, null, 15);
    }

    /**
     * Carries no members and is built with null for the marker parameter.
     */
    public static final Companion Companion = new Companion(null);

    /** Default filters, built lazily from [filterKeys] and [filterLabels]. */
    public static final Lazy defaultFilters = LazyKt.lazy(DefaultFiltersInitializer.INSTANCE);

    /** filter keys */
    public static final List<String> filterKeys = CollectionsKt.listOf(
            "ALL_TIME",
            "2021",
            "2020",
            "2019",
            "2018",
            "2017",
            "2016",
            "2015",
            "2014",
            "2013",
            "2008-2012"
    );

    /** filter labels, one for each of [filterKeys] */
    public static final List<String> filterLabels = CollectionsKt.listOf(
            "All Time",
            "2021",
            "2020",
            "2019",
            "2018",
            "2017",
            "2016",
            "2015",
            "2014",
            "2013",
            "2008-2012"
    );

    // This [diffCallback] compares filters as a whole and by type
    public static final DiffUtil.ItemCallback<Filter> diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object objFirst, Object objSecond) {
            Filter varFirst = (Filter) objFirst;
            Filter varSecond = (Filter) objSecond;

            // Throws if either item is null after the cast.
            Intrinsics.checkNotNullParameter(varFirst, "oldItem");
            Intrinsics.checkNotNullParameter(varSecond, "newItem");

            // Contents count as the same only when all four fields match.
            return Intrinsics.areEqual(varFirst, varSecond);
        }

        @Override
        public boolean areItemsTheSame(Object objFirst, Object objSecond) {
            Filter varFirst = (Filter) objFirst;
            Filter varSecond = (Filter) objSecond;

            Intrinsics.checkNotNullParameter(varFirst, "oldItem");
            Intrinsics.checkNotNullParameter(varSecond, "newItem");

            // Counts as the same item whenever type matches, so a new query or excludedVideoId on
            // a filter of that type shows up as a content change, not as a removal and an
            // insertion.
            return Intrinsics.areEqual(varFirst.type, varSecond.type);
        }
    };

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) { }
    }
}
