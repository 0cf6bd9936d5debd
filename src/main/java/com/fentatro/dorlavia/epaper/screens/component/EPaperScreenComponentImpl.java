package com.fentatro.dorlavia.epaper.screens.component;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.clumob.segment.manager.SegmentView;
import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.featured.FeaturedScreen;
import com.fentatro.dorlavia.epaper.screens.listcommon.AllSubscriptionListScreen;

import app.network5.NetworkStateNotifier;
import core.base.screen.state.FeaturedScreenState;
import epaper.module.android.core.navigation.contract.EPaperView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import lib.epaper.core.feature.controller.ListScreenEvents;
import lib.epaper.core.feature.presenter.subscription.all.AllSubscriptionPresenter;
import modules.epaper.core.feature.controller.featured.FeaturedScreenContext;
import modules.epaper.core.feature.presenter.featured.viewdata.FeaturedViewModel;
import segment.framework.core.model.SegmentData;

/**
 * The e-paper screens of one EPaperActivity, which is the EPaperView they navigate through: each
 * screen is inflated into the activity's content and bound to its controller, made for the
 * SegmentData's arguments. The paper, all-e-papers and details screens are not in the build yet,
 * so their factories make no view (the activity then shows none).
 */
public class EPaperScreenComponentImpl implements EPaperScreenComponent {
    private final EPaperView view;
    private final AppCompatActivity activity;

    private EPaperScreenComponentImpl(EPaperView view) {
        this.view = view;
        // The view that builds this component is the activity hosting the screens.
        this.activity = (AppCompatActivity) view;
    }

    public static final Factory FACTORY = new Factory() {
        @Override
        public Builder builder() {
            return new BuilderImpl();
        }
    };

    private ViewGroup parent() {
        return activity.findViewById(android.R.id.content);
    }

    private String featuredFeedUrl() {
        return activity.getString(R.string.epaper_featured_url);
    }

    @Override
    public ScreenFactory featuredScreen() {
        return new ScreenFactory() {
            @Override
            public SegmentView createView(SegmentData segmentData) {
                FeaturedScreen screen = new FeaturedScreen(activity, activity.getLayoutInflater(), parent(),
                        AndroidSchedulers.mainThread());
                screen.setController(new FeaturedScreenContext((FeaturedScreenState) segmentData.getData(),
                        new FeaturedViewModel(), activity, new NetworkStateNotifier(), view, featuredFeedUrl()));
                return screen;
            }
        };
    }

    @Override
    public ScreenFactory paperScreen() {
        return notBuilt();
    }

    @Override
    public ScreenFactory subscribeScreen() {
        return new ScreenFactory() {
            @Override
            public SegmentView createView(SegmentData segmentData) {
                AllSubscriptionListScreen screen = new AllSubscriptionListScreen(activity,
                        activity.getLayoutInflater(), parent(), AndroidSchedulers.mainThread());
                screen.setController(new ListScreenEvents((FeaturedScreenState) segmentData.getData(),
                        new AllSubscriptionPresenter(), activity, new NetworkStateNotifier(), view, featuredFeedUrl()));
                return screen;
            }
        };
    }

    @Override
    public ScreenFactory allEpapersScreen() {
        return notBuilt();
    }

    @Override
    public ScreenFactory detailsScreen() {
        return notBuilt();
    }

    private static ScreenFactory notBuilt() {
        return new ScreenFactory() {
            @Override
            public SegmentView createView(SegmentData segmentData) {
                return null;
            }
        };
    }

    private static class BuilderImpl implements Builder {
        private EPaperView view;

        @Override
        public Builder setView(EPaperView view) {
            this.view = view;
            return this;
        }

        @Override
        public EPaperScreenComponent build() {
            return new EPaperScreenComponentImpl(view);
        }
    }
}
