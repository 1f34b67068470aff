// Stand-in for Google Mobile Ads' interstitial ad: the ad service can't be had here, so no ad is ever served.
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;

public abstract class InterstitialAd {
    /** No ad service answers, so the callback is never handed an ad. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
    }
}
