/*
 * Sets up the e-paper home. onCreate sets the title, pushes two tabs whose selection follows the
 * screen arguments, and starts a separate fetch of the featured feed only to read its ad code. The
 * request runs on the "epaper" main loader and its response is observed on the Android main
 * thread. That subscription is held in a CompositeDisposable, which onDestroy clears.
 */
package lib.epaper.core.feature.controller.home;

import android.content.Context;

import com.fentatro.dorlavia.entity.network.Response;
import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaperutils.EPaperTab;
import com.fentatro.dorlavia.timespoints.gatewayimpl.network.GsonRequest;
import com.google.gson.Gson;

import java.util.Arrays;

import app.epaper.core.features.screens.featured.model.FeaturedFeed;
import app.lifecycle.NetworkComponent;
import core.epaper.kit.feature.controller.base.ScreenController;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import lib.epaper.core.feature.controller.home.model.EPaperListItem;
import lib.epaper.core.feature.presenter.home.viewdata.HomePresenter;
import lib.epaper.core.feature.presenter.home.viewdata.HomeTab;
import lib.list.items.controller.source.TabList;

/**
 * The e-paper home: the featured and all e-papers tabs, the one the home was opened with selected,
 * and the ad code of the featured feed for the ad at its foot.
 */
public class HomeViewEvents extends ScreenController<EPaperListItem, HomePresenter> {
    private final Context context;
    private final String featuredFeedUrl;
    /**
     * Holds the ad-code subscription; clearing it in onDestroy disposes it, so a late response no
     * longer reaches onFeed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public HomeViewEvents(EPaperListItem args, HomePresenter presenter, Context context, String featuredFeedUrl) {
        super(args, presenter);
        this.context = context;
        this.featuredFeedUrl = featuredFeedUrl;
    }

    @Override
    public void onCreate() {
        getViewModel().showTitle(context.getString(R.string.epaper_title));
        showTabs();
        loadAdCode();
    }

    @Override
    public void onDestroy() {
        disposables.clear();
    }

    @Override
    public void retry() {
        // Retry only pushes the tabs again; the ad code is not fetched a second time.
        showTabs();
    }

    private void showTabs() {
        // Selection is by equality with the argument. If the argument matches neither value, for
        // example null, both tabs are pushed unselected.
        EPaperTab selected = getScreenArgs().getSelectedTab();
        getViewModel().showTabs(new TabList<>(Arrays.asList(
                new HomeTab(EPaperTab.FEATURED, context.getString(R.string.epaper_featured),
                        selected == EPaperTab.FEATURED),
                new HomeTab(EPaperTab.ALLEPAPERS, context.getString(R.string.epaper_see_all),
                        selected == EPaperTab.ALLEPAPERS))));
    }

    private void loadAdCode() {
        GsonRequest<FeaturedFeed> request = GsonRequest.newRequest(new Gson().getAdapter(FeaturedFeed.class),
                featuredFeedUrl);
        NetworkComponent.networkFactoryFor(context).createMainLoader("epaper").submit(request);
        // onFeed runs on the main thread, where it pushes the ad code to the presenter.
        disposables.add(request.observeResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFeed));
    }

    private void onFeed(Response<FeaturedFeed> response) {
        // A failed response, a missing body or a null ad code are ignored without notice: the home
        // then shows no ad and no error.
        if (response.isSuccess() && response.getData() != null && response.getData().getAdCode() != null) {
            getViewModel().showAdCode(response.getData().getAdCode());
        }
    }
}
