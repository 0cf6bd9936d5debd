/*
 * Keeps text-to-speech state for one app-wide instance, reached through getInstance. onPrepare
 * creates an engine only to probe languages. onInit then builds a language-name-to-Locale map on a
 * pool thread, shuts the engine down, marks the component ready and answers queued validity
 * callbacks on the main thread. Speaking is requested from StoryTextToSpeechService through
 * intents that carry an action code. nextSpeechData, hasNext and hasPrevious hand out LanguageItem
 * texts, either for the one detail item given to startReading or by walking the flattened sections
 * list. Listener notifications are posted to the main thread and iterate over a copy of the
 * listener list.
 */
package com.ixvevel.np.shared.ui.fragment.news.detail.tts;

import app.ads.model.AdModelBase;
import app.ads.model.HtmlTextItem;
import app.attribution.CrashReporter;
import app.feed.AppContinueScheduler;
import app.feed.AppUtils;
import app.feed.CtnPersonalisedAbManager;
import app.image.RequestFuture;
import app.lifecycle.AppComponent;
import app.lifecycle.BaseComponent;
import app.lifecycle.NetworkComponent;
import app.logging2.RemoteLogger;
import app.notification2.LanguageItem;
import app.resources2.StringIds;
import app.volley.VolleyRequestHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.common.GenericDetailItem;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.data.model.news.detail.MOVIEDETAILITEM;
import com.ixvevel.np.data.model.news.detail.NEWSDETAIL;
import com.ixvevel.np.data.model.news.detail.NEWSDETAILITEM;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.manager.SharedApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.concurrent.ExecutionException;

import network.json.RawJsonPostRequest;

/**
 * Registered as an app component whose getOrder returns 1. Fields here are written from the main
 * thread and, for localeMap and localesReady, from a pool thread in onInit.
 */
public class TextToSpeechDataManager extends BaseComponent implements TextToSpeech.OnInitListener {
    /**
     * Groups of list items that buildFromItems reads as one flat list, with itemCount bounding the
     * flat index; sendServiceAction sets it to null.
     */
    private List<List<GenericListItem>> sections;
    private List<TtsStateListener> listeners;
    /**
     * Callbacks waiting for the locale probe, keyed by the language name they asked about;
     * updateTtsValidity empties it once the probe ends.
     */
    private Map<String, ArrayList<TtsValidityCallback>> itemValidity;
    /**
     * Language name sent to the service as lang_name; setLanguage stores Marathi as hindi.
     */
    private String language;
    private boolean paused;
    private boolean allDone;
    private boolean continuous;
    private VolleyRequestHelper ttsManager;
    /**
     * Weak reference to the engine used only to test which locales are available; onInit shuts
     * that engine down after the probe.
     */
    private WeakReference<TextToSpeech> ttsRef;
    /**
     * Maps lower-case display language names to Locales; null until onInit builds it.
     */
    private Map<String, Locale> localeMap;
    /**
     * Rate sent with each start intent: 0.9 after setLanguage is given Marathi, otherwise 1.0.
     */
    private float speechRate;
    private boolean localesReady;
    private PubLang pubLang;
    private GenericDetailItem detailItem;
    private boolean speaking;
    /**
     * Flat position across sections; -1 means before the first item, so the first
     * nextSpeechData(context, true) moves to 0.
     */
    private int currentIndex = -1;
    private int itemCount;
    /**
     * True after startReading, so nextSpeechData returns the one detail item instead of walking
     * sections; sendServiceAction clears it.
     */
    private boolean singleItemMode;

    /**
     * Receives one answer on whether the probed engine can speak a language: at once if ready is
     * already set, otherwise after the probe.
     */
    public interface TtsValidityCallback {
        void setTTSValidity(boolean state);
    }

    /**
     * Every callback runs on the main thread with the current detail item's UID, or an empty
     * string when no item is set.
     */
    public interface TtsStateListener {
        void onReset(String uid);

        void onSpeechStopped(String uid);

        void onSpeechStarted(String uid);

