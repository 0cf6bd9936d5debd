package app.resourceids;

import app.R;

/**
 * View ids; each field equals the R value it names.
 */
public final class ResourceIds {

    public static final int actionButton = R.id.actionButton;
    public static final int loadingView = R.id.loadingView;
    public static final int toolbar = R.id.toolbar;
}
