// Stand-in for the YouTube Android Player API's player fragment: that library is not served, so it only shows which video is loaded (no playback).
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragmentX extends Fragment implements YouTubePlayer.Provider {
    private TextView view;
    private String developerKey;
    private YouTubePlayer.OnInitializedListener listener;
    private String videoId;
    private int flags;

    public static YouTubePlayerSupportFragmentX newInstance() {
        return new YouTubePlayerSupportFragmentX();
    }

    /** Reports to the listener once the view exists: failure for an empty key, success otherwise. */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.developerKey = developerKey;
        this.listener = listener;
        if (view != null) report();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int pad = (int) (48 * inflater.getContext().getResources().getDisplayMetrics().density);
        view = new TextView(inflater.getContext());
        view.setBackgroundColor(Color.BLACK);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, pad, 0, pad);
        show();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (listener != null) report();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view = null;
    }

    private void report() {
        YouTubePlayer.OnInitializedListener l = listener;
        listener = null;
        if (developerKey == null || developerKey.isEmpty()) {
            l.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
        } else {
            l.onInitializationSuccess(this, new Player(), false);
        }
    }

    private void show() {
        if (view != null) view.setText(videoId == null ? "" : "Loaded: " + videoId);
    }

    private class Player implements YouTubePlayer {
        @Override
        public void release() {
        }

        @Override
        public void loadVideo(String id) {
            videoId = id;
            show();
        }

        @Override
        public void addFullscreenControlFlag(int flag) {
            flags |= flag;
        }

        @Override
        public int getFullscreenControlFlags() {
            return flags;
        }

        @Override
        public void setFullscreenControlFlags(int flags) {
            YouTubePlayerSupportFragmentX.this.flags = flags;
        }
    }
}
