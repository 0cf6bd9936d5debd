/*
 * Creates and drives the inline video player fragment for a VideoPlayerItem. createFragment builds
 * an InlineVideoFragment, attaches the given PlayerController and sets an argument Bundle. That
 * Bundle combines the publication language read from preferences with fields from the item's
 * VideoItem and VideoAnalyticsInput. play starts the player on a fragment created this way.
 */
package app.article.ui;

import app.embed.UrlHelper;
import app.fragment.BundleArgs;
import app.video.detail.InlineVideoFragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.VideoAnalyticsInput;
import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.viewbinder.player.video.fragment.VideoFragmentControlHelper;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class VideoFragmentControlHelperImpl implements VideoFragmentControlHelper {

    /**
     * Used only to read the stored publication language for each Bundle built.
     */
    private final Context context;

    public VideoFragmentControlHelperImpl(Context context) {
        this.context = context;
    }


    /**
     * Builds a fresh Bundle for each call. The publication language comes from preferences at call
     * time, not from the video item. cache_video and show_video_settings are always true.
     */
    private Bundle buildArguments(VideoPlayerItem videoPlayerItem) {
        Bundle bundle = new Bundle();
        PublicationsManager.PubLang pubLang = PublicationsManager.PubLang.fromPreferences(context);
        BundleArgs.withPubLang(bundle, pubLang);
        VideoItem videoItem = videoPlayerItem.getVideoItem();
        VideoAnalyticsInput analyticsInput = videoPlayerItem.getVideoAnalyticsInput();
        bundle.putString("sectionName", analyticsInput.getSectionName());
        bundle.putString("video_url", videoItem.getPlayUrl());
        bundle.putBoolean("cache_video", true);
        bundle.putBoolean("is_live_tv", videoItem.getIsLiveTv());
        bundle.putBoolean("show_video_settings", true);
        bundle.putString("screenPath", analyticsInput.getScreenPath());
        bundle.putString("screenPathForVideoAbandon",
                analyticsInput.getScreenPathForVideoAbandon());
        bundle.putString("sectionType", analyticsInput.getSectionType());
        bundle.putString("video_title", videoItem.getTitle());
        PublicationInformation publicationInformation = videoItem.getPublicationInformation();
        // "video_pid" is written only when the video carries publication info with a non-empty
        // name, and the name passes through UrlHelper.sanitizeId first; otherwise the key is
        // absent.
        if (null != publicationInformation && !TextUtils.isEmpty(
                publicationInformation.getPublicationName()
        )) {
            bundle.putString(
                    "video_pid",
                    UrlHelper.sanitizeId(publicationInformation.getPublicationName())
            );
        }
        // The item's duration is converted with UrlHelper.toSeconds before it is stored as the
        // video length string.
        bundle.putString("key_video_length", UrlHelper.toSeconds(videoItem.getDuration()));
        bundle.putString(
                "video_event_label",
                analyticsInput.getVideoEventLabel()
        );

        bundle.putString("video_screen_path",
                analyticsInput.getVideoScreenPath());
        bundle.putString(
                "video_listing",
                analyticsInput.getVideoListingSource()
        );
        bundle.putString("shareUrl", videoItem.getWebUrl());


        bundle.putString("video_source", analyticsInput.getVideoSource());

        return bundle;
    }

    @Override
    public Fragment createFragment(VideoPlayerItem videoPlayerItem,
                                   PlayerController playerController) {
        InlineVideoFragment videoFragment = new InlineVideoFragment();
        videoFragment.setPlayerController(playerController);
        videoFragment.setArguments(buildArguments(videoPlayerItem));
        return videoFragment;
    }

    @Override
    public void pause(Fragment fragment) {

    }

    @Override
    public void play(Fragment fragment) {
        // The cast expects a fragment made by createFragment. A null passes the cast and is
        // skipped, while any other fragment type throws ClassCastException here.
        InlineVideoFragment inlineVideoFragment = (InlineVideoFragment) fragment;
        if (inlineVideoFragment != null) {
            inlineVideoFragment.startPlayer();
        }
    }
}
