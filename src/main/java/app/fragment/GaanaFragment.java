/*
 * Shows a sponsored music web page in a WebView above a horizontal language picker, reloading the
 * page with a "language" request header when the choice changes. onCreate fixes the current
 * orientation, reads the stored language choice and creates the adapter; bindViews attaches the
 * adapter and registers for publication callbacks. onConfigLoaded fetches the section model for
 * the language id, which fills the sponsor logo and the ordered language list, or shows the
 * loading view when the model has no languages. The webViewLoaded flag records whether a page load
 * was issued; loading text clears it, and regained connectivity retries while it is false.
 * Orientation and that flag survive state saving, and a JavaScript bridge tags the user the first
 * time the page reports a click.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.gaana.GaanaLangModel;
import com.ixvevel.np.data.model.gaana.GaanaModel;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.prefs.PreferenceStore2;

import analytics.AnalyticsEvents;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.attribution.PushNotificationSetup;
import app.feed.AppUtils;
import app.feed.DmpAnalytics;
import app.home2.LanguageSelectAdapter;
import app.logging2.RemoteLogger;
import app.notification.NotificationChannelHelper;
import app.notify.WebPageFragment;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Shows the Gaana web page with a language selector.
 */
public class GaanaFragment extends SectionWebFragment implements LanguageSelectAdapter.LanguageSelectListener, PublicationsManager.PublicationListener {

    /**
     * Replaced on each onConfigLoaded. It stays null until then, and the null checks below cover
     * that window.
     */
    private GaanaModel gaanaModel;
    /**
     * Kept from the last model that had a non-empty URL. loadLanguageUrl shows the loading view
     * instead of loading while it is empty.
     */
    private String gaanaUrl;
    private ManagersHub dataManager;
    /**
     * The user's language choice, read in onCreate from "key_gaana_lang". When it is empty,
     * resolveLanguage and reorderLanguages fall back to the app language.
     */
    private String selectedLanguage;
    /**
     * True once loadLanguageUrl has started a load, and false again after showLoadingView has
     * shown its text. onConnectivityChanged retries only while it is false.
     */
    private boolean webViewLoaded;
    private LanguageSelectAdapter languageAdapter;
    /**
     * The orientation requested in onCreate, saved under "orientation" in saveState and read back
     * on restore.
     */
    private int orientation2;

    @Override
    protected GaanaViewHolder createHolder(View view) {
        // The IDs are passed to the base holder, and the subclass also looks the same views up
        // itself.
        return new GaanaViewHolder(view, ViewIds.web_view, ViewIds.progress_view);
    }

    @Override
    public GaanaViewHolder getHolder() {
        return (GaanaViewHolder) super.getHolder();
    }

    private void setupAdapter() {
        // Created once. Repeated calls keep the same adapter and listener, so the list bound in
        // bindViews stays attached.
        if (languageAdapter == null) {
            languageAdapter = new LanguageSelectAdapter<>(ResourceIds.item_gaana_language);
            languageAdapter.setListener(this);
        }
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // webViewLoaded is copied only when the saved value is true, so a saved false leaves the
        // current value unchanged.
        if (savedInstanceState != null && savedInstanceState.containsKey("orientation")) {
            orientation2 = savedInstanceState.getInt("orientation");
        }
        if (savedInstanceState != null && savedInstanceState
                .getBoolean("isWebViewLoadedOnce")) {
            webViewLoaded = savedInstanceState.getBoolean("isWebViewLoadedOnce");
        }
    }

    @Override
    public void saveState(Bundle outState) {
        if (outState != null) {
            // The fields are written before super.saveState is called, and a null bundle is
            // skipped.
            outState.putInt("orientation", orientation2);
            outState.putBoolean("isWebViewLoadedOnce", webViewLoaded);
        }
        super.saveState(outState);
    }

