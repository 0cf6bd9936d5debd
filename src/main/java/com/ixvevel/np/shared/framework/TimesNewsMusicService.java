/*
 * Runs live-audio playback as an Android service driven by command intents: onStartCommand passes
 * each intent to handleCommand, which maps an integer command extra to play, stop, pause, resume,
 * toggle, notification or error handling. Playback state is published through PlayerStatus, and UI
 * callbacks go to whatever listener is registered under the player-activity key. Starting needs
 * audio focus, which also registers the media-button receiver; stopping abandons focus, releases
 * the player, drops the Wi-Fi lock and stops the service. Pauses are tracked per reason, so a
 * resume clears only its own reason.
 */
package com.ixvevel.np.shared.framework;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.widget.Toast;

import com.ixvevel.np.shared.prefs.PreferenceStore;

import java.io.IOException;

public class TimesNewsMusicService extends Service {

    /**
     * Created lazily through createPlayer and set to null by stopPlayback, so later commands
     * rebuild it in handleCommand.
     */
    private AudioStreamPlayer player;
    /**
     * Set once a PLAY command has been handled; it decides whether STOP reports onStop to the
     * listener.
     */
    private boolean playRequested;
    private NotificationController notificationController;
    /**
     * Held while streaming so the Wi-Fi radio stays on; each acquire first releases any held lock,
     * so the reference count stays at one hold.
     */
    private WifiManager.WifiLock wifiLock;
    /**
     * Pauses when audio output is about to switch from headphones to the speaker, but only if the
     * status is playing or paused.
     */
    private BroadcastReceiver becomingNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(PlayerStatus.getInstance(context).isPlaying() || PlayerStatus.getInstance(context).isPaused()){
                PlaybackEvents.pause(TimesNewsMusicService.this, PlaybackReason.MEDIA_BUTTON_TAP);
            }

        }
    };

    /**
     * Listens for any Bluetooth ACL disconnect, not only audio devices, and applies the same pause
     * as the noisy receiver.
     */
    private BroadcastReceiver bluetoothDisconnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(PlayerStatus.getInstance(context).isPlaying() || PlayerStatus.getInstance(context).isPaused()){
                PlaybackEvents.pause(TimesNewsMusicService.this, PlaybackReason.MEDIA_BUTTON_TAP);
            }

        }
    };

    // one flag per pause reason; playback resumes only once all are cleared
    private boolean[] pausedReasons = new boolean[]{false, false};

    /**
     * Maps focus changes to pause, duck or restore: a permanent or transient loss pauses, a
     * duckable loss lowers volume, and a regained focus brings back full volume.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_LOSS:

                            if (PlayerStatus.getInstance(TimesNewsMusicService.this).isPlaying() || PlayerStatus.getInstance(TimesNewsMusicService.this).isPaused()) {
                                PlaybackEvents.pause(TimesNewsMusicService.this, PlaybackReason.MEDIA_BUTTON_TAP);
                            }
                            break;

                        // Ducking only lowers both channels to 0.1; the AUDIOFOCUS_GAIN branch
                        // sets them back to 1.0.
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            if (PlayerStatus.getInstance(TimesNewsMusicService.this).isPlaying()) {
                                setVolumeSafely(player,.1f, .1f);
                            }
                            break;

                        case AudioManager.AUDIOFOCUS_GAIN:
                            if (PlayerStatus.getInstance(TimesNewsMusicService.this).isPlayRequested()) {
                                setVolumeSafely(player,1.0f, 1.0f);
                                PlaybackEvents.pauseWithReason(TimesNewsMusicService.this, PlaybackReason.AUDIO_FOCUS_LOSS);
                            } else if (PlayerStatus.getInstance(TimesNewsMusicService.this).isPlaying()) {
                                setVolumeSafely(player, 1.0f, 1.0f);
                            }
                            break;

                        // A transient loss pauses with the AUDIO_FOCUS_LOSS reason, while the
                        // permanent loss above uses MEDIA_BUTTON_TAP.
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            if (PlayerStatus.getInstance(TimesNewsMusicService.this).isPlaying() || PlayerStatus.getInstance(TimesNewsMusicService.this).isPaused()) {
                                PlaybackEvents.pause(TimesNewsMusicService.this, PlaybackReason.AUDIO_FOCUS_LOSS);
                            }
                            break;
                    }
                }
            };

    /**
     * Returned from onBind; LocalBinder declares no members, so binding gives clients no methods
     * on the service.
     */
    private final IBinder binder = new LocalBinder();

    public TimesNewsMusicService() {
    }

    /**
     * When the system refuses focus, the player activity is told why, playback is fully stopped
     * and false is returned. On success, MediaButtonIntentReceiver is registered as the target for
     * media-button events.
     */
    private boolean requestAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            PlayerListener listener = PlaybackEvents.getListener("LISTENER_KEY_PLAYER_ACTIVITY");
            if(listener != null){
                listener.showMessage("Unable to play music due to an ongoing call or another app blocking the audio output", Toast.LENGTH_LONG);
            }
            // Passing true means the listener also gets onStop before the service stops itself.
            stopPlayback(true);
            return false;
        } else {
            audioManager.registerMediaButtonEventReceiver(new ComponentName(this, MediaButtonIntentReceiver.class));
            return true;
        }
    }

    /**
     * Does nothing without audio focus. Otherwise every pause reason is cleared, and then either
     * the current stream is resumed when a play request is pending, or the stream is reloaded from
     * scratch.
     */
    private void startPlayback() {
        if (requestAudioFocus()) {

            // Clearing all reasons lets a fresh start override pauses left over from focus loss or
            // media buttons.
            for (int i = 0; i < pausedReasons.length; i++)
                pausedReasons[i] = false;

            if (PlayerStatus.getInstance(this).isPlayRequested()) {
                if(!player.isPrepared()) {
                    try {
                        player.start();
                    } catch (IllegalStateException ignored) {
                    }
                    PlayerStatus.setState(this, PlayerStatus.PlayerState.PLAYING);
                } else {
                    PlayerStatus.setState(this, PlayerStatus.PlayerState.LOADING);
                }
                player.setSuspended(false);

                // Releasing before acquiring keeps the reference-counted lock at a single hold,
                // however often playback starts.
                try {
                    if (wifiLock.isHeld())
                        wifiLock.release();
                    wifiLock.acquire();
                } catch (Exception ignored) {
                }
                updateNotification();
                PlayerListener listener = PlaybackEvents.getListener("LISTENER_KEY_PLAYER_ACTIVITY");
                if(listener != null){
                    listener.onPlay();
                }
            } else {
                // Without a pending play request, the stream is set up again from the stored URL.
                reloadStream();
            }
        }
    }

    /**
     * Intents without the command extra are ignored before the player is touched, including the
     * null intent a sticky restart delivers.
     */
    private void handleCommand(Intent intent) {
        if(intent == null || intent.getExtras() == null)
            return;

        if(!intent.getExtras().containsKey("EXTRA_PLAYER_COMMAND"))
            return;

        // The player is null after stopPlayback, so any command recreates it first.
        if (player== null) {
            player=createPlayer();
        }
        // Defaults to -1 and is read as a PlaybackReason only by the pause, resume and toggle
        // commands.
        int arg = intent.getIntExtra("EXTRA_PLAYER_COMMAND_ARG", -1);
        PlayerListener listener = PlaybackEvents.getListener("LISTENER_KEY_PLAYER_ACTIVITY");
        PlayerCommand command = PlayerCommand.fromValue(intent.getIntExtra("EXTRA_PLAYER_COMMAND", PlayerCommand.NONE.getValue()));
        switch (command) {
            case PLAY:
                PlayerStatus.setState(this,PlayerStatus.PlayerState.LOADING);
                startPlayback();
                // Set only after startPlayback returns, so it affects later STOP handling, not
                // this start.
                playRequested = true;
                break;
            // The flag decides whether the listener is sent onStop.
            case STOP:
                if (playRequested)
                    stopPlayback(true);
                else
                    stopPlayback(false);
                break;
            case PAUSE:
                pausePlayback(PlaybackReason.fromValue(arg));
                break;
            case RESUME:
                resumePlayback(PlaybackReason.fromValue(arg));
                break;
            // Toggles on the current PlayerStatus: playing pauses, and any other state goes
            // through resume with the same reason.
            case PLAY_PAUSE:
                if (PlayerStatus.getInstance(this).isPlaying())
                    pausePlayback(PlaybackReason.fromValue(arg));
                else
                    resumePlayback(PlaybackReason.fromValue(arg));
                break;
            case REMOVE_NOTIFICATION:
                stopForegroundNotification();
                break;
            case UPDATE_NOTIFICATION:
                updateNotification();
                break;
            // Reports the error type and message to the listener, then stops without an onStop
            // callback.
            case HANDLE_ERROR:
                String errorMessage = intent.getStringExtra("EXTRA_ERROR_MSG");
                PlayerError errorType = (PlayerError) intent.getSerializableExtra("EXTRA_ERROR_TYPE");
                if(listener != null){
                    listener.onError(errorMessage, errorType);
                }
                stopPlayback(false);
                break;
        }
    }

    /**
     * Records the reason before pausing so resumePlayback can tell whether other reasons still
     * hold; reason values start at 1, so value 1 sets index 0. INVALID is ignored.
     */
    private void pausePlayback(PlaybackReason arg) {
        if(arg == PlaybackReason.INVALID)
            return;
        pausedReasons[arg.getValue() - 1] = true;
        // pause can throw in some player states; the state is still set to PAUSED and the lock is
        // dropped.
        try {
            player.pause();
        } catch (IllegalStateException ignored) {
        }
        player.setSuspended(true);
        PlayerStatus.setState(this,PlayerStatus.PlayerState.PAUSED);

        try {
            if (wifiLock.isHeld())
                wifiLock.release();
        } catch (Exception ignored) {
        }

        // From Honeycomb on, the notification stays and is refreshed; older releases drop the
        // foreground notification instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            updateNotification();
        } else {
            stopForegroundNotification();
        }
        PlayerListener listener = PlaybackEvents.getListener("LISTENER_KEY_PLAYER_ACTIVITY");
        if(listener != null){
            listener.onPause();
        }
    }

    /**
     * Reads the stream address from the liveaudiourl preference and hands it to the player. An
     * empty URL, a missing player or any exception from setup is reported to the listener as a
     * generic OTHER error, with no retry.
     */
    private void prepareStream() {
        PlayerListener listener = PlaybackEvents.getListener("LISTENER_KEY_PLAYER_ACTIVITY");
        String audioUri =
                PreferenceStore.getInstance(getApplicationContext()).getString("liveaudiourl", "");
        if (audioUri == null || audioUri.length() == 0) {
            if (listener != null) {
                listener.onError("Unable to play", PlayerError.OTHER);

            }
            return;
        }
        try {
            if(player == null) {
                if (listener != null) {
                    listener.onError("Unable to play", PlayerError.OTHER);

                }
                return;
            }
            // A partial wake lock keeps the CPU running while the screen is off.
            player.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            player.setDataSource(this, audioUri);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            if(listener != null) {
                listener.onError("Unable to play", PlayerError.OTHER);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if(listener != null) {
                listener.onError("Unable to play", PlayerError.OTHER);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            if(listener != null){
                listener.onError("Unable to play", PlayerError.OTHER);
            }
        } catch(Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError("Unable to play", PlayerError.OTHER);
            }
        }
    }

    /**
     * Stops any running stream, sets LOADING, refreshes the notification, takes the Wi-Fi lock
     * again and tells the listener it is loading, all before prepareStream sets the new source.
     */
    private void reloadStream() {
        try {
            // isPlaying is checked only when the status is not stopped, and the call is guarded
            // because it can throw in some player states.
            if (!PlayerStatus.getInstance(this).isStopped())
                if (player.isPlaying())
                    player.stop();
        } catch (IllegalStateException ignored) {
        }

        player.setSuspended(false);
        player.setReleased(true);
        PlayerStatus.setState(this,PlayerStatus.PlayerState.LOADING);
        updateNotification();
        try {
            if (wifiLock.isHeld())
                wifiLock.release();
            wifiLock.acquire();
        } catch (Exception e) {

        }
        PlayerListener listener = PlaybackEvents.getListener("LISTENER_KEY_PLAYER_ACTIVITY");
        if(listener != null){
            listener.onLoading();
        }

        prepareStream();
    }

    /**
     * Clears only this reason and restarts only when no other reason is still set. For example,
     * after a focus-loss pause and a media-button pause, both resumes are needed before
     * startPlayback runs.
     */
    private void resumePlayback(PlaybackReason arg) {
        if(arg == PlaybackReason.INVALID)
            return;
        pausedReasons[arg.getValue() - 1] = false;
        boolean shouldResume = true;
        for (int i = 0; i < pausedReasons.length; i++) {
            if (pausedReasons[i])
                shouldResume = false;

            if (!shouldResume)
                break;
        }

        if (shouldResume) {
            startPlayback();
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * that case is swallowed, so callers can unregister without checking.
     */
    private void unregisterReceiverSafely(BroadcastReceiver receiver) {
        if (receiver == null)
            return;
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {

        }
    }

    /**
     * An IllegalStateException from the player's current state is ignored, and the volume is left
     * unchanged.
     */
    private void setVolumeSafely(MediaPlayer player, float lvolume, float rvolume) {
        try {
            player.setVolume(lvolume, rvolume);
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Sets up the notification controller, the Wi-Fi lock and the player, then listens for
     * noisy-audio and Bluetooth-disconnect broadcasts for the life of the service.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        notificationController = new NotificationController(this);
        wifiLock = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");
        ensurePlayer();
        registerActionReceiver(becomingNoisyReceiver, AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerActionReceiver(bluetoothDisconnectReceiver, BluetoothDevice.ACTION_ACL_DISCONNECTED);
    }

    private void ensurePlayer() {
        if (player == null)
            player = createPlayer();
    }

    /**
     * Unregistering first keeps a repeated registration of the same receiver from stacking up.
     */
    private void registerActionReceiver(BroadcastReceiver receiver, String action) {
        unregisterReceiverSafely(receiver);
        registerReceiver(receiver, new IntentFilter(action));
    }

    /**
     * Undoes onCreate: the receivers are removed, the Wi-Fi lock is dropped and the player is
     * released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiverSafely(becomingNoisyReceiver);
        unregisterReceiverSafely(bluetoothDisconnectReceiver);
        PlaybackEvents.removeListener("LISTENER_KEY_MUSIC_SERVICE");

        try {
            if (wifiLock != null && wifiLock.isHeld())
                wifiLock.release();
        } catch (Exception ignored) {
        }

        if (player != null) {
            player.release();
        }
    }

    /**
     * Steps run in order: focus is abandoned, the stream is stopped and released, the state
     * becomes STOPPED, the notification and lock are dropped, and the service stops itself. The
     * parameter only controls whether the listener hears onStop.
     */
    private void stopPlayback(boolean playRequested) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(audioFocusListener);
        try {
            if (player!=null && player.isPlaying())
                player.stop();
        } catch (IllegalStateException ignored) {
        }

        if(player != null) {
            player.setReleased(false);
            player.setSuspended(true);
            player.release();
            // With the player nulled, the next command or updateNotification builds a new one.
            player = null;
        }
        PlayerStatus.setState(this,PlayerStatus.PlayerState.STOPPED);
        stopForegroundNotification();

        try {
            if (wifiLock.isHeld())
                wifiLock.release();
        } catch (Exception ignored) {
        }

        PlayerListener listener = PlaybackEvents.getListener("LISTENER_KEY_PLAYER_ACTIVITY");
        if(listener != null && playRequested){
            listener.onStop();
        }
        PlaybackEvents.removeListener("LISTENER_KEY_MUSIC_SERVICE");
        stopSelf();
    }

    /**
     * Left empty, so removing the task does not stop playback from here.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleCommand(intent);
        // START_STICKY asks the system to restart the service after it is killed, passing a null
        // intent that handleCommand ignores.
        return START_STICKY;
    }

    /**
     * Returns null if creation or setup throws, after calling stopSelf.
     */
    public AudioStreamPlayer createPlayer() {
        AudioStreamPlayer player = null;
        try {
            player = AudioStreamPlayer.create();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch(Exception e) {
            stopSelf();
        }
        return player;
    }

    public class LocalBinder extends Binder {
    }

    public void startForegroundNotification() {
        notificationController.show(true, false);
    }

    public void stopForegroundNotification() {
        stopForeground(true);
    }

    /**
     * Refreshes the notification content, then shows it in the foreground while play is requested
     * or the player is loaded or playable; otherwise it calls show(false, true) instead.
     */
    public void updateNotification() {
        notificationController.refresh();
        // stopPlayback may have cleared the player, so one is created before its state is read.
        if (player == null)
            player = createPlayer();
        if (PlayerStatus.getInstance(this).isPlayRequested() || player.loaded || player.canPlay())
            startForegroundNotification();
        else
            notificationController.show(false, true);
    }
}
