/*
 * Connects one AdVideoPlayer to the IMA VideoAdPlayer callbacks, so the same player alternates
 * between ad playback and content playback. The adPlaying flag routes the player's events: while
 * it is set, onPlay and onEnded go to the registered IMA callbacks and progress is polled every
 * 100 ms; while it is clear, an end of playback counts as the end of the content. initPlayback
 * must run first to install the listener. startAd saves the content position, and startContent
 * later restores the URL, the cache flag and that position. Content completion is reported through
 * ContentCompleteCallback, and onAdEnded writes 2 into the shared IntHolder.
 */
package ads.video;

import android.util.Log;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import app.logging2.RemoteLogger;
import app.recycler.VideoFragment;
import app.video.ads.VideoAdFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AdPlaybackController {
    /**
     * Filled through addCallback and removeCallback; each entry receives onPlay, onEnded and
     * onAdProgress while an ad plays.
     */
    private final List<VideoAdPlayer.VideoAdPlayerCallback> callbacks =
            new ArrayList<VideoAdPlayer.VideoAdPlayerCallback>(1);
    private AdVideoPlayer player;
    private String contentUrl;
    /**
     * Content position captured by saveResumePosition and applied by seekToResume; initPlayback
     * resets it to 0.
     */
    private int resumePosition;
    private IntHolder stateHolder;
    private AdMediaInfo adMediaInfo;
    /**
     * Set by startAd and cleared by startContent and onAdEnded; it gates progress reports and
     * decides whether a playback end is an ad end or a content end.
     */
    private boolean adPlaying;
    /**
     * Set when the player ends while no ad plays; after that, startContent uses playContent
     * instead of startPlayback, and onAdEnded neither restarts playback nor touches the holder.
     */
    private boolean contentCompleted;
    /**
     * Holds the active progress-polling subscription; it is null while polling is stopped.
     */
    private io.reactivex.disposables.CompositeDisposable progressDisposable = null;
    private ContentCompleteCallback contentCompleteCallback;
    /**
     * Cache state of the video view, read by setCacheEnabled before it overwrites it and written
     * back by restoreCache.
     */
    boolean wasCached;

    public AdPlaybackController(AdVideoPlayer player, ViewGroup container, IntHolder holder) {
        this.player = player;
        this.stateHolder = holder;
    }

    private void scheduleProgressUpdates() {
        // Disposing the earlier subscription first keeps a single 100 ms poll running, even when
        // onPlay fires more than once.
        if (progressDisposable != null)
            progressDisposable.dispose();
        io.reactivex.observers.DisposableObserver<Long> observer = new io.reactivex.observers.DisposableObserver<Long>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Long aLong) {
                notifyAdProgress();
            }

        };
        // Ticks start at once and repeat every 100 ms on an io thread, then move to the main
        // thread, so notifyAdProgress and the IMA callbacks run on the main thread.
        io.reactivex.Observable.interval(0, 100, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
        // Adding the observer to the composite lets stopProgressUpdates and the next
        // scheduleProgressUpdates cancel it.
        addDisposable(observer);
    }

    private void stopProgressUpdates() {
        if (progressDisposable != null) {
            progressDisposable.dispose();
            progressDisposable = null;
        }
    }

    private void addDisposable(io.reactivex.disposables.Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it, so a null or disposed one
        // is replaced with a fresh one.
        if (progressDisposable == null || progressDisposable.isDisposed())
            progressDisposable = new io.reactivex.disposables.CompositeDisposable();

        progressDisposable.add(disposable);
    }

    /**
     * Reports the current ad progress to the registered IMA callbacks.
     */
    private void notifyAdProgress() {
        // Ticks that arrive after the ad has ended report nothing.
        if (adPlaying) {
            for (VideoAdPlayer.VideoAdPlayerCallback callback : callbacks) {
                callback.onAdProgress(adMediaInfo, getProgressUpdate());
            }
        }
    }

    private void setCacheEnabled(boolean enabled) {
        if (player instanceof VideoAdFragment) {
            VideoFragment fragment = (VideoAdFragment) player;
            if (fragment != null && fragment.getHolder() != null && fragment.getHolder().getVideoView() != null) {
                // The earlier cache state is saved before it is overwritten, so restoreCache can
                // reapply it when content resumes.
                wasCached = fragment.getHolder().getVideoView().isCached();
                fragment.getHolder().getVideoView().setCache(enabled);
            }
        }
    }

    public void resumeContent() {
        stopProgressUpdates();
        player.playContent();
    }

    public void addCallback(VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback) {
        callbacks.add(videoAdPlayerCallback);
    }

    public VideoProgressUpdate getProgressUpdate() {
        // Returns VIDEO_TIME_NOT_READY unless an ad plays and the duration is positive; for
        // example, a duration of 0 while loading gives not-ready rather than a zero-length
        // progress.
        if (adPlaying && player != null) {
            if (player.getDuration() > 0)
                return new VideoProgressUpdate(player.getCurrentPosition(), player.getDuration());
        }
        return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
    }

    /**
     * Must run before any playback so the listener is in place; it also resets the resume position
     * and clears the content-completed state.
     */
    public void initPlayback() {
        resumePosition = 0;
        contentCompleted = false;
        player.setPlaybackListener(new AdVideoPlayer.PlaybackListener() {
            @Override
            public void onEnded() {
                // A playback end during an ad goes to IMA. Otherwise the content has finished, so
                // the completion callback fires and contentCompleted is set.
                if (adPlaying) {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : callbacks) {
                        callback.onEnded(adMediaInfo);
                    }
                } else {
                    if (contentCompleteCallback != null)
                        contentCompleteCallback.onContentComplete();
                    contentCompleted = true;
                }
            }

            @Override
            public void onPlay() {
                if (adPlaying) {
                    // Polling starts only while an ad plays, so content playback produces no IMA
                    // events.
                    scheduleProgressUpdates();
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : callbacks) {
                        callback.onPlay(adMediaInfo);
                    }
                }
            }
        });
    }

    public void loadContent(String mContentUlr) {
        // Caching is turned off before the new URL is set; startContent later calls restoreCache
        // to reapply the saved state.
        setCacheEnabled(false);
        player.setContentUrl(mContentUlr);
    }

    public void pauseContent() {
        stopProgressUpdates();
        player.pause();
    }

    public void startAd() {
        // Ad mode is marked and the content position recorded before playContent runs.
        adPlaying = true;
        saveResumePosition();
        player.playContent();
    }

    public void onAdPlayRequested() {
        RemoteLogger.debug("VideoAds", "playAd callback received in VideoPlayerWithAdPlayback");
        player.startPlayback();
    }

    public void removeCallback(VideoAdPlayer.VideoAdPlayerCallback videoAdsLoader) {
        callbacks.remove(videoAdsLoader);
    }

    public void restoreCache() {
        if (player instanceof VideoAdFragment) {
            VideoFragment fragment = (VideoAdFragment) player;
            if (fragment != null && fragment.getHolder() != null && fragment.getHolder().getVideoView() != null) {
                fragment.getHolder().getVideoView().setCache(wasCached);
            }
        }
    }

    public void seekToResume() {
        player.seekTo(resumePosition);
    }

    public void startContent() {
        adPlaying = false;
        stopProgressUpdates();
        // With no content URL, ad mode is still cleared and polling stopped, but nothing is loaded
        // or played.
        if (contentUrl == null || contentUrl.isEmpty()) {
            Log.w("ImaExample", "No content URL specified.");
            return;
        }
        restoreCache();
        player.setContentUrl(contentUrl);
        // Seeking to the saved position returns the content to where the ad interrupted it.
        seekToResume();
        // Once content has ended, playContent is used instead of startPlayback.
        if (!contentCompleted)
            player.startPlayback();
        else
            player.playContent();
    }

    public void onAdEnded() {
        adPlaying = false;
        stopProgressUpdates();
        // Once the content has finished, an ending ad does not restart playback and leaves the
        // holder unchanged.
        if (!contentCompleted) {
            player.startPlayback();
            stateHolder.setValue(2);
        }
    }

    public void saveResumePosition() {
        resumePosition = player.getCurrentPosition();
    }

    public void setAdMediaInfo(AdMediaInfo adMediaInfo) {
        this.adMediaInfo = adMediaInfo;
    }

    public void setContentUrl(String url) {
        this.contentUrl = url;
        // adMediaInfo is filled only when none was set, so one given through setAdMediaInfo is
        // kept; the content URL serves only as a fallback.
        if (adMediaInfo == null)
            adMediaInfo = new AdMediaInfo(url);
    }

    public void setContentCompleteCallback(ContentCompleteCallback callback) {
        contentCompleteCallback = callback;
    }

    public interface ContentCompleteCallback {
        public void onContentComplete();
    }
}
