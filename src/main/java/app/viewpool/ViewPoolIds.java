package app.viewpool;

import app.R;

/**
 * View ids; each field equals the R value it names.
 */
public final class ViewPoolIds {

    public static final int layoutTag = R.id.layoutTag;
}
