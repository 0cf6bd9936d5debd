/*
 * Turns remote election feeds into streams that widget views subscribe to. When the app launches,
 * the publication is loaded with this class as its listener, and the feed that arrives supplies
 * the widget URL. fetchElectionWidget then maps that response into electionData, checks a session
 * counter kept in preferences, fetches the state list and starts polling results for the selected
 * state. Each poll's success goes to resultSubject, and the first success after a state is chosen
 * also pushes the header, summary and sponsor parts. Subscribing to any of the four data
 * observables also triggers a widget fetch, and a change to the display language preference
 * reloads everything with the new language.
 */
package app.election.widget;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.election.ElectionResponse;
import app.election.ElectionStateListResponse;
import app.election.SectionInfo2;
import app.election.SectionListResponse;
import app.election4.ElectionWidgetDialog;
import app.lifecycle.BaseComponent;
import app.lifecycle.NetworkComponent;
import app.logging2.RemoteLogger;
import app.prefs.PreferenceStore2;
import app.volley.VolleyCacheManager;
import app.volley.VolleyRequestHelper;
import news.app.SharedCacheHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import sponsor.ButtonData;
import sponsor.ElectionConfigModel;
import sponsor.ElectionData;
import sponsor.ElectionDataModel;
import sponsor.ElectionWidgetModel2;
import sponsor.SponsorData;

