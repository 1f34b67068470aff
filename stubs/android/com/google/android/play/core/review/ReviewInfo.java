// Stand-in for Play in-app review's review info: the Play Store can't be had here.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
