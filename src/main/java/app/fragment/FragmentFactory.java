/*
 * Turns a page type tag into a new fragment instance and hands the caller's bundle to it as its
 * arguments. createFragment is a single string switch. Most tags map straight to one class,
 * several tags share a class, and two tags go to helper methods that choose a video or live TV
 * fragment from the "video_source" and "is_live_tv" extras. Three more tags are matched ignoring
 * case in the default branch, and any other tag yields null with no arguments set. getInstance
 * returns the factory that the application component stores for the given context.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;

import app.article.ui.ArticleShowFragment;
import app.city.CityLocalListFragment;
import app.city.CityPickerDialog;
import app.city.LocalCityFragment;
import app.comment.CommentFragment;
import app.dummy.ui.DetailWebFragment;
import app.dummy.ui.DummyListFragment;
import app.explore.ExploreFragment;
import app.beltatia.ui.EuUserDataFragment;
import app.forgotpassword.CrossWalkFragment;
import app.forgotpassword.ForgotPasswordFragment;
import app.forgotpassword.LoginFragment;
import app.forgotpassword.OtpVerificationFragment;
import app.forgotpassword.ProfileManagerFragment;
import app.forgotpassword.SignUpFragment;
import app.home.sections.HomeSectionsFragment;
import app.games.GamesListingFragment;
import app.games.GamesListingFragment2;
import app.language.picker.LanguageSelectionFragment;
import app.language.picker.PublicationSelectionFragment;
import app.selritia.SelriTiaFragment;
import app.listing.MovieListFragment;
import app.listing.NewsListFragment;
import app.listing.LanguageNewsListFragment;
import app.listing3.SearchFragment;
import app.moreapps.MoreAppsFragment;
import app.notifications.NotificationCenterFragment;
import app.offline2.ManageNotificationFragment;
import app.offline2.OfflineReadingSettingsFragment;
import app.offline2.OtpPrefetchPrefDialog;
import app.offline2.SettingsFragment;
import app.bookmark.BookmarkFragment;
import app.bookmark.BookmarkFragment2;
import app.account.UserAccountFragment;
import app.polls2.ActivePollsFragment;
import app.polls2.OldPollsFragment;
import app.polls2.PollsSectionFragment;
import app.curate.CurateSelectionFragment;
import app.photodetail.PhotoDetailFragment;
import app.photodetail.PhotoGalleryCtnAdFragment;
import app.photodetail.PhotoGalleryFragment;
import app.photodetail.StoryAdFragment;
import qa.EditCategoryFragment;
import app.ui.article.ArticleDetailFragment;
import app.ui.article.DetailNewsFragment;
import app.ui.article.DetailPageFragment;
import app.ui.article.ValmeRoFragment;
import app.video.VideoDetailFragment;
import app.video.VideoListFragment;
import app.video.VideoPlayerFragment;
import app.video.detail.LiveVideoFragment;
import app.video.detail.VideoListFragment2;
import app.video.detail.VideoQualityDialog;
import app.recycler.BaseFragment;
import ui.section.SectionFeedFragment;
import ui.subscription.NewsletterSubscribeFragment;
import newhome.NewHomeSectionFragment;
import livetv.LiveTvFragment;

import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.shared.fullscreenads.FullScreenAdFragment;
import com.ixvevel.np.shared.ui.fragment.gvm.GvmFragment;
import com.ixvevel.np.shared.ui.fragment.news.detail.tts.TTSSingleItemFragment;
import com.ixvevel.np.shared.ui.fragment.news.detail.tts.TtsDetailFragment;
import com.ixvevel.np.shared.ui.revamp.NewHomeBottomNavFragment;
import com.ixvevel.np.shared.ui.revamp.view.NewBriefFragment;
import com.ixvevel.np.shared.ui.revamp.view.NewTrendingSearchFragment;

/**
 * Fragment Factory to generate fragment according to the page type.
 */
public class FragmentFactory implements app.recycler.FragmentFactory {

    /**
     * Return application fragment factory.
     *
     * @param context - to get application context.
     * @param <T>     fragment factory.
     * @return implementation of fragment factory.
     */
    public static <T extends FragmentFactory> T getInstance(Context context) {
        // This is an unchecked cast to whatever subtype the caller infers for T. A store object of
        // another type fails with ClassCastException at the caller's assignment, not here.
        return (T) ComponentHolder.fromContext(context).getStore();
    }

