package app.resourceids;

import app.R;

/**
 * View ids; each field equals the R value it names.
 */
public final class ViewIds {

    public static final int gridImage = R.id.gridImage;
    public static final int loadingView = R.id.loadingView;
    public static final int overlayImageView = R.id.overlayImageView;
}