        void onSpeechProgress(String uid, float progress);
    }

    public TextToSpeechDataManager(Context context) {
        super(context);
        this.speechRate = 1.0f;
        this.paused = false;
        this.continuous = false;
        this.speaking = false;
        this.localesReady = false;
        this.listeners = new ArrayList<>();
        this.itemValidity = new HashMap<>();
    }

    @Override
    public int getOrder() {
        return 1;
    }

    /**
     * The add is posted to the main thread so it is ordered with the notify loops that run there;
     * null and duplicates are ignored.
     */
    public void addListener(final TtsStateListener ttsNewsFragment) {
        getAppComponent().postToMain(new Runnable() {
            @Override
            public void run() {
                if (ttsNewsFragment != null && !listeners.contains(ttsNewsFragment)) {
                    listeners.add(ttsNewsFragment);
                }
            }
        });
    }

    /**
     * When ready is true the answer is given at once from localeMap; otherwise the callback is
     * queued under lang, and a callback already queued for that language is not added twice.
     */
    public void addValidityCallback(String lang, TtsValidityCallback callback) {
        if (callback != null) {
            if (ready) {
                callback.setTTSValidity(isLanguageSupported(lang));
            } else if (itemValidity.containsKey(lang)) {
                ArrayList<TtsValidityCallback> callbacks = itemValidity.get(lang);
                if (callbacks != null && !callbacks.contains(callback)) {
                    callbacks.add(callback);
                }
            } else {
                ArrayList<TtsValidityCallback> callbacks = new ArrayList<>();
                callbacks.add(callback);
                itemValidity.put(lang, callbacks);
            }
        }
    }

    /**
     * Switches to single-item mode for storyItem and adds the listener directly, not posted as in
     * addListener. pubLang later picks the language name in buildSpeechData, and
     * startSpeechService then sends the start intent.
     */
    public void startReading(Context context, GenericDetailItem storyItem, PubLang lang, TtsStateListener listener, Bundle notificationData) {
        singleItemMode = true;
        pubLang = lang;
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        detailItem = storyItem;
        startSpeechService(context, notificationData);
    }

    /**
     * Resuming clears allDone and sends onSpeechStopped to listeners through
     * notifyListenersUid(false); pausing only records the flag.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            this.allDone = false;
            notifyListenersUid(false);
        }
    }

    public void setContinuous(boolean continuous) {
        this.continuous = continuous;
    }

    public void setLanguage(Context context, String language) {
        // The language changes only when none is set yet, or a non-empty name is given that differs
        // or arrives while the rate is slowed.
        // Any change resets the rate to 1.0. For example, "Marathi" becomes "hindi" at rate 0.9.
        if (context != null && (this.language == null || (!TextUtils.isEmpty(language) && (!this.language.equalsIgnoreCase(language) || this.speechRate != 1.0f)))) {
            this.speechRate = 1.0f;
            // Marathi is spoken with the Hindi voice; getLocale and isLanguageSupported apply the
            // same mapping, so all three agree.
            if ("marathi".equalsIgnoreCase(language)) {
                this.speechRate = 0.9f;
                language = "hindi";
            }
            this.language = language;
        }
    }

    /**
     * Clears allDone and the speaking guard, so startSpeechService can send another start.
     * speechService true reports onSpeechStarted and false reports onSpeechStopped.
     */
    public void resetSpeech(boolean speechService) {
        this.allDone = false;
        notifyListenersUid(speechService);
        speaking = false;
    }

    /**
     * Progress is passed on unchanged. The posted loop copies the listener list first, so changes
     * made during callbacks do not disturb the iteration.
     */
    public void notifyProgress(final float progress) {
        RemoteLogger.debug("TextToSpeechDataManager", " setTTSProgress " + progress);
        if (listeners != null && listeners.size() > 0) {
            getAppComponent().postToMain(new Runnable() {
                @Override
                public void run() {
                    ArrayList<TtsStateListener> all = new ArrayList<>(listeners);
                    for (TtsStateListener listener : all) {
                        listener.onSpeechProgress(detailItem != null ? detailItem.getUID() : "", progress);
                    }
                }
            });
        }
    }

