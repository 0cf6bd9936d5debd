/*
 * Shows a section page in a web view, set up from the fragment arguments that onCreate reads, and
 * reports screen views and ad or interstitial requests as it becomes visible. onCreate fills
 * currentUrl, pageTitle and the flags. bindViews then picks the toolbar title, hides the app bar
 * when needed and loads currentUrl. onResume and setUserVisibleHint both call trackCurrentScreen,
 * which sends an event only when the activity, the holder and the visibility hint are all present.
 */
package app.fragment;

import app.resources2.ViewIds;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.shared.manager.InterstitialManager;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.feed.ActivityHelper;
import app.feed.AppUtils;
import app.feed.DmpAnalytics;
import app.logging2.RemoteLogger;
import app.notify.WebPageFragment;

public class SectionWebFragment extends WebPageFragment {
    private String sectionNameEng;
    private String pushTitle;
    private boolean fromHome;
    private boolean adShown;
    private boolean fromBottomNav;

    public SectionWebFragment() {
    }

    @Override
    protected boolean hasNavigationOverride() {
        return true;
    }

    /**
     * True whenever loadFailed is set from the "cricket_notification" argument, otherwise follows
     * "is_micro_app". The arguments must not be null.
     */
    private boolean isMicroApp() {
        Bundle arguments = getArguments();
        return loadFailed || arguments.getBoolean("is_micro_app");
    }

    private boolean isFromWeatherWidget() {
        Bundle arguments = getArguments();
        return arguments.getBoolean("key_from_weather_widget");
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        return super.shouldOverrideUrl(view, url);
    }

    @Override
    protected void bindViews(AdPagerViewHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        // Falls back to the publication stored in preferences when none was set, because its
        // languageId is read next.
        pubLang = pubLang != null ? pubLang : PublicationsManager.PubLang.fromPreferences(getActivity());

        // A non-empty push title takes the place of the section name.
        String actionBarTitle = !TextUtils.isEmpty(pushTitle) ? pushTitle : pageTitle;
        AppUtils.showFragmentMessage(this, actionBarTitle, pubLang.languageId);

        SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
        // When the page was opened from home or the bottom navigation, the app bar is hidden.
        if (fromHome || fromBottomNav) {
            SectionViewHolder.getAppBarLayout(sectionViewHolder).setVisibility(View.GONE);
        }
        if (getActivity()!=null && loadFailed) {
            AppUtils.checkCricketNotification(getActivity(), pubLang);
        }

        loadUrlInView(sectionViewHolder, currentUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the keys that BundleArgs.homeSectionArgs writes, plus optional flags that default
        // to false. It must run before bindViews, which uses these fields.
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        currentUrl = arguments.getString("sectionUrl");
        pageTitle = arguments.getString("sectionName");
        fromHome = arguments.getBoolean("isFromHome", false);
        fromBottomNav = arguments.getBoolean("arg_key_is_from_bottom_nav", false);
        pushTitle = arguments.getString("push_actionbar_title");
        loadFailed = arguments.getBoolean("cricket_notification");
        sectionNameEng = arguments.getString("sectionNameEng");
        adShown = arguments.getBoolean("ad_shown",false);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackCurrentScreen();
        // When the "ad_shown" argument was set, an ad for "Other-01" with value 5 is requested on
        // each resume.
        if (adShown) {
            RemoteLogger.debug("WEB_BTF", sectionName);
            sendAdRequest("Other-01", fromHome, sectionName,5);
        }
        if (getActivity()!=null && getUserVisibleHint() && getHolder()!=null) {
            ActivityHelper.onScreenVisible(getActivity());
            InterstitialManager.getInstance(getActivity()).showAlwaysInterstitial(getPresenter(), "e-Paper");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        // Tracks the screen on every hint change. The interstitial call runs whenever an activity
        // exists, even for a false hint, while onScreenVisible also needs a visible hint and a
        // holder.
        super.setUserVisibleHint(isUserVisible);
        trackCurrentScreen();
        if (getActivity()!=null) {
            if (isUserVisible && getHolder()!=null) {
                ActivityHelper.onScreenVisible(getActivity());
            }
            InterstitialManager.getInstance(getActivity()).showAlwaysInterstitial(getPresenter(), "e-Paper");
        }
    }



    @Override
    protected SectionViewHolder createHolder(View rootView) {
        return new SectionViewHolder(rootView, ViewIds.rg, ViewIds.M8);
    }

    public static class SectionViewHolder extends WebViewHolder {
        public Toolbar toolbar2;
        private AppBarLayout appBarLayout;

        public SectionViewHolder(View root, int webViewId, int progressContainerId) {
            super(root, webViewId, progressContainerId);
            appBarLayout = (AppBarLayout) root.findViewById(ViewIds.F);
            toolbar2 = (Toolbar) root.findViewById(ViewIds.fc);
        }

        static AppBarLayout getAppBarLayout(SectionViewHolder sectionViewHolder) {
            return sectionViewHolder.appBarLayout;
        }
    }


    public void openPage(String screenName) {
        DmpAnalytics.sendScreenEvent(getActivity(), ScreenTemplate.OTHERS, screenName, pubLang);
    }

    /**
     * Picks the screen name in order: with a screenPath, path/title/web/url; for a weather-widget
     * launch, the stored widget type; otherwise title/web/url. Example: path "Home", title "City"
     * and URL "u" give "Home/City/web/u".
     */
    protected void trackCurrentScreen() {
        if (getActivity()!=null && getUserVisibleHint() && getHolder()!=null) {
            Bundle args = getArguments();
            String sectionFullPath = args.getString("screenPath");
            boolean microApp = isMicroApp();
            boolean fromWeather = isFromWeatherWidget();
            if (!TextUtils.isEmpty(sectionFullPath)) {
                openPage(sectionFullPath+"/"+pageTitle +"/"+"web"+"/"+currentUrl);
            }
            else if(fromWeather){
                openPage(getArguments().getString("key_from_weather_widget_type"));
            }
            else{
                openPage(pageTitle +"/"+"web"+"/"+currentUrl);
            }

        }
    }

    @Override
    public String getScreenName(){
        return pageTitle;
    }
}
