package resources;

/**
 * Layout ids; each field equals the R value it names.
 */
public final class LayoutIds {

    public static final int fragmentSearch = R.layout.fragment_search;
    public static final int fragment_user_account = R.layout.fragment_user_account;
    public static final int np_toast_view = R.layout.np_toast_view;
    public static final int ttsNewsFragment = R.layout.tts_news_fragment;
    public static final int tts_child = R.layout.tts_child;
}
