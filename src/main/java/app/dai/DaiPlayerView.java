/*
 * Wraps a CorePlayer behind the MediaPlayer2 interface and builds the view it plays into. The
 * constructor inflates the layout, replaces the parent's children with it and wraps the surface,
 * ad container and aspect frame in a FragmentSlot. It then creates the player and starts its
 * asynchronous prepare. Host calls go straight to the player when one exists. A load made without
 * a player is stored in the pending fields; onPlayerInit replays it once prepare reports status
 * 200, or reports an error to the stored listener otherwise. Fullscreen state is kept here and
 * signalled to the player's event manager as numbered events.
 */
package app.dai;

import app.player.PlayerEventListener;

import ui.fragment.FragmentSlot;

import app.util.AppUtils;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import app.foreground.ViewIds;
import app.foreground.LayoutIds;
import app.foreground.MediaPlayer2;

import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.ui.AspectRatioFrameLayout;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;

import app.foreground.AdEventListener;

public class DaiPlayerView implements MediaPlayer2 {

    /**
     * Log tag, used only when the library's debug flag is set.
     */
    private final String tag = "DaiPlayerFragment";

    /**
     * Created in initPlayer; every forwarding method below checks it for null and falls back to a
     * default result.
     */
    private CorePlayer player = null;
    private View rootView;
    private SurfaceView surfaceView=null;
    private AspectRatioFrameLayout aspectLayout=null;
    private FrameLayout adFrame=null;
    private ImageView shareButton;
    /**
     * The pending fields hold one load request made before a player exists; onPlayerInit consumes
     * them, and clearPending resets all four on both success and failure.
     */
    private MediaConfig pendingConfig = null;
    private MediaConfig[] pendingConfigs = null;
    private PlayerEventListener pendingListener = null;
    private Pair<Integer,Long> pendingPosition = null;

    /**
     * Slot handed to the player on each load; the constructor gives it the ad container id and the
     * host FragmentManager.
     */
    private FragmentSlot adsHelper=null;

    /**
     * Holds the fullscreen state this view last signalled; onFullscreenClicked flips it and close
     * clears it.
     */
    private boolean fullscreen = false;

    private FrameLayout controlsLayout = null;

    private boolean isReady = false;
    private boolean isAttached = false;

    public DaiPlayerView(Context context, FrameLayout parent, FragmentManager hostFragment) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a root, so the view is attached only by the addView call below.
        rootView = inflater.inflate(LayoutIds.daiPlayerView, null);

        surfaceView = rootView.findViewById(ViewIds.surfaceView);
        aspectLayout = rootView.findViewById(ViewIds.aspectRatioFrame);
        controlsLayout = rootView.findViewById(ViewIds.controlsContainer);
        shareButton = rootView.findViewById(ViewIds.shareButton);
        adFrame = rootView.findViewById(ViewIds.adContainer);

        // The surface, ad frame and aspect layout must be looked up first, because they are passed
        // here.
        adsHelper = new FragmentSlot(surfaceView, adFrame,aspectLayout);
        adsHelper.containerId = ViewIds.adContainer;
        adsHelper.fragment = hostFragment;

        // Clearing first leaves the new player view as the parent's only child.
        parent.removeAllViews();
        parent.addView(rootView);

