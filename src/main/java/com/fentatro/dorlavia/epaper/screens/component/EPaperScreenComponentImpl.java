/*
 * Builds each e-paper screen inside the hosting activity. Each ScreenFactory's createView inflates
 * its screen into the activity's content frame and casts the SegmentData's payload to the type its
 * controller takes. It then binds a controller made with a new presenter or view-state object, the
 * activity and a feed URL read from string resources. A component comes from FACTORY's builder,
 * and the view given to setView must be the AppCompatActivity itself, since the constructor casts
 * it. The home screen nests two other factories, so the pager builds its tabs later from the
 * home's own SegmentData.
 */
package com.fentatro.dorlavia.epaper.screens.component;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.clumob.segment.manager.SegmentView;
import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.detail.EpaperDetailArguments;
import com.fentatro.dorlavia.epaper.screens.detail.EpaperDetailScreen;
import com.fentatro.dorlavia.epaper.screens.featured.FeaturedScreen;
import com.fentatro.dorlavia.epaper.screens.home.HomeFragmentFactory;
import com.fentatro.dorlavia.epaper.screens.home.HomeScreen;
import com.fentatro.dorlavia.epaper.screens.listcommon.AllSubscriptionListScreen;
import com.fentatro.dorlavia.epaper.screens.paperboy.list.PaperboyScreen;
import com.fentatro.dorlavia.epaper.screens.paperboy.selectsubscription.PaperboySelectSubscriptionScreen;

import app.network5.NetworkStateNotifier;
import com.ixvevel.np.shared.epaper.EpaperUtils;
import core.epaper.kit.feature.controller.detail.EpaperDetailController;
import core.epaper.kit.feature.controller.detail.args.EPaperDetails;
import core.epaper.kit.feature.viewdata.detail.page.EpaperDetailViewModel;
import core.app.main.feature.controller.paperboy.PaperboySelectSubscriptionController;
import core.app.main.feature.controller.paperboy.params.PaperItem;
import core.app.main.feature.viewdata.paperboy.subscription.select.SelectSubscriptionViewData;
import core.base.screen.state.FeaturedScreenState;
import epaper.module.android.core.navigation.contract.EPaperView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import lib.epaper.core.feature.controller.ListScreenEvents;
import lib.epaper.core.feature.controller.home.HomeViewEvents;
import lib.epaper.core.feature.controller.home.model.EPaperListItem;
import lib.epaper.core.feature.presenter.home.viewdata.HomePresenter;
import lib.epaper.core.feature.presenter.subscription.all.AllSubscriptionPresenter;
import modules.epaper.core.feature.controller.featured.FeaturedScreenContext;
import modules.epaper.core.feature.presenter.featured.viewdata.FeaturedViewModel;
import segment.framework.core.model.SegmentData;
import shared.epaper.core.feature.presenter.paperboy.PaperboyPresenter;
import shared.epaper.core.feature.view.paperboy.state.model.PaperboyViewState;

/**
 * The e-paper screens of one EPaperActivity, which is the EPaperView they navigate through: each
 * screen is inflated into the activity's content and bound to its controller, made for the
 * SegmentData's arguments.
 */
public class EPaperScreenComponentImpl implements EPaperScreenComponent {
    /**
     * Handed to the four controllers that navigate: the featured tab, paper, subscribe and all
     * e-papers screens.
     */
    private final EPaperView view;
    /**
     * The same object as view, kept with its activity type for the inflater, resources and content
     * frame; a view that is not an AppCompatActivity fails with ClassCastException at build.
     */
    private final AppCompatActivity activity;

    private EPaperScreenComponentImpl(EPaperView view) {
        this.view = view;
        // The view that builds this component is the activity hosting the screens.
        this.activity = (AppCompatActivity) view;
    }

    /**
     * Each builder() call returns a new BuilderImpl, so two callers never share a half-set view.
     */
    public static final Factory FACTORY = new Factory() {
        @Override
        public Builder builder() {
            return new BuilderImpl();
        }
    };

    /**
     * Looked up on each call; every screen is inflated against the frame that holds the activity's
     * content view.
     */
    private ViewGroup parent() {
        return activity.findViewById(android.R.id.content);
    }

    private String featuredFeedUrl() {
        return activity.getString(R.string.epaper_featured_url);
    }

    /** The page feed of the edition's pages of today, the day the page downloads are kept under. */
    private String pagesFeedUrl(EPaperDetails details) {
        // getString fills the resource's format placeholders in order, edition id first and date
        // second. The date is read from the clock on each call, so a detail screen made just after
        // midnight asks for the new day's pages.
        return activity.getString(R.string.epaper_pages_url, details.getEpaperEdition().getId(),
                EpaperUtils.formatDate(System.currentTimeMillis()));
    }

    private String paperboyFeedUrl() {
        return activity.getString(R.string.epaper_paperboy_url);
    }

