/*
 * Holds the e-paper home's view state in three BehaviorSubjects (title, tabs and ad code) that
 * HomeViewEvents feeds and the view observes. Each one replays its latest value to an observer
 * that subscribes late. showBottomAd works differently: it takes a container and loads a banner
 * straight into it.
 */
package lib.epaper.core.feature.presenter.home.viewdata;

import com.fentatro.dorlavia.epaper.screens.widgets.ads.BottomAdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import core.epaper.kit.feature.viewdata.common.state.ScreenState;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import lib.list.items.controller.source.TabList;

/**
 * What the e-paper home shows: its title, its tabs, and the code of the ad at its foot.
 */
public class HomePresenter extends ScreenState {
    private final BehaviorSubject<String> title = BehaviorSubject.create();
    private final BehaviorSubject<TabList<HomeTab>> tabs = BehaviorSubject.create();
    private final BehaviorSubject<String> adCode = BehaviorSubject.create();

    public Observable<String> titleUpdates() {
        return title;
    }

    public Observable<TabList<HomeTab>> tabUpdates() {
        return tabs;
    }

    public Observable<String> adCodeUpdates() {
        return adCode;
    }

    public void showTitle(String text) {
        title.onNext(text);
    }

    public void showTabs(TabList<HomeTab> list) {
        // Pushing tabs ends the loading state, so the home stops showing progress as soon as its
        // tabs arrive.
        hideLoading();
        tabs.onNext(list);
    }

    public void showAdCode(String code) {
        adCode.onNext(code);
    }

    /** Loads the ad of this code into the screen's foot. */
    public void showBottomAd(BottomAdView container, String code) {
        AdManagerAdView adView = new AdManagerAdView(container.getContext());
        adView.setAdSizes(AdSize.BANNER);
        adView.setAdUnitId(code);
        // The container is emptied before the new banner goes in, so calling again with another
        // code replaces the ad instead of adding a second one.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdManagerAdRequest.Builder().build());
    }
}