    @Override
    public void onConfigLoaded(String key, TranslationsCache translationsCache) {
        if (getHolder() != null) {
            // The model must be loaded before binding, because bindGaanaData reads gaanaModel and
            // gaanaUrl. Nothing happens until the holder exists.
            loadGaanaModel(translationsCache.getLanguageId());
            bindGaanaData(getHolder());
        }
    }

    private void bindGaanaData(GaanaViewHolder holder) {
        // A model with an empty language list counts as not ready and shows the loading view.
        if (gaanaModel != null && gaanaModel.getLanguages().size() > 0) {
            // Sponsor logo
            if (!TextUtils.isEmpty(gaanaModel.getLogoUrl())) {
                // The sponsor view is shown only when there is a logo URL, and tapping it opens
                // the Play Store URL through onClick.
                holder.imageView.setImageUrl(gaanaModel.getLogoUrl(), getRequestQueue().getImageCache());
                holder.playButton.setVisibility(View.VISIBLE);
            }

            // The selected code is set before the items are replaced, so the rebuilt list can mark
            // the resolved language.
            languageAdapter.setSelectedCode(resolveLanguage(gaanaModel));
            languageAdapter.replaceItems(reorderLanguages(gaanaModel.getLanguages()));
        } else {
            showLoadingView();
        }
        if (getActivity() != null) {
            PreferenceStore2 preferenceStore2 = getAdConfig();
            // This runs whether or not the model was ready. The "gaana_user" flag is set on the
            // first bind only, so applyChannelTags with an empty set is called only then.
            boolean isGaanaUser = preferenceStore2.getBoolean("gaana_user", false);
            if (!isGaanaUser) {
                preferenceStore2.putBoolean("gaana_user", true);
                // Trigger the tag to user
                NotificationChannelHelper helper = PushNotificationSetup.getInstance(getActivity()).getPushComponent();
                if (helper != null) {
                    helper.applyChannelTags(new HashSet<String>());
                }
            }
        }
    }

    @Override
    protected void showLoadingView() {
        super.showLoadingView();
        if (getHolder() != null) {
            // dataManager is set in onCreate, so this expects onCreate to have run before any
            // loading view is shown.
            int langCode = AppUtils.getLanguageCode(getActivity());
            String loadingText = dataManager.getTranslationsById(langCode).getLoadingText();
            if (!TextUtils.isEmpty(loadingText)) {
                LanguageFontTextView text = (LanguageFontTextView) getHolder().getLoadingView().findViewById(ViewIds.loading_text);
                text.setText(loadingText);
                // Cleared only when loading text is shown, which lets onConnectivityChanged retry the
                // load.
                webViewLoaded = false;
            }
        }
    }

    /**
     * The parameter shadows the field, so replacing "All" here changes only the header value and
     * keeps the stored choice as "All".
     */
    private void loadLanguageUrl(String selectedLanguage) {

        GaanaViewHolder holder = getHolder();
        if (holder != null) {
            if (!TextUtils.isEmpty(gaanaUrl) && !TextUtils.isEmpty(selectedLanguage)) {

                if ("All".equalsIgnoreCase(selectedLanguage) && gaanaModel != null) {
                    // For "All", the header carries the model's language names instead of the
                    // literal "All".
                    selectedLanguage = gaanaModel.getLanguageNames();
                }

                hideLoadingView();
                HashMap<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("language", selectedLanguage);

                // The page client reports back to this fragment through its listener.
                WebPageFragment.PageWebViewClient client = new WebPageFragment.PageWebViewClient();
                client.setListener(this);
                WebViewClient webClient = client;
                // Scripts and DOM storage are enabled, and the bridge is added as "AndroidGaana"
                // before loading, so the page can call handleGaanaClickEvent. onDestroy removes
                // the same name.
                holder.webView3.setWebViewClient(webClient);
                WebSettings webSettings = holder.webView3.getSettings();
                webSettings.setJavaScriptEnabled(true);
                holder.webView3.setWebChromeClient(new WebChromeClient());
                webSettings.setDomStorageEnabled(true);
                holder.webView3.addJavascriptInterface(new GaanaJsInterface(), "AndroidGaana");
                if (!TextUtils.isEmpty(gaanaUrl)) {
                    // The language travels as an extra request header on the load, not in the URL.
                    holder.webView3.loadUrl(gaanaUrl, extraHeaders);
                }
                holder.webView3.setVisibility(View.VISIBLE);
                // This is set after the load has been issued, so a connectivity change while the
                // page is still loading does not start another load.
                webViewLoaded = true;
            } else {
                // Without a URL or a language, the web view is hidden and the loading view is
                // shown. showLoadingView may also clear webViewLoaded.
                showLoadingView();
                holder.webView3.setVisibility(View.GONE);
            }
        }
    }

