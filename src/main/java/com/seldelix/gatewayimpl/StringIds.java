package com.seldelix.gatewayimpl;

/**
 * String ids; each field equals the R value it names.
 */
public final class StringIds {

    public static final int button = R.string.button;
    public static final int channelName = R.string.channelName;
    public static final int defaultText = R.string.defaultText;
    public static final int message = R.string.message;
    public static final int title = R.string.title;
}