    /** The list (segment 0): the e-paper home, whose tabs show the featured and all e-papers screens. */
    @Override
    public ScreenFactory featuredScreen() {
        return new ScreenFactory() {
            @Override
            public SegmentView createView(SegmentData segmentData) {
                // Each call makes a new HomeFragmentFactory with fresh tab factories and this
                // SegmentData, so both tabs receive the home's own payload. That payload is cast
                // to EPaperListItem here and to FeaturedScreenState when a tab is built, so it
                // must be an instance of both or a ClassCastException is thrown.
                HomeScreen screen = new HomeScreen(activity, activity.getLayoutInflater(), parent(),
                        AndroidSchedulers.mainThread(),
                        new HomeFragmentFactory(featuredTabScreen(), allEpapersScreen(), segmentData));
                screen.setController(new HomeViewEvents((EPaperListItem) segmentData.getData(), new HomePresenter(),
                        activity, featuredFeedUrl()));
                return screen;
            }
        };
    }

    private ScreenFactory featuredTabScreen() {
        return new ScreenFactory() {
            @Override
            public SegmentView createView(SegmentData segmentData) {
                FeaturedScreen screen = new FeaturedScreen(activity, activity.getLayoutInflater(), parent(),
                        AndroidSchedulers.mainThread());
                // The featured tab reads the same featured feed URL as the home and subscribe
                // screens.
                screen.setController(new FeaturedScreenContext((FeaturedScreenState) segmentData.getData(),
                        new FeaturedViewModel(), activity, new NetworkStateNotifier(), view, featuredFeedUrl()));
                return screen;
            }
        };
    }

    @Override
    public ScreenFactory paperScreen() {
        return new ScreenFactory() {
            @Override
            public SegmentView createView(SegmentData segmentData) {
                PaperboySelectSubscriptionScreen screen = new PaperboySelectSubscriptionScreen(activity,
                        activity.getLayoutInflater(), parent(), AndroidSchedulers.mainThread());
                // The payload must be a PaperItem; this screen and the all e-papers screen both
                // read the paperboy feed.
                screen.setController(new PaperboySelectSubscriptionController((PaperItem) segmentData.getData(),
                        new SelectSubscriptionViewData(), activity, view, paperboyFeedUrl()));
                return screen;
            }
        };
    }

    @Override
    public ScreenFactory subscribeScreen() {
        return new ScreenFactory() {
            @Override
            public SegmentView createView(SegmentData segmentData) {
                AllSubscriptionListScreen screen = new AllSubscriptionListScreen(activity,
                        activity.getLayoutInflater(), parent(), AndroidSchedulers.mainThread());
                // The payload is cast to FeaturedScreenState, as in the featured tab and the all
                // e-papers screen.
                screen.setController(new ListScreenEvents((FeaturedScreenState) segmentData.getData(),
                        new AllSubscriptionPresenter(), activity, new NetworkStateNotifier(), view, featuredFeedUrl()));
                return screen;
            }
        };
    }

    @Override
    public ScreenFactory allEpapersScreen() {
        return new ScreenFactory() {
            @Override
            public SegmentView createView(SegmentData segmentData) {
                PaperboyScreen screen = new PaperboyScreen(activity, activity.getLayoutInflater(), parent(),
                        AndroidSchedulers.mainThread());
                // Also built by the home's HomeFragmentFactory for its all e-papers tab, where it
                // gets the home's SegmentData.
                screen.setController(new PaperboyPresenter((FeaturedScreenState) segmentData.getData(),
                        new PaperboyViewState(), activity, new NetworkStateNotifier(), view,
                        paperboyFeedUrl()));
                return screen;
            }
        };
    }

    @Override
    public ScreenFactory detailsScreen() {
        return new ScreenFactory() {
            @Override
            public SegmentView createView(SegmentData segmentData) {
                // Cast once and used for both the controller and the page feed URL, so both
                // describe the same edition.
                EPaperDetails details = (EPaperDetails) segmentData.getData();
                // The pager's page provider gets the same activity, inflater and main-thread
                // scheduler, so each page screen is built like this one.
                EpaperDetailScreen screen = new EpaperDetailScreen(activity, activity.getLayoutInflater(), parent(),
                        AndroidSchedulers.mainThread(), new EpaperDetailArguments(activity,
                        activity.getLayoutInflater(), AndroidSchedulers.mainThread()));
                // Unlike the four navigating controllers, this one gets no EPaperView.
                screen.setController(new EpaperDetailController(details, new EpaperDetailViewModel(), activity,
                        new NetworkStateNotifier(), pagesFeedUrl(details)));
                return screen;
            }
        };
    }

    private static ScreenFactory notBuilt() {
        return new ScreenFactory() {
            @Override
            public SegmentView createView(SegmentData segmentData) {
                return null;
            }
        };
    }

    /**
     * Holds the view only until build; calling build again makes another component over the same
     * view.
     */
    private static class BuilderImpl implements Builder {
        private EPaperView view;

        @Override
        public Builder setView(EPaperView view) {
            this.view = view;
            return this;
        }

        @Override
        public EPaperScreenComponent build() {
            // Without a setView call the view is null and the cast passes, so every later
            // createView fails with NullPointerException on the activity.
            return new EPaperScreenComponentImpl(view);
        }
    }
}
