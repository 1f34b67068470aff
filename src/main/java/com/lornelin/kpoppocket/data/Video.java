/*
 * Holds one video's id, title, thumbnail, view count and publish time, mapped by Gson through the
 * @SerializedName keys and passed between components as a Parcelable. The publish time is a
 * Calendar, which goes into the parcel through Java serialization and comes back as a cast object.
 * equals and hashCode cover all five fields, so two records match only when their publish times
 * are equal Calendars too.
 */
package com.lornelin.kpoppocket.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

/**
 * This [Video] class is data class
 * that hold video data.
 *
 * Properties:
 * - videoId = video id
 * - title = video title
 * - thumbnail = video thumbnail
 * - viewCount = view count for each video
 * - publishedAt = publish date
 *
 * */
public final class Video implements Parcelable {
    @SerializedName("video_id")
    public final String videoId;
    @SerializedName("title")
    public final String title;
    @SerializedName("thumbnail")
    public final String thumbnail;
    @SerializedName("view_count")
    public final long viewCount;
    @SerializedName("published_at")
    public final Calendar publishedAt;

    /**
     * The four reference arguments must be non-null or this throws; viewCount is a primitive and
     * needs no check.
     */
    public Video(String videoId, String title, String thumbnail, long viewCount, Calendar publishedAt) {
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
        Intrinsics.checkNotNullParameter(publishedAt, "publishedAt");
        this.videoId = videoId;
        this.title = title;
        this.thumbnail = thumbnail;
        this.viewCount = viewCount;
        this.publishedAt = publishedAt;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.videoId);
        parcel.writeString(this.title);
        parcel.writeString(this.thumbnail);
        parcel.writeLong(this.viewCount);
        // Calendar is Serializable, so it is written as a serialized object rather than as a
        // number, and VideoCreator reads it back with readSerializable.
        parcel.writeSerializable(this.publishedAt);
    }

    public static final class VideoCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            // Reads in write order; a null from readSerializable passes the cast but makes the
            // constructor throw.
            final Video video = new Video(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                (Calendar) parcel.readSerializable()
            );
            return video;
        }

        @Override
        public Object[] newArray(int size) {
            return new Video[size];
        }
    }

    @Override
    public String toString() {
        return "Video(videoId=" + this.videoId + ", title=" + this.title + ", " +
            "thumbnail="+ this.thumbnail +", viewCount=" + this.viewCount + ", " +
            "publishedAt="+ this.publishedAt +")";
    }

    @Override
    public int hashCode() {
        String videoId = this.videoId;
        int hashCode = (videoId != null ? videoId.hashCode() : 0) * 31;

        String title = this.title;
        hashCode = (hashCode + (title != null ? title.hashCode() : 0)) * 31;

        String thumbnail = this.thumbnail;
        hashCode = (hashCode + (thumbnail != null ? thumbnail.hashCode() : 0)) * 31;

        // Long.hashCode XORs the high and low 32 bits, so a viewCount of 5 contributes 5 and one
        // of 4294967296 (2^32) contributes 1.
        int viewCount = Long.hashCode(this.viewCount);
        hashCode = (hashCode + viewCount) * 31;

        Calendar calendar = this.publishedAt;
        // Calendar.hashCode depends on both the time and calendar settings such as the time zone.
        return hashCode + (calendar != null ? calendar.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // Calendar.equals also compares settings such as the time zone, so the same instant in two
        // zones makes two videos unequal.
        if(this == other) {
            return true;
        } else if(other instanceof Video) {
            final Video video = (Video) other;
            if(Intrinsics.areEqual(this.videoId, video.videoId)
                && Intrinsics.areEqual(this.title, video.title)
                && Intrinsics.areEqual(this.thumbnail, video.thumbnail)
                && this.viewCount == video.viewCount
                && Intrinsics.areEqual(this.publishedAt, video.publishedAt)) {
                return true;
            }
        }

        return false;
    }

    public static final Parcelable.Creator CREATOR = new VideoCreator();
}