    /**
     * Sets the flag read by isDone and tells listeners to reset; setPaused(false) and resetSpeech
     * clear it again.
     */
    public void markAllDone() {
        allDone = true;
        notifyListenersReset();
    }

    /**
     * Sends action code 1006 with the notification bundle; sendServiceAction then clears the
     * reading state.
     */
    public void stopFromNotification(Context context, Bundle notificationData) {
        Intent intent = createServiceIntent(context);
        intent.putExtra("notification_data", notificationData);
        sendServiceAction(context, intent, 1006);

    }

    /**
     * Only when the service is running is action code 1002 sent, so only then is the reading state
     * cleared.
     */
    public void stopIfRunning(Context context) {
        if (AppContinueScheduler.isServiceRunning(getContext(), StoryTextToSpeechService.class)) {
            Intent intent = createServiceIntent(context);
            sendServiceAction(context, intent, 1002);
        }
    }

    public void removeListener(final TtsStateListener ttsNewsFragment) {
        getAppComponent().postToMain(new Runnable() {
            @Override
            public void run() {
                if (ttsNewsFragment != null && listeners.contains(ttsNewsFragment)) {
                    listeners.remove(ttsNewsFragment);
                }
            }
        });
    }

    /**
     * Removes a callback that is still queued; after the probe has answered a language, its entry
     * is already gone and this does nothing.
     */
    public void removeValidityCallback(String lang, TtsValidityCallback callback) {
        if (callback != null && itemValidity.containsKey(lang)) {
            ArrayList<TtsValidityCallback> callbacks = itemValidity.get(lang);
            if (callbacks != null && callbacks.contains(callback)) {
                callbacks.remove(callback);
            }
        }
    }

