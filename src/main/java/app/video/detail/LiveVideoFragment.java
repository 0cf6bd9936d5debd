package app.video.detail;

/**
 * The live TV detail page that FragmentFactory opens for "is_live_tv" or a "livetv"/"channels"
 * source. DetailPagerAdapter casts it to VideoListFragment2; the video detail page already builds
 * its player item from a live channel, so this is that page.
 */
public class LiveVideoFragment extends app.article.ui.VideoDetailFragment {
}
