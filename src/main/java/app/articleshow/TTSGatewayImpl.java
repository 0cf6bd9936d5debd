/*
 * Plays an article aloud through text-to-speech and exposes reactive state for it. playTTS emits
 * PROCESSING through TTSServiceImpl, loads the publication, then checks whether notifications are
 * enabled. If they are not, a confirm dialog and the shared toggle subject decide whether to go
 * on. Playback fetches the article detail with a POST request and, once the speech manager is
 * ready, starts reading and emits PLAYING on that call's own result subject. Refusals and request
 * errors emit a STOP response with a message on the same subject, while playingSubject is shared
 * by all calls, set true by playTTS and false only by stopTTS.
 */
package app.articleshow;

import android.content.Context;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.analytics.NotificationDialogController;
import app.analytics2.NotificationEnabledData;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.dialog.SubscribeConfirmDialog;
import app.dialog.SubscribeConfirmDialog.ConfirmListener;
import app.feed.AppUtils;
import app.feed.ToggleSubject;
import app.notification4.NotificationEnabledManager;
import app.resources2.StringIds;
import app.volley.VolleyRequestHelper;

import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSEnableStateResponse;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSResponse;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSState;
import com.fentatro.dorlavia.gateway.gateway.TTSGateway;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.common.GenericDetailItem;
import com.ixvevel.np.data.model.news.detail.NEWSDETAIL;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.manager.PublicationsManager.PublicationListener;
import com.ixvevel.np.shared.manager.TTSNotificationInteractor;
import com.ixvevel.np.shared.manager.UserLocationManager;
import com.ixvevel.np.shared.ui.fragment.news.detail.tts.TextToSpeechDataManager;

import network.json.RawJsonPostRequest;

import io.reactivex.subjects.BehaviorSubject;

public class TTSGatewayImpl implements TTSGateway {
    private final Context context;
    private final TextToSpeechDataManager ttsManager;
    private final VolleyRequestHelper requestQueue;
    private final NotificationEnabledManager cache;
    private final TTSServiceImpl ttsService;
    /**
     * Starts at false, so a new subscriber of observeTTSPlaying gets a value at once; a
     * BehaviorSubject replays its latest value to each new subscriber.
     */
    private final BehaviorSubject<Boolean> playingSubject;

    public TTSGatewayImpl(Context context, VolleyRequestHelper requestQueue,
            TTSServiceImpl ttsService) {
        this.playingSubject = BehaviorSubject.createDefault(false);
        this.context = context;
        // The speech manager and the notification-state manager come from process-wide getInstance
        // lookups, not from the constructor arguments.
        this.ttsManager = TextToSpeechDataManager.getInstance(context);
        this.cache = NotificationEnabledManager.Companion.getInstance(context);
        this.requestQueue = requestQueue;
        this.ttsService = ttsService;
    }

    /**
     * Runs after the publication is loaded. It reads the notification-enabled state once, then
     * either fetches and plays directly or asks the user first.
     */
    private void checkAndPlay(LoadDetailParameters params, BehaviorSubject<TTSResponse> result,
            MasterFeedCacheEntry entry, PubLang lang) {
        DisposableOnNextObserver<NotificationEnabledData> obs = new DisposableOnNextObserver<NotificationEnabledData>() {
            @Override
            public void onNext(NotificationEnabledData o) {
                // Disposing on the first value means later emissions of the dialog flow cannot
                // start a second dialog or playback for the same request.
                dispose();
                if (!o.getEnabled()) {
                    requestNotificationPermission(params, result, entry, lang);
                    return;
                }
                fetchAndPlay(params, result, entry);
            }
        };
        // observeOn makes onNext, and so the dialog or the request it starts, run on the Android
        // main thread.
        getNetworkClient(context).fetchDialogFlow(context, true)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(obs);
    }

    /**
     * Extras handed to startReading: the title as a string, the item's footer under the imageUrl
     * key, and index 0, alongside the size of 1 set in startPlayback.
     */
    private Bundle buildNotificationBundle(GenericDetailItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("title", item.getTitle().toString());
        bundle.putString("imageUrl", item.getFooter());
        bundle.putInt("currentIndex", 0);
        return bundle;
    }