    /**
     * Creates the loader that buildFromItems submits to, and an engine with this object as init
     * listener; onInit follows asynchronously.
     */
    @Override
    public void onPrepare() {
        super.onPrepare();
        ttsManager = NetworkComponent.networkFactoryFor(context).createMainLoader("TTSManager");
        ttsRef = new WeakReference<>(new TextToSpeech(context, this, "com.google.android.tts"));
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Lookup is case-insensitive through lower-casing. It returns null before the probe, for
     * unknown names, and for english when no English locale was found.
     */
    public Locale getLocale(String lang) {
        if (lang == null || localeMap == null) {
            return null;
        }
        if ("marathi".equalsIgnoreCase(lang)) {
            lang = "hindi";
        }
        return localeMap.get(lang.toLowerCase());
    }

    /**
     * On success the probe runs on a pool thread. On failure only a log line is written:
     * markAsReady and updateTtsValidity are not reached on this path, so queued validity callbacks
     * get no answer from it.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            getAppComponent().executeOnPool(new Runnable() {
                @Override
                public void run() {
                    // Only a weak reference holds the engine, so it may already be collected; then
                    // nothing is recorded and readiness is not marked.
                    if (!(ttsRef == null || ttsRef.get() == null)) {
                        try {
                            // Every JVM locale is tried. Only those with a three-letter ISO3
                            // country for which the engine returns 1 (LANG_COUNTRY_AVAILABLE) are
                            // kept.
                            Locale[] locales = Locale.getAvailableLocales();
                            // Maps lower-case display language to the locale the engine supports;
                            // English is picked apart, preferring the Indian variant
                            Map<String, Locale> map = new HashMap<>();
                            Locale indUS = null;
                            for (Locale l : locales) {
                                // A failure on one locale, such as getISO3Country throwing
                                // MissingResourceException inside the condition, is swallowed so
                                // the loop moves on.
                                try {
                                    if (!(TextUtils.isEmpty(l.getISO3Country()) || l.getISO3Country().length() != 3 || ttsRef.get().isLanguageAvailable(l) != 1)) {
                                        String language = null;
                                        try {
                                            language = l.getISO3Language();
                                        } catch (MissingResourceException e) {
                                            e.printStackTrace();
                                        }
                                        // English locales never go into the map under their own
                                        // name. indUS takes the first English locale, then any
                                        // later one whose ISO3 country is ind, but only while the
                                        // map has no english key; the Hindi branch is what adds
                                        // that key.
                                        if ("eng".equalsIgnoreCase(language)) {
                                            String c = null;
                                            try {
                                                c = l.getISO3Country();
                                            } catch (MissingResourceException e2) {
                                                e2.printStackTrace();
                                            }
                                            if ((!map.containsKey(l.getDisplayLanguage().toLowerCase())) && (indUS == null || "ind".equalsIgnoreCase(c))) {
                                                indUS = l;
                                            }
                                        } else {
                                            // Display names use the default locale. Example: with
                                            // en_US, hi_IN and en_IN in that order, at hi_IN indUS
                                            // is en_US, which is not "English (India)", so english
                                            // maps to hi_IN. en_IN is then skipped because english
                                            // already exists.
                                            if ("hindi".equalsIgnoreCase(l.getDisplayLanguage().toLowerCase())) {
                                                if (indUS == null || !indUS.getDisplayName().equalsIgnoreCase("English (India)")) {
                                                    map.put("english", l);
                                                } else {
                                                    map.put("english", indUS);
                                                }
                                            }
                                            map.put(l.getDisplayLanguage().toLowerCase(), l);
                                        }
                                    }
                                } catch (Exception e3) {
                                }
                            }
                            // indUS may still be null. In that case "english" is present with a
                            // null locale, so isLanguageSupported returns true while getLocale
                            // returns null.
                            if (!map.containsKey("english")) {
                                map.put("english", indUS);
                            }
                            // Adds bengali as an alias for the same locale, so either name passes
                            // isLanguageSupported.
                            if (map.containsKey("bangla")) {
                                map.put("bengali", map.get("bangla"));
                            }
                            if (map.size() > 0) {
                                localeMap = map;
                                localesReady = true;
                            }
                            // The engine served only the probe, so it is stopped and shut down
                            // here; speech is requested from StoryTextToSpeechService instead.
                            try {
                                if (!(ttsRef == null || ttsRef.get() == null)) {
                                    ttsRef.get().stop();
                                    ttsRef.get().shutdown();
                                }
                            } catch (Exception e6) {
                                e6.printStackTrace();
                            }
                        } catch (Error e5) {
                            CrashReporter.logException(getContext(), e5);
                        }
                        // Readiness is marked even after an Error, so later addValidityCallback
                        // calls are answered directly from whatever localeMap holds.
                        markAsReady();
                        updateTtsValidity();
                    }
                }
            });
            RemoteLogger.debug("TTSManager", "TTS Engine init success");
            return;
        }
        RemoteLogger.debug("TTSManager", "TTS Engine init failed");
    }

    private Intent createServiceIntent(Context context) {
        return new Intent(context, StoryTextToSpeechService.class);
    }

    /**
     * After handing the action to the service, this resets the index, sections, detail item, mode
     * and speaking guard, so a new session can start. If starting the service throws, that state
     * is left as it was.
     */
    private void sendServiceAction(Context context, Intent intent, int action) {
        if (context != null) {
            try {
                intent.putExtra("action", action);
                AppUtils.startServiceCompat(context, intent);
                currentIndex = -1;
                sections = null;
                detailItem = null;
                singleItemMode = false;
                speaking = false;
            } catch (Exception e) {
            }
        }
    }

    /**
     * The speaking guard makes repeated starts do nothing until resetSpeech or sendServiceAction
     * clears it. The intent carries action code 1003 plus the current rate and the language name
     * from setLanguage.
     */
    private void startSpeechService(Context context, Bundle notificationData) {
        if (!speaking && context != null) {
            speaking = true;
            Intent intent = createServiceIntent(context);
            intent.putExtra("action", 1003);
            intent.putExtra("speech_rate", speechRate);
            intent.putExtra("lang_name", language);
            intent.putExtra("notification_data", notificationData);
            AppUtils.startServiceCompat(context, intent);
        }
    }

    /**
     * In single-item mode the same item is rebuilt on every call, whatever up is. Otherwise the
     * index moves before the check, even when null is returned. Example: with itemCount 3 and
     * index 2, moving up gives 3 and null, after which hasNext is false.
     */
    public LanguageItem nextSpeechData(Context context, boolean up) {
        if (singleItemMode) {
            if (detailItem != null) {
                return buildSpeechData(context);
            }
            return null;
        }
        if (up) {
            currentIndex++;
        } else {
            currentIndex--;
        }
        if (currentIndex > -1 && sections != null && currentIndex < itemCount) {
            return buildFromItems(context);
        }
        return null;
    }

    /**
     * Texts are ordered as the title, then for movie items one "key value" line per extra, then
     * each non-empty HTML block split by splitText. Any detail item that is not a NEWSDETAILITEM
     * is cast to MOVIEDETAILITEM.
     */
    private LanguageItem buildSpeechData(Context context) {
        AdModelBase adItem;
        ArrayList<CharSequence> speechTextList = new ArrayList<>();
        List<AdModelBase> inlineItems;
        if (detailItem instanceof NEWSDETAILITEM) {
            NEWSDETAILITEM detailItem = (NEWSDETAILITEM) this.detailItem;
            inlineItems = detailItem.getInlineItems();
            CharSequence title = detailItem.getTitle();
            speechTextList.add(title);
            for (Iterator<AdModelBase> it = inlineItems.iterator(); it.hasNext(); ) {
                adItem = it.next();
                if ((adItem instanceof HtmlTextItem)) {
                    CharSequence html = ((HtmlTextItem) adItem).getText();
                    if (!TextUtils.isEmpty(html)) {
                        speechTextList.addAll(splitText(html));
                    }
                }
            }
        } else {
            MOVIEDETAILITEM detailItem2 = (MOVIEDETAILITEM) detailItem;
            CharSequence heading = detailItem2.getTitle();
            speechTextList.add(heading);
            List<Map.Entry<String, Object>> subHeadings = detailItem2.getExtras();
            if (subHeadings != null) {
                for (Map.Entry entry : subHeadings) {
                    speechTextList.add(((String) entry.getKey()) + " " + entry.getValue());
                }
            }
            inlineItems = detailItem2.getBlocks();
            for (Object aInlineItems : inlineItems) {
                adItem = (AdModelBase) aInlineItems;
                if ((adItem instanceof HtmlTextItem)) {
                    CharSequence html = ((HtmlTextItem) adItem).getText();
                    if (!TextUtils.isEmpty(html)) {
                        speechTextList.addAll(splitText(html));
                    }
                }
            }
        }
        LanguageItem languageItem = new LanguageItem();
        String code = getLanguageCode(pubLang);
        if (TextUtils.isEmpty(code) && pubLang == null) {
            return null;
        }
        // The numeric id from getLanguageCode is parsed back to an int to look up the language
        // name for the service.
        languageItem.setLanguage(TextUtils.isEmpty(code) ? AppUtils.getLanguageName(context, pubLang) : AppUtils.getLanguageNameForCode(context, Integer.parseInt(code)));
        languageItem.setTexts(speechTextList);
        return languageItem;
    }

    // Splits text into chunks of at most 3500 characters, cutting at a full stop where there is one
    private List<CharSequence> splitText(CharSequence string) {
        List<CharSequence> textList = new ArrayList<>();
        int textLength = string.length();
        int start = 0;
        // Example for 8000 characters with a full stop at index 3200: the first chunk is [0,3200),
        // the next search starts at 3201, and the last chunk ends at textLength. Chunks leave out
        // the full stop they were cut at.
        while (start < textLength) {
            int end = Math.min(start + 3500, textLength);
            int next = end + 1;
            if (end < textLength) {
                int lastDotIndex = end;
                while (lastDotIndex >= start) {
                    char c = string.charAt(lastDotIndex);
                    if (!Character.isWhitespace(c) && c == '.') {
                        break;
                    }
                    lastDotIndex--;
                }
                if (lastDotIndex >= start) {
                    end = lastDotIndex;
                    next = end + 1;
                } else {
                    // With no full stop in the window, the cut falls exactly at start+3500 and the
                    // next chunk starts there, so no character is dropped.
                    next = end;
                }
            }
            // end is 0 only when start is 0 and the cut point is a full stop at index 0; the list
            // gathered so far, which is empty, is returned.
            if (end == 0) {
                return textList;
            }
            textList.add(string.subSequence(start, end));
            start = next;
        }
        return textList;
    }

    /**
     * In section mode this is true while currentIndex < itemCount, including at -1 before the
     * first nextSpeechData call.
     */
    public boolean hasNext() {
        if (singleItemMode) {
            return detailItem != null;
        } else {
            if (sections == null) {
                return false;
            }
            return currentIndex < itemCount;
        }
    }

    /**
     * Index 0 has no predecessor, so stepping back is offered only from index 1 on; the mode is
     * not checked.
     */
    public boolean hasPrevious() {
        return currentIndex > 0;
    }

    /**
     * Treats the sections as one flat list. For example, sizes [3,4] with index 5 select element 2
     * of the second section. l.get() blocks the calling thread until the request finishes. Only
     * type 5 DorlaViaNewsListItem entries produce speech.
     */
    private LanguageItem buildFromItems(final Context context) {
        GenericListItem currentItem = null;
        int counter = 0;
        for (List<GenericListItem> section : sections) {
            if (section.size() + counter > currentIndex) {
                currentItem = section.get(currentIndex - counter);
                break;
            }
            counter += section.size();
        }
        // The list item's description is used as the URL of the detail request.
        final String destinationUrl = currentItem.getDescription();
        final GenericListItem item = currentItem;
        // l is passed as both response and error listener of the request; its result field is read
        // below as the parsed NEWSDETAIL.
        RequestFuture l = RequestFuture.newFuture();
        final String adParam = CtnPersonalisedAbManager.getInstance(context).getDfpOrCtn();
        if ((item instanceof DorlaViaNewsListItem) && currentItem.getType() == 5) {
            NEWSDETAIL detail;
            RawJsonPostRequest<NEWSDETAIL> detailRequest = new RawJsonPostRequest<NEWSDETAIL>(NEWSDETAIL.class,
                    destinationUrl, l, l) {
                @Override
                protected NEWSDETAIL createModel() throws IllegalAccessException, InstantiationException {
                    NEWSDETAIL baseData = super.createModel();
                    baseData.setup(((DorlaViaNewsListItem) item).getUrls(), null, adParam);
                    baseData.setSourceId(context.getResources().getString(StringIds.sourceId));
                    return baseData;
                }
            };
            ttsManager.submit(detailRequest);
            // An interrupted or failed request returns null, as do list items of other types
            // below; nextSpeechData passes that null on.
            try {
                detail = (NEWSDETAIL) l.get().result;
                List<AdModelBase> inlineItems = detail.getItem().getInlineItems();
                ArrayList<CharSequence> speechTextList = new ArrayList<>();
                if (!TextUtils.isEmpty(detail.getItem().getTitle())) {
                    speechTextList.add(detail.getItem().getTitle());
                }
                for (AdModelBase adItem : inlineItems) {
                    if ((adItem instanceof HtmlTextItem)) {
                        CharSequence html = ((HtmlTextItem) adItem).getText();
                        if (!TextUtils.isEmpty(html)) {
                            speechTextList.addAll(splitText(html));
                        }
                    }
                }
                LanguageItem languageItem = new LanguageItem();
                languageItem.setItem(currentItem);
                // The item's caption holds the numeric language code. When it is empty the
                // publication language is used, and when both are missing no speech is returned.
                String code = currentItem.getCaption();
                if (TextUtils.isEmpty(code) && pubLang == null) {
                    return null;
                }
                languageItem.setLanguage(TextUtils.isEmpty(code) ? AppUtils.getLanguageName(context, pubLang) : AppUtils.getLanguageNameForCode(context, Integer.parseInt(code)));
                languageItem.setTexts(speechTextList);
                return languageItem;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            } catch (ExecutionException e2) {
                e2.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Uses the parent publication's language id when a parent exists, and maps id 3 to 2. For
     * example, a child whose parent id is 3 gives "2".
     */
    private String getLanguageCode(PubLang pubLang) {
        int id = pubLang.languageId;
        PubLang parent = pubLang.parent;
        if (parent != null) {
            id = parent.languageId;
        }
        if (id == 3) {
            id = 2;
        }
        return String.valueOf(id);
    }

    /**
     * Section mode counts as empty when sections is null or has no groups, even if the index has
     * moved past the end.
     */
    public boolean isNothingToSpeak() {
        if (singleItemMode) {
            return detailItem == null;
        }
        return sections == null || sections.size() == 0;
    }

    public boolean isLocalesReady() {
        return localesReady;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isDone() {
        return allDone;
    }

    public boolean isContinuous() {
        return continuous;
    }

    /**
     * Runs on the main thread and iterates a copy, so entries can be removed from itemValidity
     * inside the loop. Each language's callbacks are answered once and dropped; later requests
     * take the ready path in addValidityCallback.
     */
    private void updateTtsValidity() {
        getAppComponent().postToMain(new Runnable() {
            @Override
            public void run() {
                if (itemValidity != null && itemValidity.size() > 0) {
                    HashMap<String, ArrayList<TtsValidityCallback>> all = new HashMap<>(itemValidity);
                    for (Map.Entry<String, ArrayList<TtsValidityCallback>> entry : all.entrySet()) {
                        String lang = entry.getKey();
                        ArrayList<TtsValidityCallback> callbacks = entry.getValue();
                        if (callbacks != null && callbacks.size() > 0) {
                            for (TtsValidityCallback c : callbacks) {
                                c.setTTSValidity(isLanguageSupported(lang));
                            }
                        }
                        itemValidity.remove(lang);
                    }
                }
            }
        });
    }

    /**
     * detailItem is read when the posted runnable runs, so an item cleared in the meantime gives
     * an empty UID.
     */
    private void notifyListenersUid(final boolean isServiceSpeech) {
        if (listeners != null && listeners.size() > 0) {
            getAppComponent().postToMain(new Runnable() {
                @Override
                public void run() {
                    ArrayList<TtsStateListener> all = new ArrayList<>(listeners);
                    for (TtsStateListener listener : all) {
                        if (isServiceSpeech) {
                            listener.onSpeechStarted(detailItem != null ? detailItem.getUID() : "");
                        } else {
                            listener.onSpeechStopped(detailItem != null ? detailItem.getUID() : "");
                        }
                    }
                }
            });
        }
    }

    private void notifyListenersReset() {
        if (listeners != null && listeners.size() > 0) {
            getAppComponent().postToMain(new Runnable() {
                @Override
                public void run() {
                    ArrayList<TtsStateListener> all = new ArrayList<>(listeners);
                    for (TtsStateListener listener : all) {
                        listener.onReset(detailItem != null ? detailItem.getUID() : "");
                    }
                }
            });
        }
    }

    /**
     * Case-insensitive check for a key in localeMap; false for every language until the probe has
     * built the map.
     */
    public boolean isLanguageSupported(String lang) {
        if ("marathi".equalsIgnoreCase(lang)) {
            lang = "hindi";
        }
        return lang != null && localeMap != null && localeMap.containsKey(lang.toLowerCase());
    }

    /**
     * Returns the instance held by the application object, which must be a SharedApplication.
     */
    public static TextToSpeechDataManager getInstance(Context context) {
        return ((SharedApplication) AppComponentManager.getInstance(context)).getTextToSpeechDataManager();
    }
}