    /**
     * Create the fragment instance according to page type tag.
     */
    @Override
    public BaseFragment createFragment(String name, Bundle extras) {
        final BaseFragment result;
        // A Java string switch compares the tags with equals, so they match exactly and
        // case-sensitively. A null name throws NullPointerException before any case is tried.
        switch (name) {
            // Several tags share one class, "photo" here and "news", "biz" and "ctn_news_fragment"
            // below. They differ only in the extras passed as arguments.
            case "photo":
                result = new NewsListFragment();
                break;
            case "edit_search_city_fragment":
                result = new CityPickerDialog();
                break;
            case "configuration_fragment":
                // ConfigFragment, WebSectionFragment, GaanaFragment, SectionFragment and
                // SectionWebFragment have no import, so they resolve to classes in this package.
                result = new ConfigFragment();
                break;
            case "slide_show_fragment":
                // This name is fully qualified because the imported PhotoGalleryFragment from
                // app.photodetail is the one used for "photo_horizontal_gallery".
                result = new app.article.ui.PhotoGalleryFragment();
                break;
            case "section_reorder":
                result = new EditCategoryFragment();
                break;
            case "my_city_more_listing":
                result = new CityLocalListFragment();
                break;
            case "list_city_local":
                result = new LocalCityFragment();
                break;
            case "user_explore_fragment":
                result = new ExploreFragment();
                break;
            case "user_account_fragment":
                result = new UserAccountFragment();
                break;
            case "eu_user_data":
                result = new EuUserDataFragment();
                break;
            case "manage_offline_download":
                result = new OfflineReadingSettingsFragment();
                break;
            case "manage_notification":
                result = new ManageNotificationFragment();
                break;
            case "otp_prefetch_pref_dialog":
                result = new OtpPrefetchPrefDialog();
                break;
            case "sso_manage_profile":
                result = new ProfileManagerFragment();
                break;
            case "sso_forgot_password":
                result = new ForgotPasswordFragment();
                break;
            case "sso_login":
                result = new LoginFragment();
                break;
            case "sso_signup":
                result = new SignUpFragment();
                break;
            case "sso_cross_walk":
                result = new CrossWalkFragment();
                break;
            case "sso_otp_verification":
                result = new OtpVerificationFragment();
                break;
            case "top_news":
                result = new HomeSectionsFragment();
                break;
            case "settings_parent":
                result = new NewsletterSubscribeFragment();
                break;
            case "settings":
                result = new SettingsFragment();
                break;
            case "bookmark":
                // The diamond lets the compiler infer the generic fragment's type arguments from
                // the BaseFragment target. The same applies to the other generic fragments below.
                result = new BookmarkFragment<>();
                break;
            case "bookmark_list":
                result = new BookmarkFragment2();
                break;
            case "polls_old":
                result = new OldPollsFragment();
                break;
            case "fragment_parent_polls":
                result = new PollsSectionFragment();
                break;
            case "polls_active":
                result = new ActivePollsFragment();
                break;
            case "photo_horizontal_gallery":
                result = new PhotoGalleryFragment<>();
                break;
            // Both tags depend on the extras, so the choice between live video and video detail is
            // made in resolveVideoFragment, not by the tag.
            case "collapsingVideo":
            case "ctn_video_fragment":
                result = resolveVideoFragment(extras);
                break;
            case "news":
            case "biz":
            case "ctn_news_fragment":
                result = new NewsListFragment();
                break;
            case "np_pull_to_refresh":
                result = new LanguageNewsListFragment();
                break;
            case "curated_item_fragment":
                result = new CurateSelectionFragment();
                break;
            case "news_detail_content":
                result = new DetailPageFragment<>();
                break;
            case "video_play":
                result = new VideoListFragment();
                break;
            case "detailVideo":
                // This is the imported app.video VideoDetailFragment. The video resolvers create
                // the app.article.ui class of the same simple name.
                result = new VideoDetailFragment();
                break;
            case "ctn_ad_page":
                result = new PhotoGalleryCtnAdFragment();
                break;
            case "dfp_ad_page":
                result = new StoryAdFragment<>();
                break;
            case "tts_pager":
                result = new TtsDetailFragment<>();
                break;
            case "tts_single_item":
                result = new TTSSingleItemFragment();
                break;
            case "video":
                result = new VideoListFragment2();
                break;
            case "inline_youtube":
                result = new VideoPlayerFragment();
                break;
            case "detail news web":
                result = new ArticleDetailFragment();
                break;
            case "html_mirror":
                result = new WebSectionFragment();
                break;
            case "photo_detail_content":
                result = new PhotoDetailFragment<>();
                break;
            case "bookmark_detail_content":
                // This name is qualified to tell it apart from the imported app.ui.article
                // ArticleDetailFragment, which "detail news web" uses.
                result = new app.bookmark.ArticleDetailFragment();
                break;
            case "video_quality_dialog":
                result = new VideoQualityDialog();
                break;
            case "fragment_custom_tab":
                // This fragment reads "play_game_title", "sectionUrl", "game_orientation" and
                // "screenPath" from the bundle attached at the end of this method.
                result = new CustomTabFragment();
                break;
            case "livetv":
                result = new LiveTvFragment();
                break;
            case "list_live_tv":
                // Live TV listings can still open a plain video detail page, depending on the
                // extras checked in resolveLiveTvFragment.
                result = resolveLiveTvFragment(extras);
                break;
            case "fragment_gaana_web":
                result = new GaanaFragment();
                break;
            case "home":
            // "home" and "homePub" both open the bottom navigation host.
            case "homePub":
                result = new NewHomeBottomNavFragment();
                break;
            case "langSelect":
                result = new LanguageSelectionFragment();
                break;
            case "pubSelect":
                result = new PublicationSelectionFragment();
                break;
            case "featuredGameFragment":
                result = new GamesListingFragment();
                break;
            case "gamesListingFragment":
                result = new GamesListingFragment2();
                break;
            case "notification_center":
                result = new NotificationCenterFragment();
                break;
            case "fragment_haptik":
                result = new DetailWebFragment();
                break;
            case "dummy_data_fragment":
                result = new DummyListFragment();
                break;
            case "home_section":
                result = new NewHomeSectionFragment();
                break;
            case "brief_section":
                result = new NewBriefFragment();
                break;
            case "trending_search":
                result = new NewTrendingSearchFragment();
                break;
            case "listing_search":
                result = new SearchFragment();
                break;
            case "fragment_game_web":
                // Game web pages use this package's SectionFragment, not the app.sections3 class
                // that "more" uses.
                result = new SectionFragment();
                break;
            case "commentpage":
                result = new CommentFragment();
                break;
            case "selritia":
                result = new SelriTiaFragment();
                break;
            case "movie reviews":
                result = new MovieListFragment();
                break;
            case "detail movie review":
            // Movie review, text and photo story detail pages all share ArticleShowFragment.
            case "detail news text":
            case "detail news photo story":
                result = new ArticleShowFragment();
                break;
            case "detail mlt":
                result = new DetailNewsFragment();
                break;
            case "election_results_pie":
                result = new SectionFeedFragment();
                break;
            case "gmv_fragment":
                result = new GvmFragment();
                break;
            case "html":
                result = new SectionWebFragment();
                break;
            case "more":
                // The sections drill-down that reads "moreStack"; qualified beside app.fragment.SectionFragment.
                result = new app.sections3.SectionFragment();
                break;
            case "apps":
                result = new MoreAppsFragment();
                break;
            default:
                // These three tags are compared ignoring case. For example,
                // "NP_Personalised_Fragment" still yields a NewsListFragment, while a wrong-case
                // "news" reaches this branch and returns null.
                if (name.equalsIgnoreCase("np_personalised_fragment"))
                    result = new NewsListFragment();
                else if (name.equalsIgnoreCase("ctn_fullscreen_fragment"))
                    result = new FullScreenAdFragment();
                else if (name.equalsIgnoreCase("amazon_banner_item"))
                    result = new ValmeRoFragment();
                else
                    result = null;
                break;
        }
        // Only a created fragment gets arguments. The bundle is passed as is, so a null extras
        // gives the fragment null arguments.
        if (result != null) {
            result.setArguments(extras);
        }
        return result;
    }