    private void openSponsorLink() {
        if (getActivity() != null && gaanaModel != null) {
            String sponsorUrl = gaanaModel.getPlayStoreUrl();
            if (!TextUtils.isEmpty(sponsorUrl)) {
                // The Play Store URL from the model is opened with ACTION_VIEW, and the same URL
                // is sent as the event label.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sponsorUrl));
                getActivity().startActivity(intent);
                logGaanaEvent(getActivity(), "Music-SponsoredBy", "Tap", sponsorUrl);
            }
        }
    }

    /**
     * Resolve the language by config, previously selected or app language.
     */
    public String resolveLanguage(GaanaModel gaanaModel) {
        // A stored choice always wins. Otherwise the model's default is used, unless a language's
        // English name matches the app language name ignoring case. For example, with an app
        // language of "hindi", a model list that has "Hindi" returns "Hindi".
        String language;
        if (!TextUtils.isEmpty(selectedLanguage)) {
            language = selectedLanguage;
        } else {
            language = gaanaModel.getDefaultLanguage();
            int langCode = AppUtils.getLanguageCode(getActivity());
            String languageName = AppUtils.getLanguageNameForCode(getActivity(), langCode);
            ArrayList<GaanaLangModel> languageList = gaanaModel.getLanguages();
            for (GaanaLangModel model : languageList) {
                if (languageName.equalsIgnoreCase(model.getEnglishName())) {
                    language = model.getEnglishName();
                    break;
                }
            }
        }
        return language;
    }

    @Override
    protected void bindViews(AdPagerViewHolder holder, Bundle args) {
        // The adapter is attached to the list and the fragment is registered for publication
        // callbacks. onPublicationReady and onPublicationError ignore them.
        super.bindViews(holder, args);
        GaanaViewHolder gaanaHolder = getHolder();
        gaanaHolder.titleView.setText(pageTitle);
        hideLoadingView();
        gaanaHolder.recyclerView.setAdapter(languageAdapter);
        dataManager.registerPublicationsListener(this);
    }

    /**
     * The list is reordered in place and the same list is returned. For example, with no stored
     * choice, an app language of Hindi and [All(default), English, Hindi], the loop records All as
     * the default and moves Hindi to the front, giving [Hindi, All, English]. With Tamil instead,
     * nothing matches, so All is moved to the front.
     */
    private ArrayList<GaanaLangModel> reorderLanguages(ArrayList<GaanaLangModel> languages) {
        // Get the application Lang
        int lang = AppUtils.getLanguageCode(getActivity());
        String selectedLangName = AppUtils.getLanguageNameForCode(getActivity(), lang);
        boolean isSame = true;
        // A stored choice makes isSame true before the loop. With a stored choice that matches
        // nothing, the list stays as it is.
        if (!TextUtils.isEmpty(selectedLanguage)) {
            selectedLangName = selectedLanguage;
        } else {
            isSame = false;
        }
        // Default entry, moved to the front when the language is not found
        GaanaLangModel all = null;
        // When the name being searched for is "All", the loop is skipped, so the list keeps its
        // order.
        if (languages != null && languages.size() > 0 && (!"All".equalsIgnoreCase(selectedLangName))) {
            for (int i = 0; i < languages.size(); i++) {
                GaanaLangModel langModel = languages.get(i);
                if (selectedLangName.equalsIgnoreCase(langModel.getEnglishName())) {
                    languages.remove(i);
                    languages.add(0, langModel);
                    isSame = true;
                    break;
                } else {
                    if (langModel.isDefault()) {
                        all = langModel;
                    }
                }
            }
        }
        // Reached when there is no stored choice and the app language was not found. The default
        // entry seen before the loop ended goes first, and nothing moves if none was seen.
        if (!isSame && all != null) {
            // The entry is moved by equality. With a single default entry it ends up first and the
            // others keep their order.
            languages.remove(all);
            languages.add(0, all);
        }
        return languages;
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.layout_gaana;
    }

