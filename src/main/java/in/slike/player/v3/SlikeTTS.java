/*
 * Reads a MediaConfig's content text aloud with the platform TextToSpeech engine and mirrors the
 * state in a media-style notification with play, pause and stop actions. Intent extras drive it:
 * "tts_do" switches the notification controls, "content" loads a config and posts the
 * notification, and "tts_stop" releases the engine. The engine is created only while a config is
 * held, and its speech rate and language are set in its init callback. Audio focus changes and
 * notification broadcasts both end up in pause, which stops speech, or resume, which speaks again
 * from the last reported position. offset and rangeStart are shared between the progress listener
 * and these controls.
 */
package in.slike.player.v3;

import app.util.AppUtils;
import imageloader.BitmapCallback;
import imageloader.ImageLoader;
import in.slike.player.v3core.StreamLoader;
import app.foreground.ErrorMessages;
import app.foreground.IconRes;
import resources.SmallIconRes;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import in.slike.player.v3core.configs.MediaConfig;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SlikeTTS extends Service implements AudioManager.OnAudioFocusChangeListener {

    private final LocalBinder binder = new LocalBinder();
    private TextToSpeech tts;
    /**
     * Set true by release and stopSpeech, and set false again by the engine thread when an
     * utterance starts.
     */
    private boolean stopped;
    /**
     * Character index in the content text where the currently spoken substring begins; it grows on
     * each resume and is never reset by the shown code.
     */
    private int offset = 0;
    /**
     * Start of the last word range the engine reported, relative to the substring passed to speak
     * rather than to the whole content.
     */
    private int rangeStart = 0;
    /**
     * Length of the content text, or of "Advertisement" when the content is empty.
     */
    private int textLength = 0;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private AudioManager audioManager;
    private MediaConfig mediaConfig;
    /**
     * Stays empty until the first showNotification call; its action count is what stops the
     * receiver from being registered twice.
     */
    private IntentFilter intentFilter = new IntentFilter();
    private UtteranceProgressListener progressListener = new UtteranceProgressListener() {
        @Override
        public void onStart(String utteranceId) {
            stopped = false;
        }

        @Override
        public void onDone(String utteranceId) {
        }

        @Override
        public void onError(String utteranceId) {
        }

        @Override
        public void onRangeStart(String utteranceId, int start, int end, int frame) {
            super.onRangeStart(utteranceId, start, end, frame);
            // Recorded so that resume can add it to offset and continue from the word that was
            // being spoken.
            rangeStart = start;
        }
    };
    private final TtsActionReceiver receiver = new TtsActionReceiver();

    @Override
    public IBinder onBind(Intent intent) {
        // A notification is posted on bind even before any content has arrived, in which case it
        // shows the placeholder title and text.
        initTts();
        showNotification(true);
        handleIntent(intent);
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // initTts runs before the intent is handled, so a config delivered in this intent only
        // takes effect for the engine on a later bind or start command.
        initTts();
        handleIntent(intent);
        // START_STICKY lets the system restart the service with a null intent, which handleIntent
        // turns into an audio focus request and nothing else.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        cancelNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelNotification();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // When the app's task is swiped away, the notification is removed and the service stops
        // itself.
        cancelNotification();
        stopSelf();
    }

    /**
     * Gets the AudioManager on first use; API 26 and later need an AudioFocusRequest with speech
     * attributes, while older versions ask for focus on the music stream.
     */
    private void requestAudioFocus() {
        if(audioManager == null) audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_GAME)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build())
                    .setOnAudioFocusChangeListener(this)
                    .build();

            audioManager.requestAudioFocus(request);
        } else {
            audioManager.requestAudioFocus(this,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Any loss of focus, including a duckable one, pauses speech; every other change, such as
        // a gain, resumes it, and resume needs mediaConfig to be set.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                pause();
                break;
            default:
                resume();
                break;
        }
    }

    private PendingIntent buildActionIntent(final String packageName, final Context context,
                                            final int instanceId) {
        // The first argument becomes the broadcast action, and the intent is limited to this app's
        // package so only its own receiver gets it.
        final Intent intent = new Intent(packageName).setPackage(context.getPackageName());
        intent.putExtra("INSTANCE_ID", instanceId);
        // instanceId is also the request code, so intents with the same action and id resolve to
        // the same PendingIntent.
        return PendingIntent.getBroadcast(context,
                instanceId,
                intent,
                PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * showNotification uses only the keys of this map, the three action strings, to fill the
     * receiver's intent filter.
     */
    private Map<String, NotificationCompat.Action> buildActions(final Context context, final int instanceId) {
        final Map<String, NotificationCompat.Action> actions = new HashMap<>();
        actions.put("in.slike.player.v3.play",
                new NotificationCompat.Action(IconRes.play,
                        context.getString(ErrorMessages.play),
                        buildActionIntent("in.slike.player.v3.play",
                                context,
                                instanceId)));
        actions.put("in.slike.player.v3.pause",
                new NotificationCompat.Action(IconRes.pause,
                        context.getString(ErrorMessages.pause),
                        buildActionIntent("in.slike.player.v3.pause",
                                context,
                                instanceId)));
        actions.put("in.slike.player.v3.stop",
                new NotificationCompat.Action(IconRes.stop,
                        context.getString(ErrorMessages.stop),
                        buildActionIntent("in.slike.player.v3.stop",
                                context,
                                instanceId)));
        return actions;
    }

    private void applySpeechRate(TextToSpeech tts) {
        // The rate comes from the player config as a string; a non-numeric value makes parseFloat
        // throw NumberFormatException.
        tts.setSpeechRate(Float.parseFloat(StreamLoader.getInstance().getPlayerConfig().getSpeechRate()));
    }

    /**
     * Runs as the engine's init callback. The config locale is applied first. If the engine
     * reports it as not supported or missing data, US English replaces it; for the three available
     * levels the config locale is set again. The progress listener is attached only when the final
     * result is usable, and without it rangeStart is not updated.
     */
    private void applyLanguage(final int status) {
        if (tts != null) {
            applySpeechRate(tts);
            int result = tts.setLanguage(mediaConfig.getLocale());
            final int available = tts.isLanguageAvailable(mediaConfig.getLocale());
            if(available == TextToSpeech.LANG_NOT_SUPPORTED) result = tts.setLanguage(Locale.US);
            else if(available == TextToSpeech.LANG_MISSING_DATA) result = tts.setLanguage(Locale.US);
            else if(available == TextToSpeech.LANG_AVAILABLE) result = tts.setLanguage(mediaConfig.getLocale());
            else if(available == TextToSpeech.LANG_COUNTRY_AVAILABLE || available == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE)result = tts.setLanguage(mediaConfig.getLocale());
            if (result != TextToSpeech.LANG_MISSING_DATA &&
                    result != TextToSpeech.LANG_NOT_SUPPORTED) {
                tts.setOnUtteranceProgressListener(progressListener);
            }
        }
    }

    private void cancelNotification() {
        // 903 is the one notification id used in every notify and cancel call, so each post
        // replaces the previous notification.
        if(notificationManager != null)
            notificationManager.cancel(903);
    }

    private void showNotification(final boolean ongoing) {
        // Only the first call builds the action map and registers the receiver for the play, pause
        // and stop actions.
        if(intentFilter.countActions() == 0) {
            final Map<String, NotificationCompat.Action> actions = buildActions(this, 0);
            for (String action : actions.keySet()) {
                intentFilter.addAction(action);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            else registerReceiver(receiver, intentFilter);
        }
        // A new builder replaces the old one on each call, so a large icon or actions set on an
        // earlier builder are not kept.
        notificationBuilder = new NotificationCompat.Builder(AppUtils.getAppContext(),
                "PLAYBACK_TTS_CHANNEL_ID")
                .setSmallIcon(SmallIconRes.icon)
                .setOngoing(ongoing)
                .setContentTitle(mediaConfig != null ? mediaConfig.getAdTagUrl() : "title")
                .setContentText((mediaConfig != null ? mediaConfig.getContentHash() : "Description"));

        final androidx.media.app.NotificationCompat.MediaStyle style =
                new androidx.media.app.NotificationCompat.MediaStyle();
        style.setShowCancelButton(true);
        style.setCancelButtonIntent(buildActionIntent("in.slike.player.v3.stop", this, 0));
        notificationBuilder.setStyle(style);
        // Swiping the notification away or tapping the cancel button sends the stop broadcast,
        // which the receiver handles with release and stopSelf.
        notificationBuilder.setDeleteIntent(buildActionIntent("in.slike.player.v3.stop", this, 0));
        notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setOngoing(!ongoing)
                .setColor(0)
                .setColorized(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setDefaults(0);
        updateNotificationFlags(ongoing);
        notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26 on; creating a channel with an id that already exists updates
        // its name and description instead of adding another.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel notificationChannel = new NotificationChannel(
                    "PLAYBACK_TTS_CHANNEL_ID",
                    mediaConfig != null ? mediaConfig.getAdTagUrl() : "title",
                    NotificationManager.IMPORTANCE_LOW);
            if (mediaConfig != null) {
                    notificationChannel.setDescription(mediaConfig.getEncodedName());
            }
            notificationChannel.setShowBadge(false);
            notificationChannel.setBypassDnd(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder.setChannelId("PLAYBACK_TTS_CHANNEL_ID");
        }
        notificationManager.notify(903,
                notificationBuilder.build());
    }

    /**
     * Shuts the engine down and clears it so that a later initTts can create a fresh one; audio
     * focus is given up first so no focus change arrives afterwards.
     */
    public void release() {
        stopped = true;
        if(audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        cancelNotification();
    }

    private void initTts() {
        // The TextToSpeech constructor returns at once and the engine starts asynchronously; until
        // applyLanguage has run, speak uses the engine's default language and rate.
        if (tts == null && mediaConfig != null) {
            tts = new TextToSpeech(this, this::applyLanguage);
        }
    }

    private void updateNotificationFlags(final boolean ongoing) {
        notificationBuilder.setShowWhen(false).setUsesChronometer(false);
    }

    /**
     * Reposts the notification only if showNotification has already created the builder and
     * manager; a null bitmap is ignored.
     */
    private void updateLargeIcon(final Bitmap artwork, final String contentHash) {
        if (artwork != null) {
            if (notificationBuilder != null && notificationManager != null) {
                notificationBuilder.setLargeIcon(artwork);
                notificationManager.notify(903,
                        notificationBuilder.build());
            }
        }
    }

    /**
     * mActions is restricted library API, hence the suppression. It is cleared so the toggle and
     * stop buttons are not added again on every call. The builder is used before the null check,
     * so showNotification must have run first. With isPlaying true the first button is pause and
     * sends the pause action.
     */
    @SuppressLint("RestrictedApi")
    private void showPlaybackControls(final boolean isPlaying) {
        updateNotificationFlags(isPlaying);
        notificationBuilder.mActions.clear();
        notificationBuilder.addAction(isPlaying ? IconRes.pause : IconRes.play,
                getString(isPlaying ? ErrorMessages.pause : ErrorMessages.play),
                buildActionIntent(
                        isPlaying ? "in.slike.player.v3.pause"
                                : "in.slike.player.v3.play", this,
                        903));
        notificationBuilder.addAction(IconRes.stop,
                getString(ErrorMessages.stop),
                buildActionIntent(
                        "in.slike.player.v3.stop", this,
                        903));
        if (notificationBuilder != null && notificationManager != null) {
            notificationBuilder.setOngoing(isPlaying);
            notificationManager.notify(903,
                    notificationBuilder.build());
        }
    }

    private void loadContent(final MediaConfig mediaConfig) {
        if (mediaConfig != null) {
            this.mediaConfig = mediaConfig;
            final String content = mediaConfig.getContentHash();
            // Worked example: an empty content string gives textLength 13, the length of
            // "Advertisement".
            textLength = (TextUtils.isEmpty(content) ? "Advertisement" : content).length();
            if (mediaConfig.getPayload() != null) {
                if (mediaConfig.getPayload() instanceof Bitmap) {
                    updateLargeIcon((Bitmap) mediaConfig.getPayload(), this.mediaConfig.getCacheKey());
                } else if (mediaConfig.getPayload() instanceof String) {
                    // A String payload is loaded asynchronously as an image, and the callback
                    // posts the notification through updateLargeIcon.
                    ImageLoader.INSTANCE.init(AppUtils.getAppContext())
                            .load((String) mediaConfig.getPayload())
                            .intoCallback(new BitmapCallback() {
                                @Override
                                public void onBitmapLoaded(Bitmap bitmap) {
                                    // mediaConfig is read when the bitmap arrives, so a config
                                    // loaded in the meantime supplies the key.
                                    updateLargeIcon(bitmap, SlikeTTS.this.mediaConfig.getCacheKey());
                                }

                                @Override
                                public void onError(Exception e) {
                                }
                            });
                    // Returns early because the image callback will post the notification once the
                    // bitmap is ready.
                    return;
                }
            }
            if (notificationManager != null && notificationBuilder != null) {
                notificationManager.notify(903,
                        notificationBuilder.build());
            }
        }
    }

    private void handleIntent(final Intent intent) {
        // Focus is requested for every intent, including a null one.
        requestAudioFocus();
        if (intent != null) {
            final Bundle bundle = intent.getExtras();
            // Only the first matching key is handled, in the order tts_do, content, tts_stop; any
            // other tts_do value does nothing.
            if (bundle != null && bundle.containsKey("tts_do")) {
                final String action = (String) bundle.get("tts_do");
                if((!TextUtils.isEmpty(action))) {
                    switch (action) {
                        case "in.slike.player.v3.play":
                            showNotification(true);
                            showPlaybackControls(true);
                            break;
                        case "in.slike.player.v3.stop":
                            showNotification(false);
                            showPlaybackControls(false);
                            break;
                    }
                }
            } else if (bundle != null && bundle.containsKey("content")) {
                // getSerializable with a cast throws ClassCastException if the extra holds another
                // Serializable type.
                final MediaConfig config = (MediaConfig)bundle.getSerializable("content");
                if(config != null) {
                    loadContent(config);
                    showNotification(true);
                }
            } else if(bundle != null && bundle.containsKey("tts_stop")) {
                final boolean isStop = bundle.getBoolean("tts_stop");
                if(isStop) {
                    release();
                    cancelNotification();
                }
            }
        }
    }

    public void speak(final String message) {
        requestAudioFocus();
        if (!TextUtils.isEmpty(message)) {
            final HashMap<String, String> params = new HashMap<>();
            // The cache key becomes the utterance id, which the progress callbacks receive;
            // without a config the fixed id "slk_tts_end" is used.
            final String key = this.mediaConfig == null ? "slk_tts_end" : this.mediaConfig.getCacheKey();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, key);
            Bundle params_1 = new Bundle();
            params_1.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, key);

            if (tts != null) {
                // QUEUE_FLUSH drops whatever is queued or playing, so each call starts the message
                // fresh.
                tts.speak(message, TextToSpeech.QUEUE_FLUSH, params_1, key);
            }
        }
    }
    /**
     * Halts the engine and turns the notification's toggle into a play button.
     */
    public void stopSpeech() {
        stopped = true;
        if (tts != null) tts.stop();
        showPlaybackControls(false);
    }

    public void resume() {
        // Worked example: speaking from offset 0 and pausing at rangeStart 40 gives offset 40; a
        // later pause at rangeStart 10 in that substring gives offset 50, so speech continues at
        // content index 50.
        offset = offset + rangeStart;
        // Reset so that a second resume with no new progress does not skip ahead again.
        rangeStart = 0;
        // substring throws if offset ever exceeds the content length.
        speak(mediaConfig.getContentHash().substring(offset));
        showPlaybackControls(true);
    }

    public void pause() {
        stopSpeech();
    }

    /**
     * Returned from onBind; it exposes no methods, so clients cannot reach the service through it.
     */
    private class LocalBinder extends Binder {

    }

    private class TtsActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored while no engine exists, such as after release.
            if (tts == null) {
                return;
            }

            final String action = intent.getAction();

            if ("in.slike.player.v3.play".equals(action)) {
                resume();
            } else if ("in.slike.player.v3.pause".equals(action)) {
                pause();
            } else if ("in.slike.player.v3.stop".equals(action)) {
                release();
                stopSelf();
            }
        }
    }
}
