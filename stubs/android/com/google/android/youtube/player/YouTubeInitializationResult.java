// Stand-in for the YouTube Android Player API's initialization result: that library is not served here.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    DEVELOPER_KEY_INVALID
}
