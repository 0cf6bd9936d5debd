/*
 * Shows a tabbed home page whose tabs, toolbar title and bottom ad all come from the presenter's
 * update streams. onCreateScreen takes the presenter from getViewModel and hides the pager. It
 * then wires the loading and retry views, installs the toolbar and subscribes three observers,
 * each delivered on getScope() and registered with addDisposable. Each tab list the presenter
 * emits rebuilds the pager adapter, relinks the tab strip, sets custom tab titles and the selected
 * page, and registers the adapter through addSegment. The presenter field is read directly by the
 * observe methods, so it must be assigned before any of them runs.
 */
package com.fentatro.dorlavia.epaper.screens.home;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.clumob.segment.support.pager.adapter.TabPagerHelper;
import com.google.android.material.tabs.TabLayout;
import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.base.BaseScreen;
import com.fentatro.dorlavia.epaper.screens.widgets.ads.BottomAdView;

import io.reactivex.Scheduler;

import lib.epaper.core.feature.controller.home.HomeViewEvents;
import lib.epaper.core.feature.controller.home.model.EPaperListItem;
import lib.epaper.core.feature.presenter.home.viewdata.HomePresenter;
import lib.epaper.core.feature.presenter.home.viewdata.HomeTab;
import core.epaper.kit.common.observer.ValueObserver;
import lib.list.items.controller.source.TabList;

public class HomeScreen extends BaseScreen<EPaperListItem, HomePresenter, HomeViewEvents> {
    /**
     * Assigned in onCreateScreen and null before that, so the observe methods depend on that call
     * coming first.
     */
    private HomePresenter presenter;
    @BindView(R.id.fl_bottomAdView)
    BottomAdView btfView;
    /**
     * Handed to every TabPagerAdapter built in showTabs so the pages can be created.
     */
    private final HomeFragmentFactory fragmentFactory;

    @BindView(R.id.toolbar_title_view)
    TextView toolbarTitleView;
    @BindView(R.id.toolbar_back_button)
    ImageView toolbarBackButton;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.retryButton)
    Button retryButton;
    @BindView(R.id.retry_container)
    View retryView;
    @BindView(R.id.loader_container)
    View loaderView;

    /**
     * Replaced on each tab list and null until the first one arrives, which is why
     * clearDisposables and onConfigurationChanged check it before use.
     */
    private TabPagerHelper pagerAdapter;

    public HomeScreen(
            Context context,
            LayoutInflater layoutInflater,
            ViewGroup parentContainer,
            Scheduler args,
            HomeFragmentFactory fragmentFactory) {
        super(context, layoutInflater, parentContainer, args);
        this.fragmentFactory = fragmentFactory;
    }

    /**
     * Returns the index of the first tab whose isSelected is true, or 0 when none is. For example,
     * flags false, true, true give 1, and an empty list gives 0.
     */
    private int findSelectedTabIndex(TabList<HomeTab> tabs){

        int selectedIndex = 0;
        int count = tabs.count();

        for(int i=0;i<count;i++) {
            if (tabs.itemAt(i).isSelected()) {
                selectedIndex = i;
                break;
            }
        }

        return selectedIndex;
    }

    /**
     * Each ad code the presenter emits is passed to the view model, which shows an ad in btfView.
     * The observer is kept as a disposable so that clearDisposables ends it.
     */
    private void bindBottomAd() {
        ValueObserver<String> observer = new ValueObserver<String>() {
            @Override
            public void onChanged(String itemId) {
                getViewModel().showBottomAd(btfView, itemId);
            }
        };
        presenter.adCodeUpdates().observeOn(getScope()).subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Forwards each tab list to showTabs on the screen's scheduler, so the view changes happen
     * there.
     */
    private void observeTabs(){
        ValueObserver<TabList<HomeTab>> observer = new ValueObserver<TabList<HomeTab>>() {
            @Override
            public void onChanged(TabList<HomeTab> item) {
                showTabs(item);
            }
        };
        presenter.tabUpdates().observeOn(getScope()).subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Writes each emitted title into the toolbar text view.
     */
    private void observeToolbarTitle() {
        ValueObserver<String> observer = new ValueObserver<String>() {
            @Override
            public void onChanged(String value) {
                toolbarTitleView.setText(value);
            }
        };
        presenter.titleUpdates().observeOn(getScope()).subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Runs on every tab list the presenter emits and replaces the previous adapter. The pager
     * stays hidden from onCreateScreen until the first list arrives. The tab titles and the selected
     * index are applied only after the tab strip is linked to the pager, which makes the tabs anew.
     */
    private void showTabs(TabList<HomeTab> item){
        int selectedIndex = findSelectedTabIndex(item);
        pagerAdapter = new TabPagerAdapter(item, fragmentFactory);
        // The cast recovers the concrete adapter type that setAdapter needs from the helper-typed
        // field.
        viewPager.setAdapter((TabPagerAdapter) pagerAdapter);
        tabLayout.setupWithViewPager(viewPager, true);
        addTabTitles(item);
        viewPager.setCurrentItem(selectedIndex);
        viewPager.setVisibility(View.VISIBLE);
        addSegment(pagerAdapter);
    }

    /**
     * Inflates one custom text view per list item and gives it that item's name as the tab label.
     */
    private void addTabTitles(TabList<HomeTab> item){
        int count = item.count();
        for (int i=0; i< count; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TextView customTabView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_tab_item, null);
            customTabView.setText(item.itemAt(i).getInfo().getName());
            // getTabAt returns null when the strip has fewer tabs than the list. In that case the
            // inflated view is left unattached.
            if(tab!=null)
            tab.setCustomView(customTabView);
        }
        // With zero or one tab the strip is hidden, e.g. a list of one tab sets GONE. No line in
        // this class sets it visible again.
        if(count<2){
            tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Destroys the current pager adapter first, then lets the base class clear its disposables.
     */
    @Override
    protected void clearDisposables() {
        if(pagerAdapter!=null)
        pagerAdapter.onDestroy();
        super.clearDisposables();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.home_screen, parent, false);
    }

    /**
     * Called by HomeScreen_ViewBinding when the toolbar back button is clicked.
     */
    @OnClick
    public void onBackButtonPressed() {
        getActivity().onBackPressed();
    }

    @Override
    protected void onCreateScreen() {
        // Order matters here: the presenter must be set before the observe calls read it, and the
        // pager stays hidden until showTabs makes it visible.
        presenter = getViewModel();
        viewPager.setVisibility(View.GONE);
        bindLoading(presenter, loaderView);
        bindRetry(presenter, retryView);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        getActivity().setSupportActionBar(toolbar);
        observeToolbarTitle();
        observeTabs();
        bindBottomAd();

    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the new configuration on to the pager adapter, but only once an adapter exists.
        if(pagerAdapter!=null)
        pagerAdapter.onConfigurationChanged(newConfig);
    }
}