    /**
     * The request URL is the article URL with a value appended by AppUtils: the manager's last
     * location when a UserLocationManager instance exists, otherwise the literal "default".
     */
    private String buildCacheKey(LoadDetailParameters params) {
        UserLocationManager location = UserLocationManager.getInstance(context);
        if (location != null) {
            return AppUtils.appendCountryCode(params.getArticleUrl(),
                    location.getLastLocation());
        }
        return AppUtils.appendCountryCode(params.getArticleUrl(), "default");
    }

    private NotificationDialogController getNetworkClient(Context context) {
        return this.cache.getWorker();
    }

    /**
     * Posts for the article detail. The success listener defers playback through the speech
     * manager, and the error listener routes to sendVolleyError.
     */
    private void fetchNewsDetail(LoadDetailParameters params,
            BehaviorSubject<TTSResponse> result, MasterFeedCacheEntry lang) {
        RawJsonPostRequest<NEWSDETAIL> request = new RawJsonPostRequest<NEWSDETAIL>(NEWSDETAIL.class,
                buildCacheKey(params),
                new VolleyResponse.ResponseListener<NEWSDETAIL>() {
                    @Override
                    public void onResponse(VolleyResponse<NEWSDETAIL> volleyResponse, NEWSDETAIL data) {
                        // Starting is handed to runWhenReady, so the speech manager decides when
                        // reading can begin, rather than reading straight from the network
                        // callback.
                        ttsManager.runWhenReady(() -> startPlayback(data, params, result));
                    }

                    private void startPlayback(NEWSDETAIL data,
                            LoadDetailParameters params,
                            BehaviorSubject result) {
                        // The notification interactor is given a size of 1 before reading starts,
                        // because a single article is read.
                        TTSNotificationInteractor.getInstance(context).setSize(1);
                        ttsManager.startReading(context, data.getItem(),
                                PubLang.fromKey(params.getPublicationInformation().getPublLangId()),
                                null,
                                buildNotificationBundle(data.getItem()));
                        // PLAYING is emitted right after startReading is called; the engine's own
                        // start and stop events reach observers through TTSServiceImpl.
                        result.onNext(TTSResponse.createResponse(true, TTSState.PLAYING, null));
                    }
                },
                volleyError -> sendVolleyError(result, volleyError)) {
            // Attaches the master feed data and the source name to the parsed model.
            @Override
            protected NEWSDETAIL createModel() throws IllegalAccessException, InstantiationException {
                NEWSDETAIL itemObject = super.createModel();
                // setup receives the feed URLs from the publication's master feed entry, which is
                // why that entry is passed down from onPublicationReady.
                itemObject.setup(lang.getFeed().getUrls(), null, null);
                itemObject.setSourceId(context.getResources().getString(StringIds.SOURCE_ID));
                return itemObject;
            }
        };
        this.requestQueue.submit(request);
    }

    private void applyTtsConfig(int langCode, BehaviorSubject<Boolean> reference) {
        ttsManager.setLanguage(context, AppUtils.getLanguageNameForCode(context, langCode));
        reference.onNext(true);
    }

    @Override
    public Observable<Boolean> configureTTS(int langCode) {
        // The subject keeps the true value, so a caller who subscribes after runWhenReady has
        // already fired still receives it.
        final BehaviorSubject<Boolean> reference = BehaviorSubject.create();
        ttsManager.runWhenReady(() -> applyTtsConfig(langCode, reference));
        return reference;
    }

    private void sendTtsEnabledState(int langCode,
            BehaviorSubject<TTSEnableStateResponse> reference) {
        // Reports whether the engine supports the language name mapped from langCode, paired with
        // that same code.
        reference.onNext(
                TTSEnableStateResponse.createResponse(
                        ttsManager.isLanguageSupported(
                                AppUtils.getLanguageNameForCode(context, langCode)), langCode));
    }

