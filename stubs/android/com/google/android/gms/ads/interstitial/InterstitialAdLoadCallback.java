// Stand-in for Google Mobile Ads' interstitial load callback: the ad service can't be had here.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
