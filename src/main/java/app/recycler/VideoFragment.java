/*
 * Base for fragments that play video in a holder-provided video view. The holder links the video
 * view to its media controller and registers itself for play state events, which it forwards to
 * the controller. The fragment pauses playback in onPause unless shouldKeepPlaying returns true,
 * and always stops it in onStop.
 */
package app.recycler;

import app.player2.PlayerEventListener;

import android.os.Bundle;
import android.view.View;

import com.velvodor.fenster.controller.SimpleMediaFensterPlayerController;
import com.velvodor.fenster.view.FensterVideoView;

public abstract class VideoFragment<T extends VideoFragment.VideoHolder> extends BaseFragment<T> {

    @Override
    protected abstract T createHolder(View rootView);

    @Override
    public T getHolder() {
        return super.getHolder();
    }

    /**
     * Returning true leaves the video running through onPause; onStop still stops playback.
     */
    protected boolean shouldKeepPlaying() {
        return false;
    }

    @Override
    protected void bindViews(T holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
    }

    @Override
    public void onPause() {
        // Needs a holder, so this depends on the view still existing at pause.
        if (!shouldKeepPlaying()) {
            getHolder().getVideoView().pause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        getHolder().getVideoView().stopPlayback();
        super.onStop();
    }

    public static abstract class VideoHolder extends BaseHolder implements PlayerEventListener, View.OnClickListener {

        private final FensterVideoView videoView;
        public final SimpleMediaFensterPlayerController mediaController;

        /**
         * The two ids must resolve to a video view and a media controller; the controller is
         * attached before this holder is registered for play state events.
         */
        public VideoHolder(View rootView, int videoViewId, int mediaControllerId) {
            super(rootView);
            this.videoView = (FensterVideoView) rootView.findViewById(videoViewId);
            this.mediaController = (SimpleMediaFensterPlayerController) rootView.findViewById(mediaControllerId);
            videoView.setMediaController(mediaController);
            videoView.setOnPlayStateListener(this);
        }

        public SimpleMediaFensterPlayerController getMediaController() {
            return mediaController;
        }

        public FensterVideoView getVideoView() {
            return videoView;
        }

        public void onBuffer() {
            getMediaController().onBuffer();
        }

        @Override
        public void onClick(View view) {

        }

        public void onFirstVideoFrameRendered() {
            getMediaController().onFirstVideoFrameRendered();
        }

        /**
         * The loader is shown on every play event, but the controller's onPlay runs only if the
         * video view already reports playing.
         */
        public void onPlay() {
            getMediaController().showLoader();
            if (videoView.isPlaying())
                getMediaController().onPlay();
        }

        /**
         * Returns the controller's own result.
         */
        @Override
        public boolean onStopWithExternalError(int errorCode) {
            return getMediaController().onStopWithExternalError(errorCode);
        }
    }
}
