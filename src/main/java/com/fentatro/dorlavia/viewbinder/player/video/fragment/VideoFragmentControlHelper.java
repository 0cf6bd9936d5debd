/*
 * Hides how a playback Fragment is built from a VideoPlayerItem and a PlayerController, and how
 * that fragment is started and paused.
 */
package com.fentatro.dorlavia.viewbinder.player.video.fragment;

import androidx.fragment.app.Fragment;

import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;

public interface VideoFragmentControlHelper {
    Fragment createFragment(VideoPlayerItem item, PlayerController controller);
    void pause(Fragment fragment);
    void play(Fragment fragment);
}
