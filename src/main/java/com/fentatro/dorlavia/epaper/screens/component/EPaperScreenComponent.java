package com.fentatro.dorlavia.epaper.screens.component;

import com.clumob.segment.manager.SegmentView;

import epaper.module.android.core.navigation.contract.EPaperView;
import segment.framework.core.model.SegmentData;

/**
 * The e-paper screens of one EPaperActivity: each makes its screen, with the controller that it binds,
 * for the SegmentData that the activity loads. Built for the activity, whose EPaperView the controllers
 * navigate through.
 */
public interface EPaperScreenComponent {

    ScreenFactory featuredScreen();

    ScreenFactory paperScreen();

    ScreenFactory subscribeScreen();

    ScreenFactory allEpapersScreen();

    ScreenFactory detailsScreen();

    interface ScreenFactory {
        SegmentView createView(SegmentData segmentData);
    }

    interface Builder {
        Builder setView(EPaperView view);

        EPaperScreenComponent build();
    }

    interface Factory {
        Builder builder();
    }
}
