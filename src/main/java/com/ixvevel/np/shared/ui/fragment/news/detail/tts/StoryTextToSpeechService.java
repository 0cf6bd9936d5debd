/*
 * Runs story text-to-speech as a started foreground service. Each start intent carries an "action"
 * code, and handleIntent turns it into play, resume, stop-and-show-play or full stop. Playing
 * first takes audio focus. It then creates a TextToSpeech engine, or reuses it while the shared
 * TextToSpeechDataManager is still continuous, sets the engine's language and utterance listener,
 * and speaks the manager's next LanguageItem as a chain of tagged utterances. Blocking or engine
 * work runs on one serial task queue, while foreground notifications, continuous-flag changes and
 * stopping the service are posted to the main thread. The listener turns segment tags into
 * progress updates and end-of-story resets on the shared manager.
 */
package com.ixvevel.np.shared.ui.fragment.news.detail.tts;

import app.feed.AppUtils;
import app.image.ImageRequest;
import app.image.RequestFuture;
import app.lifecycle.AppComponent;
import app.lifecycle.NetworkComponent;
import app.logging2.RemoteLogger;
import app.notification2.LanguageItem;
import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.StringIds;
import app.volley.VolleyRequestHelper;


import news.app.SharedCacheHolder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.shared.manager.TTSNotificationInteractor;
import com.ixvevel.np.shared.manager.TTSNotificationInteractor.TTSNotificationCommand;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class StoryTextToSpeechService extends Service {
    /**
     * Codes matched against the int "action" extra in handleIntent. 1001 has no case there and
     * only seeds pendingAction, and pendingAction is later set from the literals 1002 and 1003
     * rather than these fields.
     */
    private final int actionPlay = 1001;
    private final int actionStop = 1002;
    private final int actionResume = 1003;
    private final int actionPlayNews = 1004;
    private final int actionStopSpeakings = 1005;
    /**
     * A single fixed id, so every startForeground call replaces the same notification instead of
     * adding another.
     */
    private static final int NOTIFICATION_ID = 1011;
    private final int actionRefresh = 1006;

    /**
     * Set by playFromBeginning (1003) or playAlternate (1002) just before restartPlayback.
     * dispatchPlayback reads it later on the worker queue, where 1001 and 1003 both mean
     * speakSegments(true).
     */
    private int pendingAction = actionPlay;
    /**
     * Number of texts in the item now being spoken. The listener uses it as the progress total and
     * to recognise a one-text story, whose only tag is "-1".
     */
    private int segmentCount;
    /**
     * Seconds that showBigPictureNotification waits for the image, read in onCreate with a default
     * of 10.
     */
    private long imageRefetchDelay;
    /**
     * Set only by action 1006 and never cleared here. Once true, onError resets the manager with
     * false instead of true.
     */
    private boolean fallbackMode;
    /**
     * Taken from the "speech_rate" extra on actions 1004 and 1003. It reaches the engine only
     * through applyLanguageAndRate.
     */
    private float speechRate;
    private TextToSpeechDataManager ttsController;
    private TTSNotificationInteractor notificationInteractor;
    /**
     * releaseTts sets this field to null, so code that reads it must allow for both a null
     * reference and a null engine, as speakSegment does.
     */
    private WeakReference<TextToSpeech> ttsEngineRef;
    /**
     * Last locale handed to the engine; configureTts applies it to a new engine before the
     * manager's language is looked up.
     */
    private Locale locale = Locale.ENGLISH;
    /**
     * Loading notification built once, on the first ensureForeground call, and reused for every
     * later call.
     */
    private Notification notification = null;
    private AppComponent appContainer;
    private AppComponent.SerialTaskQueue workExecutor;

    /**
     * On API 26 and above, registers a low-importance channel with vibration and lights off and
     * private lockscreen visibility, then returns its id. It runs on each createLoadingBuilder
     * call; creating an existing channel id again only updates that channel. Below 26 no channel
     * is created.
     */
    private String createChannelId() {
        String str_channel_id = "";
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
            str_channel_id = getString(StringIds.ttsChannelId);
            NotificationChannel mChannel = new NotificationChannel(str_channel_id, getString(StringIds.ttsChannelName), NotificationManager.IMPORTANCE_LOW);
            mChannel.enableVibration(false);
            mChannel.enableLights(false);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(mChannel);
        }
        return str_channel_id;
    }

    /**
     * Resets the manager with true before stopSpeaking clears its flags, shuts the engine down and
     * stops the service.
     */
    private void abortPlayback() {
        ttsController.resetSpeech(true);
        stopSpeaking();
    }

    /**
     * Runs on the worker queue because future.get blocks for up to imageRefetchDelay seconds. An
     * empty url or any failure leaves the text-only notification that startForegroundPlayback
     * already showed. Only a non-null bitmap re-posts the notification, now with the image.
     */
    private void showBigPictureNotification(String url, Bundle extras, TTSNotificationCommand bType) {
        if (!TextUtils.isEmpty(url)) {
            RequestFuture<Bitmap> future = RequestFuture.newFuture();
            Bitmap bitmap = null;
            try {
                fetchBigPicture(future, url);
                bitmap = future.get(this.imageRefetchDelay, TimeUnit.SECONDS).result;
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
                RemoteLogger.error("NPRichPush", "Failed to create big picture style, unable to fetch image: ");
            } catch (TimeoutException e2) {
                e2.printStackTrace();
                future.cancel(true);
                RemoteLogger.error("NPRichPush", "Big picture took longer than 10 seconds to fetch.");
            } catch (Exception e3) {
                e3.printStackTrace();
                RemoteLogger.error("NPRichPush", "Failed to create big picture style, unable to fetch image: ");
            }
            if (bitmap != null) {
                showForeground(buildNotification(extras, bType, bitmap));
            }
        }
    }

    private void handleIntent(Intent intent) {
        // onStartCommand only gets here when the extras are non-null. A missing "action" key reads
        // as 0 and, like 1001, falls to the default case and does nothing.
        switch (intent.getExtras().getInt("action")) {
            case actionPlayNews /*1004*/:
                this.speechRate = intent.getExtras().getFloat("speech_rate");
                // Passes false, so resumeOrPlay takes the playAlternate path (hasPrevious,
                // pendingAction 1002). Action 1003 passes true and takes playFromBeginning
                // (hasNext, pendingAction 1003).
                playWithFocus(false, intent.getBundleExtra("notification_data"));
                return;
            case actionRefresh /*1006*/:
                // Action 1006 differs from 1005 only by turning fallbackMode on before the shared
                // stop path.
                this.fallbackMode = true;
                // falls through
            case actionStopSpeakings /*1005*/:
                // Silences speech but keeps the service running. Focus is given up, the engine is
                // stopped, the manager is reset with false, and the notification is redrawn with
                // the PLAY command so playback can be started again.
                try {
                    abandonAudioFocus();
                    if (this.ttsEngineRef.get() != null) {
                        this.ttsEngineRef.get().stop();
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                this.ttsController.resetSpeech(false);
                startForegroundPlayback(intent.getBundleExtra("notification_data"), TTSNotificationCommand.PLAY);
                return;
            case actionResume /*1003*/:
                this.speechRate = intent.getExtras().getFloat("speech_rate");
                playWithFocus(true, intent.getBundleExtra("notification_data"));
                return;
            case actionStop /*1002*/:
                stopSpeaking();
                return;
            default:
                return;
        }
    }

    /**
     * Init callback of the TextToSpeech built in startSpeech; it carries the auto flag and extras
     * captured there.
     */
    private void onTtsInitialized(boolean forceAggressive, Bundle extras, int status) {
        handleConfigResult(status, forceAggressive, extras);
    }

    /**
     * Posted to the main thread, where configureTts posts setContinuous(true) just before calling
     * this method. Because the main looper runs posts in order, that flag is already set when this
     * check runs. A false flag aborts playback and stops the service.
     */
    private void resumeOrPlay(final boolean auto, final Bundle extras) {
        this.appContainer.postToMain(new Runnable() {
            public void run() {
                if (StoryTextToSpeechService.this.ttsController.isContinuous()) {
                    if (!auto) {
                        StoryTextToSpeechService.this.playAlternate(extras);
                    } else {
                        StoryTextToSpeechService.this.playFromBeginning(extras);
                    }
                    return;
                }
                StoryTextToSpeechService.this.abortPlayback();
            }
        });
    }

    /**
     * Does nothing if the manager has no next item. Otherwise it sets 1003 so dispatchPlayback
     * speaks with isAggressive true.
     */
    private void playFromBeginning(Bundle extras) {
        if (this.ttsController.hasNext()) {
            this.pendingAction = 1003;
            restartPlayback(extras);
        }
    }

    /**
     * Does nothing without a previous item. Otherwise it sets 1002 so dispatchPlayback speaks with
     * isAggressive false.
     */
    private void playAlternate(Bundle extras) {
        if (this.ttsController.hasPrevious()) {
            this.pendingAction = 1002;
            restartPlayback(extras);
        }
    }

    /**
     * The mode is a TextToSpeech queue mode, where 0 is QUEUE_FLUSH. Failures, including a missing
     * engine, are only printed.
     */
    private void speakSilence(long durationInMs, int mode, String tag) {
        try {
            this.ttsEngineRef.get().playSilentUtterance(durationInMs, mode, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a text-only notification at once, then queues the image fetch, which replaces it only
     * if an image arrives.
     */
    private void startForegroundPlayback(final Bundle extras, final TTSNotificationCommand bType) {
        showForeground(buildNotification(extras, bType, null));
        this.workExecutor.enqueue(new Runnable() {
            public void run() {
                StoryTextToSpeechService.this.showBigPictureNotification(extras.getString("imageUrl"), extras, bType);
            }
        });
    }

    private void dispatchPlayback(Bundle extras) {
        // Only 1001, 1003 and 1002 lead to speech. Any other pendingAction value speaks nothing.
        int i = this.pendingAction;
        if (i == 1003 || i == 1001) {
            speakSegments(true, extras);
        } else if (i == 1002) {
            speakSegments(false, extras);
        }
    }

    /**
     * Stops the engine first so a new story drops the old queue. An item whose language has no
     * locale in the manager, or that has no texts, is skipped without aborting. The first text is
     * queued with 0 (flush) and the rest with 1 (add). For example, three texts get tags "0", "1",
     * "-1", and one text gets only "-1". A null item or any exception aborts playback.
     */
    private void speakSegments(final boolean isAggressive, Bundle extras) {
        try {
            if (this.ttsController.hasNext()) {
                LanguageItem data = this.ttsController.nextSpeechData(this, isAggressive);
                if (data == null) {
                    abortPlayback();
                } else {
                    try {
                        this.ttsEngineRef.get().stop();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    if (this.ttsController.getLocale(data.getLanguage()) != null) {
                        ArrayList<CharSequence> items = data.getTexts();
                        int size = items.size();
                        if (size > 0) {
                            this.segmentCount = size;
                            applyLanguageAndRate();
                            // When there is only one text it is tagged "-1" here, because no later
                            // segment will carry the end tag.
                            speakSegment(items.get(0), 0, size > 1 ? "0" : String.valueOf(-1));
                            // Middle texts are tagged with their index; four texts produce "0",
                            // "1", "2", "-1".
                            for (int i = 1; i < items.size() - 1; i++) {
                                speakSegment(items.get(i), 1, String.valueOf(i));
                            }
                            // The last segment is tagged "-1" so its completion ends the story
                            if (items.size() > 1) {
                                speakSegment(items.get(items.size() - 1), 1, String.valueOf(-1));
                            }
                        }
                    }
                }
            }
        } catch (Exception ex1) {
            ex1.printStackTrace();
            abortPlayback();
        }
    }

    /**
     * Focus must be granted before any engine work. Anything other than
     * AUDIOFOCUS_REQUEST_GRANTED, or a missing AudioManager, shows a toast, sends STOP through the
     * interactor and shuts the service down.
     */
    private void playWithFocus(boolean isAggressive, Bundle extras) {
        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null || requestAudioFocus(audioManager) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Toast.makeText(this, "Unable to start speech due to an ongoing call or another app blocking the audio output", Toast.LENGTH_LONG).show();
            TTSNotificationInteractor.getInstance(this).handleCommand(this, TTSNotificationCommand.STOP.ordinal());
            stopSpeaking();
            return;
        }
        startSpeech(isAggressive, extras);
    }

    /**
     * Returns silently when the manager is null or has nothing to speak. Otherwise it shows the
     * notification with the STOP command, then queues dispatchPlayback after the image fetch that
     * startForegroundPlayback queued.
     */
    private void restartPlayback(Bundle data) {
        if (this.ttsController != null && !this.ttsController.isNothingToSpeak()) {
            startForegroundPlayback(data, TTSNotificationCommand.STOP);
            this.workExecutor.enqueue(new Runnable() {
                public void run() {
                    StoryTextToSpeechService.this.dispatchPlayback(data);
                }
            });
        }
    }

    /**
     * Asks for a 100x100 center-cropped RGB_565 bitmap. The same future is passed as both result
     * and error listener, so either outcome completes the get() in showBigPictureNotification.
     */
    private void fetchBigPicture(RequestFuture<Bitmap> future, String bigPictureUrl) {
        VolleyRequestHelper requestHelper = NetworkComponent.networkFactoryFor(getApplicationContext()).createMainLoader("RICH_PUSH_IMAGE");
        Request<Bitmap> imageRequest = new ImageRequest(bigPictureUrl, future, 100, 100, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, future, true, -16777216);
        imageRequest.setCacheType(4);
        imageRequest.setShouldCache(true);
        imageRequest.setPriority(Request.Priority.IMMEDIATE);
        requestHelper.submit(imageRequest);
    }

    private void refreshNotification() {
        this.notification = createLoadingBuilder().build();
    }

    /**
     * Picks the focus API by SDK level. Both paths register audioFocusListener, so later focus
     * changes reach it.
     */
    private int requestAudioFocus(AudioManager audioManager) {
        if (Build.VERSION.SDK_INT >= 26) {
            return requestFocusWithRequest(audioManager);
        }
        return requestFocusLegacy(audioManager);
    }

    private Notification buildNotification(Bundle extras, TTSNotificationCommand bType, Bitmap bitmap) {
        return getNotificationInteractor().buildNotification(getApplicationContext(), extras, bitmap, bType);
    }

    /**
     * Builds the silent, non-auto-cancel placeholder shown until the story notification replaces
     * it. Priority is set only below API 26, where no channel governs importance, and the title
     * only below 31.
     */
    private NotificationCompat.Builder createLoadingBuilder() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), createChannelId()).setAutoCancel(false).setSilent(true).setContentText("Please wait while the content is loading").setVibrate(null).setColor(AppUtils.getColorCompat(getApplicationContext(), ColorIds.notificationColor)).setSound(null).setOnlyAlertOnce(true).setSmallIcon(DrawableIds.notificationIcon);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 26) {
            builder.setPriority(NotificationCompat.PRIORITY_LOW);
        }
        if (sdkInt < 31) {
            builder.setContentTitle("DorlaVia");
        }
        return builder;
    }

    /**
     * Lazily fetches the interactor once and caches it; onCreate calls this so the instance exists
     * early.
     */
    private TTSNotificationInteractor getNotificationInteractor() {
        if (this.notificationInteractor == null) {
            this.notificationInteractor = TTSNotificationInteractor.getInstance(getApplicationContext());
        }
        return this.notificationInteractor;
    }

    /**
     * Instead of ducking on a transient loss (-3), the music stream (3) is set to volume index 3.
     * A full gain (1) restores the volume saved before ducking. Transient or permanent loss (-2, -1) sends STOP
     * through the interactor.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        // A value of -1 means nothing is saved. The volume is saved only on the first duck, so
        // repeated ducks don't overwrite it with 3. It is cleared after being restored on gain.
        private int savedVolume = -1;

        public void onAudioFocusChange(int focusChange) {
            AudioManager am = (AudioManager) StoryTextToSpeechService.this.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    TTSNotificationInteractor.getInstance(StoryTextToSpeechService.this).handleCommand(StoryTextToSpeechService.this, TTSNotificationCommand.STOP.ordinal());
                } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN && am != null) {
                    try {
                        if (savedVolume >= 0) {
                            am.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                            savedVolume = -1;
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            } else if (am != null) {
                try {
                    if (savedVolume < 0) {
                        savedVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
                } catch (Exception e12) {
                    e12.printStackTrace();
                }
            }
        }
    };

    private int requestFocusWithRequest(AudioManager manager) {
        return manager.requestAudioFocus(buildFocusRequest());
    }

    private int requestFocusLegacy(AudioManager manager) {
        return manager.requestAudioFocus(this.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * The engine is updated only when the manager's current language is non-empty and maps to a
     * locale; otherwise the previous locale and rate stay. The rate is set together with the
     * language, so a new "speech_rate" takes effect only when the language resolves.
     */
    private void applyLanguageAndRate() {
        try {
            String language = ttsController.getLanguage();
            Locale localeFromControl = ttsController.getLocale(language);

            if (!TextUtils.isEmpty(language) && localeFromControl != null) {
                this.locale = localeFromControl;
                try {
                    ttsEngineRef.get().setLanguage(this.locale);
                    ttsEngineRef.get().setSpeechRate(this.speechRate);

                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posted to the main thread because showBigPictureNotification calls this from the worker
     * queue.
     */
    private void showForeground(final Notification notification) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                StoryTextToSpeechService.this.startForeground(NOTIFICATION_ID, notification);
            }
        });
    }

    /**
     * Tears the engine down only when the manager reports isDone; otherwise it is left running
     * across onDestroy and onTaskRemoved. It then clears the reference.
     */
    private void releaseTts() {
        try {
            if (this.ttsEngineRef.get() != null && this.ttsController != null && this.ttsController.isDone()) {
                this.ttsEngineRef.get().stop();
                this.ttsEngineRef.get().shutdown();
                this.ttsEngineRef = null;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }



    /**
     * The queue value is 0 to flush or 1 to add. A null reference or a collected engine means
     * nothing is spoken.
     */
    private void speakSegment(CharSequence text, int queue, String tag) {
        try {
            TextToSpeech engine = ttsEngineRef != null ? ttsEngineRef.get() : null;
            if (engine != null) {
                engine.speak(text, queue, null, tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The manager flags are cleared first, so the next startSpeech sees isContinuous false and
     * builds a new engine instead of reusing this shut-down one. The stop is posted to the main
     * thread and runs even if teardown threw.
     */
    private void stopSpeaking() {
        try {
            if (this.ttsController != null) {
                this.ttsController.setContinuous(false);
                this.ttsController.setPaused(false);
            }
            if (this.ttsEngineRef != null && this.ttsEngineRef.get() != null) {
                try {
                    this.ttsEngineRef.get().stop();
                    this.ttsEngineRef.get().shutdown();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
            RemoteLogger.debug("StoryTextToSpeechService", "Service stop failed");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                StoryTextToSpeechService.this.stopService();
                RemoteLogger.debug("StoryTextToSpeechService", "Service stop success");
            }
        });
    }

    /**
     * Integer division happens before the float cast: pos 2 and total 3 give 200 / 3 = 66, passed
     * as 66.0f. Callers pass segmentCount, which speakSegments sets only for non-empty items.
     */
    private void reportProgress(int pos, int total) {
        this.ttsController.notifyProgress((float) ((pos * 100) / total));
    }

    /**
     * Used by the stop actions and onDestroy. Errors are only printed.
     */
    private void abandonAudioFocus() {
        try {
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.abandonAudioFocus(this.audioFocusListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AudioAttributes buildAudioAttributes() {
        return new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
    }

    /**
     * Requests full gain with media-usage speech attributes, allows a delayed grant, and routes
     * changes to audioFocusListener.
     */
    private AudioFocusRequest buildFocusRequest() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(buildAudioAttributes()).setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener(this.audioFocusListener).build();
    }

    /**
     * Runs in onCreate and at the top of every onStartCommand. The service is therefore in the
     * foreground before the intent is handled or any work is queued.
     */
    private void ensureForeground() {
        if (this.notification == null) {
            refreshNotification();
        }
        startForeground(NOTIFICATION_ID, this.notification);
    }

    private void stopService() {
        // Passing true also removes the notification.
        stopForeground(true);
        stopSelf();
    }


    /**
     * The engine is reused only when the reference exists and the manager is continuous. That path
     * re-applies language and rate, which may come from a new intent, on the worker queue before
     * resumeOrPlay. Otherwise a new engine bound to the Google TTS package is created, and its
     * init callback leads to configureTts.
     */
    private void startSpeech(final boolean auto, final Bundle extras) {
        if (ttsEngineRef != null && ttsController.isContinuous()) {
            workExecutor.enqueue(new Runnable() {
                public void run() {
                    StoryTextToSpeechService.this.applyLanguageAndRate();
                    StoryTextToSpeechService.this.resumeOrPlay(auto, extras);
                }
            });
        } else {
            ttsEngineRef = new WeakReference<>(new TextToSpeech(this, (status) -> onTtsInitialized(auto, extras, status), "com.google.android.tts"));
        }
    }


    /**
     * Any status other than SUCCESS aborts, which resets the manager and stops the service.
     */
    public void handleConfigResult(int status, boolean b, Bundle bundle) {
        if (status == TextToSpeech.SUCCESS) {
            configureTts(b, bundle);
        } else {
            abortPlayback();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // The manager is a shared instance obtained from the application context. It is marked
        // paused at creation, before any intent is handled.
        super.onCreate();
        ensureForeground();
        this.appContainer = AppComponent.from(this);
        this.workExecutor = appContainer.newSerialQueue();
        this.ttsController = TextToSpeechDataManager.getInstance(getApplicationContext());
        this.ttsController.setPaused(true);
        getNotificationInteractor();
        this.imageRefetchDelay = SharedCacheHolder.createTracker(getApplicationContext()).getLong("key_rich_push_image_refetch", 10L);
    }

    @Override
    public void onDestroy() {
        // Releases the engine only if the manager is done, and always gives up audio focus.
        RemoteLogger.debug("StoryTextToSpeechService", "Service onDestroy");
        releaseTts();
        abandonAudioFocus();
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ensureForeground();
        if (intent!=null && intent.getExtras()!=null) {
            handleIntent(intent);
        }

        // START_NOT_STICKY means the system does not restart the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Called when the app's task is removed; releaseTts applies the same isDone rule as
        // onDestroy.
        releaseTts();
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Runs on the worker queue after the engine initialises. It sets the locale and listener,
     * speaks a warm-up utterance, marks the manager continuous on the main thread, then continues
     * into resumeOrPlay. Any failure posts a flag clear and an abort to the main thread.
     */
    public void configureTts(final boolean auto, final Bundle extras) {
        workExecutor.enqueue(new Runnable() {
            public void run() {
                RemoteLogger.debug("StoryTextToSpeechService", "configureTTS start");
                try {
                    if (locale != null) {
                        ttsEngineRef.get().setLanguage(locale);
                    }
                    ttsEngineRef.get().setOnUtteranceProgressListener(new UtteranceProgressListener() {

                        @Override
                        public void onStart(String utteranceId) {

                            if(ttsController == null){
                                stopSpeaking();
                                return;
                            }


                            RemoteLogger.debug("StoryTextToSpeechService", "onStart " + utteranceId);
                            // The "-1" check is needed because a one-text story never emits "0".
                            // Either case is the first story utterance starting.
                            if (utteranceId.equalsIgnoreCase("0") || (segmentCount == 1 && utteranceId.equals("-1"))) {
                                StoryTextToSpeechService.this.ttsController.markAllDone();
                            }

                        }

                        @Override
                        public void onDone(String utteranceId) {

                            if(ttsController == null){
                                stopSpeaking();
                                return;
                            }


                            RemoteLogger.debug("StoryTextToSpeechService", "onDone " + utteranceId);
                            String temp = utteranceId;
                            // "-1" marks the final segment: the manager is reset with false and
                            // the engine stopped. Progress is still reported below, as 100.
                            if (temp != null && temp.equals("-1")) {
                                ttsController.resetSpeech(false);
                                try {
                                    ttsEngineRef.get().stop();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            try {
                                // Tag "-1" maps to segmentCount and any other tag to index plus
                                // one. For three segments: "0" gives 33, "1" gives 66 and "-1"
                                // gives 100. The "-init" warm-up tag is not numeric and reports
                                // nothing.
                                Integer idx = Integer.valueOf(utteranceId);
                                reportProgress(idx == -1 ? segmentCount : idx + 1, segmentCount);
                            } catch (NumberFormatException e1) {
                                e1.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(String utteranceId) {

                            if(ttsController == null){
                                stopSpeaking();
                                return;
                            }

                            RemoteLogger.debug("StoryTextToSpeechService", "onError " + utteranceId);
                            // Resets with true normally and with false once action 1006 has set
                            // fallbackMode.
                            ttsController.resetSpeech(!fallbackMode);
                            try {
                                ttsEngineRef.get().stop();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                        }
                    });


                    // The random "-init" tag keeps the warm-up apart from numeric segment tags.
                    // onStart ignores it, and onDone's number parse fails, so it never affects
                    // progress or completion.
                    String tag = UUID.randomUUID().toString() + "-init";
                    speakSegment("loaded", 0, tag);
                    speakSilence(2000,0, tag);
                    appContainer.postToMain(new Runnable() {
                        public void run() {
                            ttsController.setContinuous(true);
                        }
                    });
                    RemoteLogger.debug("StoryTextToSpeechService", "configureTTS end");
                    // Applies the manager's language and rate only if the flag is already set when
                    // read here on the worker thread.
                    if (ttsController.isContinuous()) {
                        applyLanguageAndRate();
                    }
                    resumeOrPlay(auto, extras);
                } catch (Exception e1) {
                    RemoteLogger.debug("StoryTextToSpeechService", "configureTTS failure");
                    e1.printStackTrace();
                    appContainer.postToMain(new Runnable() {
                        public void run() {
                            ttsController.setContinuous(false);
                            abortPlayback();
                        }
                    });
                }
            }
        });
    }
}