    /**
     * Resolves the fragment for collapsing or CTN video.
     *
     * @param extras Arguments.
     * @return fragment for video.
     */
    private BaseFragment resolveVideoFragment(Bundle extras) {
        final BaseFragment fragment;
        // With no extras there is nothing to inspect, so the regular video detail page is used.
        if (extras == null) {
            fragment = new app.article.ui.VideoDetailFragment();
        } else {
            final String videoSource = extras.getString("video_source");
            final boolean isLiveTv = extras.getBoolean("is_live_tv", false);
            // Live is chosen if the flag is set or the source, lower-cased, is "livetv" or
            // "channels". For example, "LiveTV" becomes "livetv" and picks LiveVideoFragment,
            // while "WatchHome" without the flag picks VideoDetailFragment.
            if (isLiveTv || (videoSource != null && (videoSource.toLowerCase().equals("livetv") ||
                    videoSource.toLowerCase().equals("channels")))) {
                fragment = new LiveVideoFragment();
            } else {
                fragment = new app.article.ui.VideoDetailFragment();
            }
        }
        return fragment;
    }

    /**
     * Resolves the fragment for the live TV list.
     *
     * @param extras Arguments.
     * @return fragment for the live TV list.
     */
    private BaseFragment resolveLiveTvFragment(Bundle extras) {
        final BaseFragment fragment;
        if (extras != null) {
            String videoSource = extras.getString("video_source");
            boolean isLiveTv = extras.getBoolean("is_live_tv", false);
            // Video detail is chosen only when the live flag is false and the source equals
            // "WatchHome" or "VideoList", ignoring case. For example, "videolist" with is_live_tv
            // true still falls through to the live TV list.
            if (!isLiveTv && videoSource != null && videoSource.length() > 0 && (videoSource.equalsIgnoreCase("WatchHome") || videoSource.equalsIgnoreCase("VideoList"))) {
                fragment = new app.article.ui.VideoDetailFragment();
            } else {
                // Qualified because the imported LiveTvFragment is the livetv one used for "livetv".
                fragment = new app.home3.LiveTvFragment();
            }
        } else {
            // With no extras, the live TV list is the default.
            fragment = new app.home3.LiveTvFragment();
        }
        return fragment;
    }
}
