// Stand-in for Google Mobile Ads' load error: the ad service can't be had here, so every load ends in one.
package com.google.android.gms.ads;

public final class LoadAdError {
    public LoadAdError(int code, String message) {
    }
}
