package core.epaper.kit.feature.controller.base;

import com.clumob.segment.controller.SegmentController;

/**
 * The logic of an e-paper screen: the arguments it was opened with and the view data that its screen
 * shows. retry runs the screen's load again after a failure.
 */
public abstract class ScreenController<A, VD> extends SegmentController<VD> {
    private final A screenArgs;

    public ScreenController(A screenArgs, VD viewData) {
        super(null, viewData);
        this.screenArgs = screenArgs;
    }

    public A getScreenArgs() {
        return screenArgs;
    }

    public abstract void retry();
}