        // Set up the player and the click listener
        initPlayer();
    }

    /**
     * Creates the player only if it is missing, then starts prepare with the application context
     * and routes the callback status to onPlayerInit. It also wires the share button, so the views
     * must be found before it runs.
     */
    private void initPlayer() {

        if (player == null) {
            player = new CorePlayer(AppUtils.getAppContext());
        }
        player.prepare(AppUtils.getAppContext(), new CorePlayer.ReadyCallback() {
            @Override
            public void onReady(int statusCode) {
                onPlayerInit(statusCode);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setControlsVisible(true);
            }
        });

    }

    private void onPlayerInit(int status) {

        // Status 200 means ready. A stored single config takes precedence over a stored array, and
        // the single-config path passes a null ad listener.
        if (status == 200) {

            if (pendingConfig != null) {
                player.load(pendingConfig, adsHelper, pendingPosition, null, pendingListener);
            } else if (pendingConfigs!=null) {
                player.startLoad(pendingConfigs, adsHelper, pendingPosition, pendingListener);
            }
            clearPending();
        } else {
            // Any other status reaches the stored listener as an error carrying that status; with
            // no listener, the failure produces no callback.
            if (pendingListener!=null) {
                pendingListener.onError(new SAException("Player is not initialized",status));
            }
            clearPending();
        }

    }

    private void clearPending() {
        pendingConfig = null;
        pendingConfigs = null;
        pendingListener = null;
        pendingPosition = null;
    }

    @Override
    public void onPlayClicked() {
        if (player != null) {
            player.onPlayClicked();
        }
    }

    @Override
    public void onMenuClicked() {
        if (player != null) {
            player.onMenuClicked();
        }
    }

    @Override
    public void onShareClicked() {
        // Event 21 is dispatched only when a player exists; otherwise the click only logs.
        if (in.slike.player.v3core.StreamLoader.debug) Log.d(tag, "Share clicked ");
        if (player != null) {
            player.getEventManager().dispatchEvent(21);
        }
    }

    @Override
    public void setMuted(boolean muted) {
        if (player != null) {
            player.setMuted(muted);
        }
    }

    @Override
    public void onFullscreenClicked() {
        if (in.slike.player.v3core.StreamLoader.debug) Log.d(tag, "Fullscreen clicked ");

        // The event is chosen from the target state: 18 when entering fullscreen and 19 when
        // leaving. The flag below flips even when there is no player.
        boolean f = !fullscreen;
        if (player != null) {
            if (f) {
                if (player != null) {
                    player.getEventManager().dispatchEvent(18);
                }
            } else {
                if (player != null) {
                    player.getEventManager().dispatchEvent(19);
                }
            }
        }
        this.fullscreen = !this.fullscreen;
    }



    @Override
    public void onExitFullscreenClicked() {

    }

    @Override
    public void close() {
        if (in.slike.player.v3core.StreamLoader.debug) Log.d(tag, "Close clicked ");
        // Only leaving fullscreen is signalled, using the same event 19 as toggling fullscreen
        // off, so the flag and the player stay in step.
        if (fullscreen) {
            if (player != null) {
                player.getEventManager().dispatchEvent(19);
            }
            fullscreen = false;
        }
    }

    @Override
    public void resume() {
        if (player != null) {
            player.resumeOrPlay();
        }
    }

    /**
     * Without a player, duration, position and buffered position all read as 0.
     */
    @Override
    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    @Override
    public Object getPlayer() {
        return player;
    }


    @Override
    public int getPlayerType() {
        return 6;
    }

    @Override
    public long getPosition() {
        if (player != null) {
            return player.getPosition();
        }
        return 0;

    }

    @Override
    public int getState() {
        if (player != null) {
            return player.getState();
        }
        // Fixed value reported while no player exists.
        return -10;
    }

    // Passing true hides the controls layout
    public void setControlsVisible(boolean visible) {
        // Only the controls container changes; the surface, ad frame and share button keep their
        // visibility.
        controlsLayout.setVisibility(visible?View.GONE:View.VISIBLE);
    }

    @Override
    public void seekTo(long time) {
        if (player != null) {
            player.seekTo(time);
        }
    }

    @Override
    public long getBufferedPosition() {
        if (player != null) {
            return player.getBufferedPosition();
        }
        return 0;
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void load(MediaConfig mediaConfig, FragmentSlot fragmentSlot, Pair<Integer, Long> resumePos, AdEventListener adLoadListener, PlayerEventListener listener) {
        if (player != null) {

            // Recreates the slot only if it is missing; a slot recreated here lacks the container
            // id and FragmentManager that the constructor sets.
            if (adsHelper == null) {
                adsHelper = new FragmentSlot(surfaceView, adFrame,aspectLayout);
            }
            player.load(mediaConfig, adsHelper, resumePos, adLoadListener, listener);
        } else {
            // Queued only when no player exists. The ad listener is not kept, and a later call
            // overwrites the queued request.
            pendingConfig = mediaConfig;
            pendingPosition = resumePos;
            pendingListener = listener;
        }

    }

    @Override
    public void reset() {
        if (player != null) {
            player.reset();
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public MediaConfig getConfig() {
        if (player != null) {
            return player.getConfig();
        }
        return null;
    }

    @Override
    public void replay() {
        if (player != null) {
            player.replay();
        }
    }

    @Override
    public boolean isBuffering() {
        if (player != null) {
            return player.isBuffering();
        }
        return false;
    }

    @Override
    public boolean isLoading() {
        if (player != null) {
            return player.isLoading();
        }
        return false;
    }

    @Override
    public boolean isLive() {
        if (player != null) {
            return player.isLive();
        }
        return false;
    }
}
