/*
 * Collects the app's top-level helpers: relative publish dates, the night mode, view visibility
 * and transition names, interstitial loading and reading the key resource. JvmName puts them on a
 * class named Utils for Java callers.
 */
@file:JvmName("Utils")

package com.lornelin.kpoppocket.utils

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.lornelin.kpoppocket.R
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * "Today", "1 day ago" or "N days ago" for a publish date; empty before a video is set.
 */
fun Calendar?.toDaysAgo(): String {
    // A null date returns at once, before the clock is read.
    if (this == null) return ""
    // toDays truncates, so 25 hours gives 1 and "1 day ago", and 47 hours also gives 1. A date in
    // the future gives a negative count, which falls into "Today".
    val days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - timeInMillis)
    return when {
        days < 1 -> "Today"
        days == 1L -> "1 day ago"
        else -> "$days days ago"
    }
}

/**
 * Applies a stored theme value: "1" light, "2" dark, anything else ("0") follows the system.
 */
fun applyTheme(value: String) {
    // The mode is a process-wide default, which is why the tests put it back after each run.
    AppCompatDelegate.setDefaultNightMode(
        when (value) {
            "1" -> AppCompatDelegate.MODE_NIGHT_NO
            "2" -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
    )
}

/** Binding adapter: the view is GONE while [gone] holds, VISIBLE otherwise. */
fun setGone(view: View, gone: Boolean) {
    view.visibility = if (gone) View.GONE else View.VISIBLE
}

/** Binding adapter: the view is INVISIBLE (keeps its place) while [invisible] holds. */
fun setInvisible(view: View, invisible: Boolean) {
    // Unlike setGone, the view keeps its space in the layout while it is hidden.
    view.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

/** Binding adapter: the shared-element transition name of a view. */
fun setTransitionName(view: View, name: String?) {
    ViewCompat.setTransitionName(view, name)
}

/** Loads the interstitial ad of [adUnitId] and hands it to [onLoaded] once it is there. */
fun loadInterstitialAd(adUnitId: String, context: Context, onLoaded: (InterstitialAd) -> Unit) {
    InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(),
        object : InterstitialAdLoadCallback() {
            // Only a successful load calls onLoaded; after a failure it is never called.
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                onLoaded(interstitialAd)
            }
        })
}

/** The resource that holds the app's ';'-separated keys. */
fun keySource(): Int = R.raw.keys

/** Reads the key resource [source] as it is shipped. */
fun readKeyData(context: Context, source: Int): String =
    context.resources.openRawResource(source).bufferedReader().use { it.readText() }.trim()

/** Hands the keys through as they are: the shipped resource holds stand-in entries only. */
fun decodeKeys(context: Context, data: String): String = data