import com.google.gson.Gson;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.network.Response;
import com.fentatro.dorlavia.timespoints.gatewayimpl.network.GsonRequest;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.ActivityTracker;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.shared.election.EmptyWidgetDataException;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.SharedApplication;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ElectionWidgetPresenter extends BaseComponent implements PublicationsManager.PublicationListener, ActivityTracker.AppStateListener, VolleyCacheManager.CacheListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * PublishSubjects hand subscribers only the items emitted after they subscribe, so a view that
     * subscribes late misses earlier emissions until the next emit.
     */
    private PublishSubject<Response<ButtonData>> widgetSubject = PublishSubject.create();
    private PublishSubject<Response<ElectionData>> summarySubject = PublishSubject.create();
    private PublishSubject<Response<SponsorData>> footerSubject = PublishSubject.create();
    private PublishSubject<Response<ElectionDataModel>> resultSubject = PublishSubject.create();
    /**
     * Emits true each time resetWidget resets the session counter.
     */
    private PublishSubject<Boolean> sessionSubject = PublishSubject.create();
    private final String tag = ElectionWidgetPresenter.class.getSimpleName();
    private WidgetDataMapper mapper;
    private VolleyRequestHelper requestQueue;
    private String electionWidgetUrl;
    /**
     * Set just before the widget request is submitted and cleared when its response is mapped, so
     * repeated subscriptions don't start overlapping widget requests.
     */
    private volatile boolean loading = false;

    /**
     * Armed by showSelectedState and cleared by the first successful poll, so the cached widget
     * parts go out once per state selection.
     */
    private final AtomicBoolean cachedDataPending = new AtomicBoolean(false);

    private ElectionWidgetModel2 electionData;
    private SectionListResponse stateList;

    private Disposable stateDisposable;
    private Gson gson;
    private String languageParam;
    private URLS urls;

    public ElectionWidgetPresenter(Context context) {
        super(context);
        // Registers for app launch and app state callbacks, which drive the whole loading chain
        // and the pausing of polling.
        AppComponentManager.getInstance(getContext()).getActivityTracker().addListener(this);
    }

    private Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Casts the component manager for the context to SharedApplication and returns its
     * getCacheManager() result as the shared presenter.
     */
    public static ElectionWidgetPresenter getInstance(@NonNull Context context) {
        return ((SharedApplication) AppComponentManager.getInstance(context)).getCacheManager();
    }

    private VolleyRequestHelper getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = NetworkComponent.networkFactoryFor(getContext()).createMainLoader(tag);
        }
        return requestQueue;
    }

    public String getLanguage() {
        return languageParam;
    }
    @NonNull
    private SectionInfo2 getSelectedState() {
        final PreferenceStore2 preferences = getPreferences();

        if (preferences.contains("key_election_selected_state_item")) {
            final String stateName = preferences.getString("key_election_selected_state_item");
            if (TextUtils.isEmpty(stateName)) {
                return stateList.getList().get(0);
            }
            for (SectionInfo2 sectionInfo : stateList.getList()) {
                if (sectionInfo.getStateId().equalsIgnoreCase(stateName)) {
                    return sectionInfo;
                }
            }
        }
        return stateList.getList().get(0);
    }

    /**
     * Counts up only when the key already exists. resetSession writes it as 0, so counting starts
     * only after a reset. For example, a stored 2 becomes 3.
     */
    private void incrementSession() {
        final PreferenceStore2 preferences = getPreferences();
        if (preferences.contains("key_election_widget_session")) {
            final int session = preferences.getInt("key_election_widget_session", 0);
            RemoteLogger.debug(tag, "incrementElectionWidgetSession->" + session);
            preferences.putInt("key_election_widget_session", session + 1);
        }
    }

    /**
     * Decides whether the widget may show. It shows when there is no config, no reappearSession
     * value or no stored counter. With reappearSession "3", counters 0 to 3 hide the widget. A
     * counter of 4 removes the key and shows the widget, and incrementSession then stops counting
     * until the next reset.
     */
    private boolean checkSession(ElectionConfigModel electionWidgetData) {
        final PreferenceStore2 preferences = getPreferences();

        boolean show = true;

        if (electionWidgetData == null || TextUtils.isEmpty(electionWidgetData.getReappearSession())) {
            return show;
        }

        if (preferences.contains("key_election_widget_session")) {
            final int session = preferences.getInt("key_election_widget_session", 0);
            RemoteLogger.debug(tag, "disabledSession->" + session);
            RemoteLogger.debug(tag, "electionWidgetData.getReappearSession()->" + electionWidgetData.getReappearSession());
            if (session > Integer.parseInt(electionWidgetData.getReappearSession())) {
                // reset counter once the session count has passed the reappearSession number
                preferences.remove("key_election_widget_session");
            } else {
                show = false;
            }
        }
        return show;
    }

    private void resetSession() {
        // Notifies session subscribers first, then stops any running state poll, and then restarts
        // the counter at 0 so checkSession begins hiding the widget.
        sessionSubject.onNext(true);
        cancelStateTimer();
        final PreferenceStore2 preferences = getPreferences();
        preferences.putInt("key_election_widget_session", 0);
    }

    private boolean hasStates(SectionListResponse states) {
        boolean result = false;
        if (states != null && states.getList() != null && states.getList().size() > 0) {
            result = true;
        }
        return result;
    }

    /**
     * Shows nothing until a state list has been loaded. Any exception while showing the dialog is
     * printed and swallowed.
     */
    private void showStateDialog(@Nullable FragmentActivity activity) {
        if (activity != null && stateList != null) {
            try {
                final ElectionWidgetDialog dialog = new ElectionWidgetDialog();
                dialog.setArguments(new Bundle());
                final FragmentManager fm = activity.getSupportFragmentManager();
                if (fm != null) {
                    dialog.show(fm, "StateSelectionFragment");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Replaces every "<langId>" placeholder with the languageId of the publication language stored
     * in preferences. For example, "feed?lang=<langId>" with languageId 1 becomes "feed?lang=1".
     * Empty or null URLs, and URLs with no placeholder, come back unchanged.
     */
    private String appendLangId(String url) {
        final PublicationsManager.PubLang pubLang = PublicationsManager.PubLang.fromPreferences(getContext());
        if (!TextUtils.isEmpty(url) && url.contains("<langId>")) {
            url = url.replace("<langId>", pubLang.languageId + "");
        }
        return url;
    }

    /**
     * Synchronized with the loading flag, so that calls from several subscriptions start at most
     * one request at a time.
     */
    private synchronized void fetchElectionWidget() {
        if (loading) {
            return;
        }

        if(TextUtils.isEmpty(electionWidgetUrl)){
            return;
        }

        final GsonRequest request = GsonRequest.newRequest(ElectionResponse.createTypeAdapter(getGson()), electionWidgetUrl);
        RemoteLogger.debug(tag,"electionWidgetURl:"+electionWidgetUrl);
        request.setShouldCache(true);
        loading = true;
        getRequestQueue().submit(request);
        // observeOn(mainThread) comes before flatMap, so the mapping below and the session check
        // in onNext run on the main thread.
        request.observeResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Response<ElectionResponse>, Observable<Response<ElectionWidgetModel2>>>() {
                    @Override
                    public Observable<Response<ElectionWidgetModel2>> apply(@NonNull Response<ElectionResponse> electionResult) throws Exception {
                        // Cleared for both success and failure, so a failed fetch does not block
                        // later attempts.
                        loading = false;
                        if (electionResult.isSuccess()) {
                            setSelectedLanguage(electionResult.getData().getType());
                            return Observable.just(Response.createResponse(true, getMapperInstance().mapElectionData(electionResult.getData()), null));
                        } else {
                            electionResult.getException().printStackTrace();
                            return Observable.just(Response.createResponse(false, null, electionResult.getException()));
                        }
                    }
                }).subscribe(new DisposableOnNextObserver<Response<ElectionWidgetModel2>>() {
            @Override
            public void onNext(Response<ElectionWidgetModel2> value) {
                if (value.isSuccess()) {
                    electionData = value.getData();
                    if (checkSession(electionData.getConfig())) {
                        fetchStateList();
                    }
                }
                // Disposes after the first response, so each call handles exactly one result.
                dispose();
            }
        });
    }

    private void fetchStateList() {
        // Without a config there is no state list to load, so the parts already mapped are emitted
        // straight away. When electionData itself is null, emitCachedData emits nothing.
        if (electionData == null || electionData.getConfig() == null) {
            emitCachedData();
            return;
        }
        String url = electionData.getConfig().getStateListUrl();
        url = appendLangId(url);

        // With no state list URL nothing is fetched, and polling never starts.
        if (!TextUtils.isEmpty(url)) {
            final GsonRequest stateRequest = GsonRequest.newRequest(SectionListResponse.createAdapter(getGson()), url);
            RemoteLogger.debug(tag, "stateListUrl:"+url);
            stateRequest.setShouldCache(true);
            getRequestQueue().submit(stateRequest);
            stateRequest.observeResponse()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new DisposableOnNextObserver<Response<SectionListResponse>>() {
                        @Override
                        public void onNext(Response<SectionListResponse> value) {
                            if (value.isSuccess()) {
                                stateList = value.getData();
                                // Polling starts only for a non-empty list, because
                                // getSelectedState indexes entry 0.
                                if (hasStates(stateList)) {
                                    showSelectedState(getSelectedState());
                                }
                            }
                            dispose();
                        }
                    });
        }
    }

    private WidgetDataMapper getMapperInstance() {
        if (mapper == null) {
            mapper = new WidgetDataMapper();
        }
        return mapper;
    }

    @Override
    public void onStart() {
        // Creates the request queue and mapper eagerly so the first fetch doesn't pay for it.
        super.onStart();
        getRequestQueue();
        getMapperInstance();
    }

    private PreferenceStore2 getPreferences() {
        return SharedCacheHolder.createTracker(getContext());
    }

    @Override
    public void onFeedAvailable(String id, MasterFeedCacheEntry entry) {
        if (entry != null) {
            // Keeps the URLs so that a later language change can rebuild the widget URL without
            // reloading the publication.
            urls = entry.getFeed().getUrls();
            onUrlsLoaded(urls);
        }
    }

    private void onUrlsLoaded(URLS urls) {
        // The URL is read fresh from urls every time, so a language change replaces a fresh
        // "<langId>" placeholder rather than an already substituted value.
        electionWidgetUrl = urls.electionWidgetUrl();
        electionWidgetUrl = appendLangId(electionWidgetUrl);
        fetchElectionWidget();
        RemoteLogger.debug(tag, "Election Widget URL onPublicationLoaded ->"+electionWidgetUrl);
    }

    @Override
    public void onConnectivityChanged(boolean connected) {
    }

    @Override
    public void onAppStateChanged(boolean active) {
        // Stops the results poll and starts listening for preference changes. onAppLaunched
        // removes the listener again.
        cancelStateTimer();
        getPreferences().registerListener(this);
    }

    @Override
    public void onAppLaunched(boolean active) {
        // Loads the publication for the stored language with this class as the listener, which
        // leads to onFeedAvailable and the whole fetch chain. It then advances the session counter
        // for this launch.
        getPreferences().unregisterListener(this);
        final ManagersHub hub = ManagersHub.getInstance(getContext());
        final PublicationsManager.PubLang lang = PublicationsManager.PubLang.fromPreferences(getContext());
        hub.loadPublication(lang, this);
        incrementSession();
    }

    @Override
    public boolean isAutoStart() {
        return false;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only a change to the display language matters. With URLs already known, the widget is
        // refetched with the new language id; otherwise the publication is loaded first.
        if ("displayLanguageCode".equalsIgnoreCase(key)) {
            if (urls != null) {
                onUrlsLoaded(urls);
            } else {
                final ManagersHub hub = ManagersHub.getInstance(getContext());
                final PublicationsManager.PubLang lang = PublicationsManager.PubLang.fromPreferences(getContext());
                hub.loadPublication(lang, this);
            }
        }
    }

    public SectionListResponse getStateList() {
        return stateList;
    }

    @Override
    public void onConfigLoaded(String id, TranslationsCache translationsCache) {

    }

    @Override
    public void onPublicationError(String id, VolleyError error) {

    }

    @Override
    public void onPublicationReady(PublicationsManager.PubLang lang, MasterFeedCacheEntry feedEntry, TranslationsCache translationsCache) {
        RemoteLogger.debug(tag, "onPublicationLanguageLoaded called ->"+electionWidgetUrl);
    }

    /**
     * Each of the three subjects gets exactly one Response, either a success carrying the mapped
     * part or a failure carrying EmptyWidgetDataException when that part was absent from the feed.
     */
    private void emitCachedData() {
        if (electionData != null) {
            final ElectionData summary = electionData.getElectionData();
            final ButtonData widget = electionData.getHeader();
            final SponsorData sponsor = electionData.getSponsor();

            if (summary != null) {
                summarySubject.onNext(Response.createResponse(true, summary, null));
            } else {
                summarySubject.onNext(Response.createResponse(false, null, new EmptyWidgetDataException()));
            }
            if (widget != null) {
                widgetSubject.onNext(Response.createResponse(true, widget, null));
            } else {
                widgetSubject.onNext(Response.createResponse(false, null, new EmptyWidgetDataException()));
            }
            if(sponsor != null){
                footerSubject.onNext(Response.createResponse(true, sponsor, null));
            }else{
                footerSubject.onNext(Response.createResponse(false, null, new EmptyWidgetDataException()));
            }
        }
    }

    private void saveSelectedState(@NonNull SectionInfo2 item) {
        getPreferences().putString("key_election_selected_state_item", item.getStateId());
    }

    private void setSelectedLanguage(String s) {
        languageParam = s;
    }

    private void fetchElectionData(SectionInfo2 item, boolean emit) {
        // Needs a loaded config and a non-empty state id. Without them a poll tick does nothing.
        if (electionData == null || electionData.getConfig() == null || TextUtils.isEmpty(item.getStateId())) {
            return;
        }
        String electionDataUrl = electionData.getConfig().getElectionDataUrl();

        if (TextUtils.isEmpty(electionDataUrl)) {
            return;
        }

        // Fills in the state id before the language id. For example,
        // "results/<stateId>?l=<langId>" for state "UP" becomes "results/UP?l=1".
        if (electionDataUrl.contains("<stateId>")) {
            electionDataUrl = electionDataUrl.replace("<stateId>", item.getStateId());
        }

        electionDataUrl = appendLangId(electionDataUrl);

        RemoteLogger.debug(tag, "electionDataUrl:"+electionDataUrl);

        final GsonRequest request = GsonRequest.newRequest(ElectionStateListResponse.createAdapter(getGson()), electionDataUrl);
        // Caching is off so that every poll reaches the server for current counts.
        request.setShouldCache(false);
        getRequestQueue().submit(request);
        final SectionInfo2 stateItem = item;
        final boolean emitData = emit;
        request.observeResponse()
                .observeOn(Schedulers.io())
                .flatMap(new Function<Response<ElectionStateListResponse>, Observable<Response<ElectionDataModel>>>() {
            @Override
            public Observable<Response<ElectionDataModel>> apply(@NonNull Response<ElectionStateListResponse> electionResult) throws Exception {
                if (electionResult.isSuccess()) {
                    // Builds the model from the config captured at fetch time and the language set
                    // by the last widget fetch.
                    return Observable.just(Response.createResponse(true, getMapperInstance().buildResult(electionResult.getData(), electionData.getConfig(), stateItem.getDisplayName(), getLanguage()), null));
                } else {
                    electionResult.getException().printStackTrace();
                    return Observable.just(Response.createResponse(false, null, electionResult.getException()));
                }
            }
        }).subscribe(new DisposableOnNextObserver<Response<ElectionDataModel>>() {
            @Override
            public void onNext(Response<ElectionDataModel> electionResult) {
                // Failed polls emit nothing, so subscribers keep the last good result.
                if (electionResult.isSuccess()) {
                    // Only the first successful result sends the cached widget parts, and they go
                    // out before that result.
                    if (cachedDataPending.compareAndSet(true, false)) {
                        emitCachedData();
                    }
                    resultSubject.onNext(Response.createResponse(true, electionResult.getData(), null));
                }
                dispose();
            }
        });
    }

    public void cancelStateTimer(){
        if (stateDisposable != null && !stateDisposable.isDisposed()) {
            stateDisposable.dispose();
            stateDisposable = null;
        }
    }

    /**
     * Does nothing until the widget config is loaded. It replaces any running poll, so only one
     * state is polled at a time, and it re-arms the one-time emit of the cached parts.
     */
    public void showSelectedState(final SectionInfo2 item) {

        if (electionData == null || electionData.getConfig() == null || item == null) {
            return;
        }

        cancelStateTimer();
        cachedDataPending.set(true);

        try {
            // The state is saved before the interval value is parsed, so it persists even when
            // polling can't start.
            saveSelectedState(item);
            // polls the state's results at the configured interval; the first successful result also emits the cached widget parts
            stateDisposable = Observable.interval(0, Integer.parseInt(electionData.getConfig().getRefreshInterval()), TimeUnit.SECONDS, Schedulers.io())
                    .distinct()
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(new DisposableOnNextObserver<Long>() {
                        @Override
                        public void onNext(Long value) {
                            fetchElectionData(item, value == 0);
                        }
                    });
        } catch (Exception ignore) {ignore.printStackTrace();}
    }

    /**
     * Besides resetting the counter, this stops the active results poll.
     */
    public void resetWidget() {
        resetSession();
    }

    public void showStateSelection(FragmentActivity activity) {
        showStateDialog(activity);
    }

    /**
     * Each subscription also requests the widget feed, which in turn leads to results on this
     * subject. The loading flag drops duplicate calls while a request is in flight.
     */
    public Observable<Response<ElectionDataModel>> getResultObservable() {
        return resultSubject
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        fetchElectionWidget();
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Each subscription also calls fetchElectionWidget, which feeds this subject through
     * emitCachedData.
     */
    public Observable<Response<ButtonData>> getWidgetObservable() {
        return widgetSubject
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        fetchElectionWidget();
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Each subscription also triggers a widget fetch, and the sponsor part reaches this subject
     * through emitCachedData.
     */
    public Observable<Response<SponsorData>> getFooterObservable() {
        return footerSubject
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        fetchElectionWidget();
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Each subscription also calls fetchElectionWidget, and emitCachedData pushes the mapped
     * election summary, or its empty-data failure, to this subject.
     */
    public Observable<Response<ElectionData>> getSummaryObservable() {
        return summarySubject
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        fetchElectionWidget();
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Unlike the other getters, subscribing here starts no fetch.
     */
    public Observable<Boolean> getSessionObservable() {
        return sessionSubject;
    }

}
