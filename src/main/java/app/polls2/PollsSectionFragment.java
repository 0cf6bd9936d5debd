/*
 * Shows polls in a two-page pager with its own tab strip: page 0 holds active polls and page 1 old
 * polls, each built by FragmentFactory from section arguments read in onCreate. TabHolder binds
 * both tab views, turns off swiping when the pager supports it, and shows the ad container only
 * when the screen was not opened from home. Tapping either tab restyles both tabs and moves the
 * pager, and any other click goes to the base fragment.
 */
package app.polls2;

import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import analytics.AnalyticsEvents;

import app.feed.AppUtils;
import app.fragment.BundleArgs;
import app.fragment.DetailAdFragment;
import app.fragment.FragmentFactory;
import app.recycler.BaseFragment;
import app.recycler.PagerFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.core.widget.SwipeControlledViewPager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class PollsSectionFragment extends DetailAdFragment {

    /**
     * FragmentPagerAdapter creates pages on demand through getItem; the count of 2 must match the
     * two cases in createPollFragment.
     */
    private class SectionPagerAdapter extends FragmentPagerAdapter {

        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        
        /**
         * Every page gets the same section arguments, and only the factory key differs by tab; a
         * position other than 0 or 1 returns null.
         */
        private BaseFragment<?> createPollFragment(int tab){
            Bundle args = new Bundle();
            args.putString("screenPath", getClassScreenName());
            args.putString("sectionUrl", sectionUrl);
            args.putBoolean("show_first_poll_vote", showFirstPollVote);
            args = BundleArgs.withPubLang(args, pubLang6);
            // Reads this fragment's own arguments and assumes they are set, as onCreate does.
            args.putString("extra_id", getArguments().getString("extra_id"));
            // sectionAdCode already holds the fallback chosen in onCreate.
            args.putString("sectionID",sectionAdCode);
            args.putString("sectionName",sectionName);
            args.putString("sectionNameEng", sectionNameEng);
            switch (tab) {
            case activeTabIndex:
                return FragmentFactory.getInstance(getActivity()).createFragment("polls_active", args);

            case oldPollsTabIndex:
                return FragmentFactory.getInstance(getActivity()).createFragment("polls_old", args);

            default:
                break;
            }
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            return createPollFragment(position);
        }

        

        @Override
        public int getCount() {
            return 2;
        }

    }

    public class TabHolder extends AdsViewHolder {
        private LanguageFontTextView activeTab,ex_Polls;

        public TabHolder(View v, int adPolicy) {
            super(v, adPolicy);
            // activeTab is bound to tab_2 and ex_Polls to tab_1; styleTabs and onClick give
            // activeTab the left selected background and page 0.
            activeTab= (LanguageFontTextView) v.findViewById(ViewIds.tab_2);
            ex_Polls = (LanguageFontTextView) v.findViewById(ViewIds.tab_1);
            activeTab.setLanguage(pubLang6.languageId);
            ex_Polls.setLanguage(pubLang6.languageId);
            // When the pager supports it, swiping is turned off, so the tabs are what changes the
            // page.
            if (pager instanceof SwipeControlledViewPager) {
                ((SwipeControlledViewPager) pager).setSwipeDisabled(true);
            }
            if(isFromHome) {
                getAdContainer().setVisibility(View.GONE);
            }
            else {
                getAdContainer().setVisibility(View.VISIBLE);
            }
            // A limit of 2 keeps both poll pages alive instead of rebuilding one on each switch.
            pager.setOffscreenPageLimit(2);
            ex_Polls.setOnClickListener(PollsSectionFragment.this);
            activeTab.setOnClickListener(PollsSectionFragment.this);
        }

    }

    /**
     * Pager positions, used as the adapter's switch cases; onClick uses the same values as literal
     * 0 and 1.
     */
    public final int activeTabIndex=0;
    public final int oldPollsTabIndex = 1;
    private String sectionName;
    private String sectionNameEng;
    private String sectionAdCode;
    private String sectionUrl;
    private boolean showFirstPollVote;
    private PublicationsManager.PubLang pubLang6;

    private int selectedTab=0;

    private boolean isFromHome;




    /**
     * Reuses an adapter already set on the pager; a new one uses the child fragment manager
     * because the pages live inside this fragment.
     */
    private void setupPager(){
        SectionPagerAdapter adapter = getPagerAdapter();
        if (adapter == null) {
            adapter = new SectionPagerAdapter(getChildFragmentManager());
        }
        setPagerAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Skipped when the fragment has no activity; the tabs are styled before the pager is set up,
     * and the loading view is hidden last.
     */
    private void setupContent(){
        if(getActivity()==null){
            return;
        }
        styleTabs();
        setupPager();
        hideLoadingView();
    }
    
    private void trackTabTap(String s){
        AnalyticsEvents.trackPolls(getActivity(), pubLang6, "Tap", s);
    }
    
    /**
     * Sets the starting look, matching what onClick applies for page 0: active tab black on the
     * selected background, old tab grey and transparent. Does nothing while no holder exists.
     */
    private void styleTabs(){
        TabHolder tabHolder = getHolder();
        if(tabHolder==null){
            return;
        }
        ManagersHub hub = ManagersHub.getInstance(tabHolder.activeTab.getContext());
        tabHolder.activeTab.setText(hub.getTranslationsById(pubLang6.languageId).getLanguagePollsActive());
        tabHolder.activeTab.setTextColor(Color.BLACK);
        tabHolder.activeTab.setBackgroundResource(DrawableIds.tab_selected_left);
        
        tabHolder.ex_Polls.setText(hub.getTranslationsById(pubLang6.languageId).getLanguagePollsOld());
        tabHolder.ex_Polls.setBackgroundColor(Color.TRANSPARENT);
        tabHolder.ex_Polls.setTextColor(Color.parseColor("#95989A"));

    }

    @Override
    protected PagerFragment.PagerHolder createHolder(View v) {
        return new TabHolder(v, ViewIds.adLayout);
    }

    @Override
    public TabHolder getHolder() {
        return (TabHolder) super.getHolder();
    }

    @Override
    public SectionPagerAdapter getPagerAdapter() {
        return (SectionPagerAdapter) super.getPagerAdapter();
    }

    /**
     * Swiping is reported as not allowed when the screen was opened from home.
     */
    protected boolean isSwipeAllowed() {
        return !isFromHome;
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.polls_section_fragment;
    }

    /**
     * The base binding runs first; then the translated polls title is shown and the tabs and pager
     * are built.
     */
    @Override
    protected void bindViews(AdsViewHolder view, Bundle savedInstanceState) {
        super.bindViews(view, savedInstanceState);
        
        AppUtils.showFragmentMessage(this, ManagersHub.getInstance(getActivity()).getTranslationsById(pubLang6.languageId).getLanguagePolls(), pubLang6.languageId);
        setupContent();
    }

    @Override
    protected void loadAdsForScreen() {
    }
    
    /**
     * A tab tap swaps the selected and unselected styles and moves the pager without animation;
     * only a tap on the old-polls tab is sent to analytics.
     */
    @Override
    public void onClick(View v) {
        if(v==getHolder().activeTab){
            ((LanguageFontTextView) v).setTextColor(Color.parseColor("#000000"));
            v.setBackgroundResource(DrawableIds.tab_selected_left);
            getHolder().ex_Polls.setBackgroundColor(Color.TRANSPARENT);
            getHolder().ex_Polls.setTextColor(Color.parseColor("#95989A"));
            getHolder().pager.setCurrentItem(0, false);
            selectedTab =0;
        }
        else if (v == getHolder().ex_Polls) {
            ((LanguageFontTextView) v).setTextColor(Color.parseColor("#000000"));
            v.setBackgroundResource(DrawableIds.tab_selected_right);
            getHolder().activeTab.setBackgroundColor(Color.TRANSPARENT);
            getHolder().activeTab.setTextColor(Color.parseColor("#95989A"));
            getHolder().pager.setCurrentItem(1, false);
            trackTabTap("OldPolls");
            selectedTab =1;
        }
        else {
            super.onClick(v);
        }
    }
    
    /**
     * Reads every section setting from the arguments before any view is bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sectionName = getArguments().getString("sectionName");
        sectionNameEng = getArguments().getString("sectionNameEng");
        pubLang6 = BundleArgs.readPubLang(getArguments());
        sectionUrl = getArguments().getString("sectionUrl");
        showFirstPollVote = getArguments().getBoolean("show_first_poll_vote");
        isFromHome = getArguments().getBoolean("isFromHome");
        // The ad code is read from sectionAdCde and falls back to sectionID when that value is
        // absent or empty.
        sectionAdCode = getArguments().getString("sectionAdCde");
        if(TextUtils.isEmpty(sectionAdCode)){
            sectionAdCode = getArguments().getString("sectionID");
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }

}