    @Override
    public Observable<TTSEnableStateResponse> isTTSEnabledForThisLanguage(int langCode) {
        final BehaviorSubject<TTSEnableStateResponse> reference = BehaviorSubject.create();
        ttsManager.runWhenReady(() -> sendTtsEnabledState(langCode, reference));
        return reference;
    }

    @Override
    public Observable<Boolean> observeTTSPlaying() {
        return this.playingSubject;
    }

    @Override
    public void stopTTS() {
        // playingSubject is set to false whether or not any speech was running.
        ttsManager.stopIfRunning(context);
        this.playingSubject.onNext(false);
    }

    @Override
    public Observable<TTSResponse> playTTS(LoadDetailParameters params) {
        // Marked playing before any loading starts, so observers see true while the publication,
        // the dialog or the request is still pending.
        this.playingSubject.onNext(true);
        // Each call gets a fresh result subject for its own outcome; subjects returned by earlier
        // calls are left as they were.
        BehaviorSubject<TTSResponse> result = BehaviorSubject.create();
        // PROCESSING for this article ID goes out on the shared event stream before the
        // asynchronous chain begins.
        ttsService.emitProcessing(params.getArticleID());
        final PubLang lang = PubLang
                .fromKey(params.getPublicationInformation().getPublLangId());
        ManagersHub.getInstance(context).loadPublication(
                lang, new PublicationListener() {

                    @Override
                    public void onPublicationReady(PubLang key,
                            MasterFeedCacheEntry entry, TranslationsCache translation) {
                        checkAndPlay(params, result, entry, key);
                    }

                    @Override
                    public void onPublicationError(String s, VolleyError volleyError) {
                        // A failed publication load is reported as STOP with the Volley error's
                        // message.
                        result.onNext(
                                TTSResponse.createResponse(false, TTSState.STOP,
                                        volleyError.getMessage()));
                    }

                    // Only the ready and error callbacks drive playback; the config and feed
                    // callbacks are left empty.
                    @Override
                    public void onConfigLoaded(String pubCode,
                            TranslationsCache translationsCache) {
                    }

                    @Override
                    public void onFeedAvailable(String pubCode, MasterFeedCacheEntry entry) {
                    }
                });
        return result;
    }

    private void requestNotificationPermission(LoadDetailParameters params,
            BehaviorSubject<TTSResponse> result, MasterFeedCacheEntry entry, PubLang lang) {
        // Tapping confirm checks the toggle subject before playing; closing the dialog reports
        // STOP with "Notification not allowed".
        SubscribeConfirmDialog.showConfirmDialog(context, lang, "Triggered from read aloud",
                new ConfirmListener() {
                    @Override
                    public void onTap() {
                        checkNotificationAllowed(params, result, entry);
                    }

                    @Override
                    public void onClose() {
                        result.onNext(TTSResponse.createResponse(false, TTSState.STOP,
                                "Notification not allowed"));
                    }
                });
    }

    private void fetchAndPlay(LoadDetailParameters params, BehaviorSubject<TTSResponse> result,
            MasterFeedCacheEntry entry) {
        fetchNewsDetail(params, result, entry);
    }

    private static void sendVolleyError(BehaviorSubject<TTSResponse> result,
            VolleyError volleyError) {
        result.onNext(TTSResponse.createResponse(false, TTSState.STOP, volleyError.getMessage()));
    }

    private void checkNotificationAllowed(LoadDetailParameters params,
            BehaviorSubject<TTSResponse> result, MasterFeedCacheEntry entry) {
        DisposableOnNextObserver<Boolean> observer = new DisposableOnNextObserver<Boolean>() {
            @Override
            public void onNext(Boolean subscribed) {
                // Disposing after the first toggle value keeps one tap from starting playback
                // again on later toggles.
                dispose();
                if (subscribed) {
                    fetchAndPlay(params, result, entry);
                } else {
                    result.onNext(TTSResponse
                            .createResponse(false, TTSState.STOP, "Notification not allowed"));
                }
            }
        };
        // The first value the shared ToggleSubject delivers after subscribing decides whether
        // playback goes on or STOP is reported.
        ToggleSubject.INSTANCE.getSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