    @Override
    public void onFeedAvailable(String key, MasterFeedCacheEntry feed) {
        // Ignore.
    }

    @Override
    public void onConnectivityChanged(boolean active) {
        super.onConnectivityChanged(active);
        // Retried only while no load has been issued. A null model falls back to the stored
        // choice, and loadLanguageUrl then shows the loading view if the URL is still empty.
        if (active && !webViewLoaded) {
            String loadLanguage = gaanaModel != null ? resolveLanguage(gaanaModel) : selectedLanguage;
            // This reads the stored field, so a stored "All" is replaced by the model's language
            // names even though resolveLanguage returned "All".
            if ("All".equalsIgnoreCase(selectedLanguage) && gaanaModel != null) {
                loadLanguage = gaanaModel.getLanguageNames();
            }
            loadLanguageUrl(loadLanguage);
        }
    }

    @Override
    public void onLanguageSelected(String language) {
        if (getActivity() != null) {
            PreferenceStore2 preferenceStore2 = getAdConfig();
            // The previous choice is kept under "gaana_old_lang" before the new one is stored
            // under "key_gaana_lang".
            preferenceStore2.putString("gaana_old_lang", selectedLanguage);
            selectedLanguage = language;
            preferenceStore2.putString("key_gaana_lang", language);
            // The category is the literal prefix followed by the new language, for example "
            // Music-lang-Hindi", including the leading space.
            logGaanaEvent(getActivity(), " Music-lang-" + selectedLanguage, "Tap", "");
            NotificationChannelHelper helper = PushNotificationSetup.getInstance(getActivity()).getPushComponent();
            if (helper != null) {
                helper.applyChannelTags(new HashSet<String>());
            }
        }
        // The page is reloaded even when there is no activity, in which case nothing is stored or
        // logged.
        loadLanguageUrl(language);
    }

    @Override
    protected void loadUrlInView(WebPageFragment.WebViewHolder holder, String url) {
    }

    @Override
    public void onPublicationReady(PublicationsManager.PubLang lang, MasterFeedCacheEntry feed, TranslationsCache translations) {
    }

    @Override
    public void onPublicationError(String key, VolleyError error) {
        //ignore
    }

    @Override
    public void onClick(View view) {
        // Only the sponsor view is handled. The holder makes this fragment the click listener of
        // that view.
        int id = view.getId();
        if (id == ViewIds.sponsor_view) {
            openSponsorLink();
        }
    }

    public class GaanaJsInterface {

        /**
         * Called by the Gaana page on a click; tags the user as a listener once.
         */
        @JavascriptInterface
        public void handleGaanaClickEvent(String message) {
            // The message is not read. A call that arrives after the holder or the activity is
            // gone is dropped.
            if (getHolder() == null || getHolder().webView3 == null || getActivity() == null) {
                return;
            }

            PreferenceStore2 preferenceStore2 = getAdConfig();
            String hasGaanaPlayed = preferenceStore2.getString("gaana_listen");
            // The "gaana_listen" marker is written once, so the channel tags are applied on the
            // first reported click only.
            if (TextUtils.isEmpty(hasGaanaPlayed)) {
                preferenceStore2.putString("gaana_listen", "Gaana_Listen");
                NotificationChannelHelper helper = PushNotificationSetup.getInstance(getActivity()).getPushComponent();
                if (helper != null) {
                    helper.applyChannelTags(new HashSet<String>());
                }
            }
        }
    }

