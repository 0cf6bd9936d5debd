package com.google.android.youtube.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/** Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served here): a fragment that makes a player for its listener once it is initialized, and releases it with its view. */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private StandInYouTubePlayer player;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean restored = player != null;
            if (player == null) {
                player = new StandInYouTubePlayer();
            }
            listener.onInitializationSuccess(YouTubePlayerSupportFragment.this, player, restored);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onDestroyView() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroyView();
    }
}
