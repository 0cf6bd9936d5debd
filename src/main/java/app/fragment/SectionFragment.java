/*
 * Web view screen for a section page. onCreate takes the page URL, label, an opened-from-home flag
 * and an optional pushed toolbar title from the arguments. bindViews falls back to the stored
 * publication language when none is set, shows the pushed title or else the label, hides the app
 * bar for pages opened from home and loads the URL into the web view. A screen event is sent on
 * resume and on each visibility change, but only while visible, bound and with a non-empty game
 * title.
 */
package app.fragment;

import app.resources2.ViewIds;
import app.notify.WebViewFragment;
import app.feed.AppUtils;
import app.feed.DmpAnalytics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;

public class SectionFragment extends WebViewFragment {
    private String pushActionBarTitle;
    private boolean isFromHome;

    @Override
    protected SectionViewHolder createHolder(View root) {
        // The holder receives the swipe refresh layout and secondary progress bar ids, which it
        // passes on to WebHolder.
        return new SectionViewHolder(root, ViewIds.swipeRefreshLayout, ViewIds.secondaryProgressBar);
    }

    @Override
    protected boolean hasNavigationOverride() {
        return true;
    }

    @Override
    public String getScreenName() {
        // The analytics screen name is the section label read from the arguments.
        return label;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present here; each string key yields null when absent, and isFromHome
        // defaults to false.
        url = getArguments().getString("sectionUrl");
        label = getArguments().getString("sectionName");
        isFromHome = getArguments().getBoolean("isFromHome", false);
        pushActionBarTitle = getArguments().getString("push_actionbar_title");
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreenView();
    }

    private void trackScreenView() {
        if (getActivity() != null && getUserVisibleHint() && getHolder() != null) {
            // The event name is screenPath with the game title appended, so a path "games/" and
            // title "Chess" give "games/Chess".
            String screenPath = getArguments().getString("screenPath");
            if (!TextUtils.isEmpty(gameTitle)) {
                DmpAnalytics.sendScreenEvent(getActivity(), ScreenTemplate.OTHERS, screenPath + gameTitle, pubLang);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change before the view exists; the checks in trackScreenView then skip
        // the event.
        trackScreenView();
    }

    @Override
    protected void bindViews(BaseHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        if (pubLang == null) {
            // Falls back to the language stored in preferences when none was set before binding.
            pubLang = PubLang.fromPreferences(getActivity());
        }
        // A non-empty pushed title wins over the section label.
        String titleToSet = !TextUtils.isEmpty(pushActionBarTitle) ? pushActionBarTitle : label;
        AppUtils.showFragmentMessage(this, titleToSet, pubLang.languageId);
        SectionViewHolder vh = (SectionViewHolder) holder;
        if (isFromHome) {
            // Sections opened from home hide this fragment's own app bar.
            vh.getAppBarLayout().setVisibility(View.GONE);
        }

        setupWebView(vh, url);
    }

    private class SectionViewHolder extends WebHolder {
        private AppBarLayout appBarLayout;
        public Toolbar toolbar3;

        public SectionViewHolder(View root, int swipeId, int progressId) {
            super(root, swipeId, progressId);
            appBarLayout = root.findViewById(ViewIds.appBarLayout);
            toolbar3 = root.findViewById(ViewIds.toolbar3);
        }

        public AppBarLayout getAppBarLayout() {
            return appBarLayout;
        }
    }
}