    private class GaanaViewHolder extends SectionWebFragment.SectionViewHolder {

        public final WebView webView3;
        public final View progressView2;
        private RecyclerView recyclerView;
        private LanguageFontTextView titleView, subtitleView;
        private View playButton;
        private NPNetworkImageView imageView;

        private GaanaViewHolder(View view, int webViewId, int progressId) {
            super(view, webViewId, progressId);
            // webView3 and progressView2 are looked up again by the same IDs that are passed to
            // the base holder.
            webView3 = view.findViewById(ViewIds.web_view);
            progressView2 = view.findViewById(ViewIds.progress_view);
            recyclerView = view.findViewById(ViewIds.language_list);
            titleView = view.findViewById(ViewIds.title_text);
            imageView = view.findViewById(ViewIds.sponsor_image);
            imageView.setSkipTransition(true);
            subtitleView = view.findViewById(ViewIds.subtitle_text);
            playButton = view.findViewById(ViewIds.sponsor_view);
            // The fragment is the click listener, and onClick routes the sponsor view to
            // openSponsorLink.
            playButton.setOnClickListener(GaanaFragment.this);
            // The language picker scrolls horizontally.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // The current orientation is locked in. Portrait stays portrait, and any other
            // configuration is requested as landscape.
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                orientation2 = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else {
                orientation2 = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
            getActivity().setRequestedOrientation(orientation2);
        }
        // With nothing stored, the choice stays null, which falls back to the app language in
        // resolveLanguage.
        selectedLanguage = getAdConfig().getString("key_gaana_lang", null);
        dataManager = ManagersHub.getInstance(getActivity());
        setupAdapter();
    }

    @Override
    public void onDestroy() {
        if (getHolder() != null) {
            GaanaViewHolder holder = getHolder();
            // The bridge is removed and the WebView destroyed before super.onDestroy, while the
            // holder still refers to them.
            holder.webView3.removeJavascriptInterface("AndroidGaana");
            holder.webView3.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        RemoteLogger.debug("WEB_BTF", currentUrl);
        // An ad request is sent on every resume, using the page's current URL.
        sendAdRequest("Music-01", false, currentUrl, 7);
    }

    @Override
    protected void trackCurrentScreen() {
        // The screen is tracked only while the fragment is visible to the user and has views, and
        // only if the arguments carry a non-empty "screenPath".
        if (getActivity() != null && getUserVisibleHint() && getHolder() != null) {
            String path = getArguments().getString("screenPath");
            if (!TextUtils.isEmpty(path)) {
                DmpAnalytics.sendScreenEvent(getActivity(), ScreenTemplate.OTHERS, path, pubLang);
            }
        }
    }

    private void loadGaanaModel(int langId) {
        // If the new model has no URL, gaanaUrl keeps its earlier value, or stays null.
        gaanaModel = dataManager.getSectionById(langId).getTranslations().getGaana();
        if (gaanaModel != null && !TextUtils.isEmpty(gaanaModel.getUrl())) {
            gaanaUrl = gaanaModel.getUrl();
        }
    }


    private void logGaanaEvent(Context context, String eventCategory, String eventAction, String eventLabel) {

        // A null context skips the event. The publication language is read from preferences
        // instead of the pubLang field.
        if (context == null) {
            return;
        }

        AnalyticsEvents.trackNamedEvent(context, PublicationsManager.PubLang.fromPreferences(context), eventCategory, eventAction, eventLabel);
    }
}
