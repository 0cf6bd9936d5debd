/*
 * Shows bookmarked items as swipeable detail pages. onCreate pulls a handed-off list of
 * DetailParams into parallel per-index lists and reads the arguments; bindViews requests the
 * publication, and onPublicationReady stores its URLs and builds the pager. DetailPagerAdapter2
 * turns each index into a child detail fragment chosen by section type, while page changes update
 * the toolbar title and publish information about the following page to a store. A shared
 * next-item subject drives programmatic swipes, and a dot indicator plays a one-time hint whose
 * showing is limited by a timestamp kept in preferences. resetState releases the listener,
 * subscriptions and pager link that bindViews and setupPager set up.
 */
package app.bookmark;

import app.articleshow.NextItemInformationStore;
import app.articleshow.TTSServiceImpl;

import app.home.ObjectHandoffHolder;
import app.home.SharedBaseActivity;

import app.ads2.AdTarget;
import app.prefs.PreferenceStore2;

import app.fragment.BundleArgs;
import app.fragment.FragmentFactory;

import android.animation.Animator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.articleShow.NextItemInformation;
import com.fentatro.dorlavia.entity.articleShow.NextItemInformationType;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.interactor.articleshow.bookmarks.BookmarkInteractorGateway;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.common.GenericDetailItem;
import com.ixvevel.np.data.model.common.GenericItem;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.news.detail.DETAILWEBITEM;
import com.ixvevel.np.data.model.news.detail.MOVIEDETAILWEBITEM;
import com.ixvevel.np.shared.manager.SharedApplication;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.InterstitialManager;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.ui.indicator.AnimatingPagerIndicator;
import com.ixvevel.np.shared.ui.widget.bottomnav.BottomNavView;
import com.ixvevel.np.shared.ui.fragment.news.detail.tts.TextToSpeechDataManager;
import com.ixvevel.np.core.application.AppComponentManager;

import app.di.ArticleShowComponent;
import app.recycler.PagerFragment;
import app.recycler.BaseFragment;
import app.photodetail.PhotoDetailFragment;
import app.analytics3.TranslationsCache;
import app.analytics3.MasterFeedCacheEntry;
import app.feed.AppUtils;
import app.feed.ImageHelper;
import app.feed.TextStyles;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.resources2.ResourceIds;
import news.app.SharedCacheHolder;
import news.params.BottomNavRequestParams;
import analytics.SessionTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArticleDetailFragment extends PagerFragment implements ViewPager.OnPageChangeListener,
        PublicationsManager.PublicationsListener, AnimatingPagerIndicator.AnimationListener {

    /**
     * Passed to setOffscreenPageLimit, so two pages on each side of the current one stay created.
     */
    private final int pageLimit = 2;
    protected AdTarget navArgs;
    protected boolean fromSearch;
    protected boolean fromBookmark;
    protected boolean fromHoroscopeWidget;
    protected String deeplinkUrl;
    protected String webUrl;
    protected String videoEventLabel = "";
    protected String newsItemPosition;
    protected String localCityInfo;
    /**
     * These five lists are parallel: index i in each describes the same bookmarked page. They are
     * all filled together in loadFloatingItems and read by the adapter and the next-item code, so
     * they must keep equal sizes.
     */
    private final List<GenericDetailItem> detailItems = new ArrayList<>();
    private final List<String> sectionUrls = new ArrayList<>();
    private final List<String> imageUrls = new ArrayList<>();
    private final List<String> langCodes = new ArrayList<>();
    private final List<String> thumbnailUrls = new ArrayList<>();
    private URLS urls;
    /**
     * This default survives only if readArguments finds no arguments; otherwise it is replaced by
     * the "sectionID" argument, which is null when that key is absent.
     */
    private String sectionId = "Home-01";
    private int sectionType;
    private int sectionTypeArg;
    private String newsTitle;
    private String detailId;
    private String sectionName;
    private String sectionNameEng;
    private PagerAdapter pagerAdapter2;
    /**
     * Becomes true after the indicator's first animation ends; it gates the delayed hint in
     * onAnimationEnd and the timestamp write in the next-item observer.
     */
    private boolean animationDone;
    /**
     * Index of the page shown; set from arguments, saved state and onPageSelected, and used as the
     * base for programmatic next and previous swipes.
     */
    private int pagePosition;
    /**
     * Once true, the indicator has been detached, so later calls to playDotAnimation and
     * startDotAnimation do nothing.
     */
    private boolean dotAnimationStarted;
    private PublicationsManager.PubLang pubLang;

    private ManagersHub configManager;

    private BookmarkInteractorGateway bookmarkGateway;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private TTSServiceImpl sessionHelper;

    /**
     * Decides whether the indicator attached in setPagerAdapter should animate. A stored value of
     * -1 means no pending timestamp: the hint is shown only if the session tracker is not yet
     * active, and activating it here stops later calls in the session from returning true. A
     * timestamp older than the publication's interval is reset to -1 and the method runs again,
     * landing in the first branch. A timestamp still inside the interval returns false.
     */
    private boolean shouldAnimateTopDot() {
        PreferenceStore2 prefs = loadPrefs();
        long timestamp = prefs.getLong("days_since_top_dot_animation", -1);
        SessionTracker tracker = ((SharedApplication) AppComponentManager.getInstance(getActivity())).getSessionTracker();
        int expirationDays = ManagersHub.getInstance(getActivity())
                .getPublicationById(pubLang.code)
                .getFeed()
                .getPubConfig()
                .getTopDotIntervalDays();
        boolean trackerEnabled = tracker.isActive();

        if (timestamp == -1) {
            if (!trackerEnabled) {
                tracker.setActive(true);
                return true;
            }
        } else if (isTopDotExpired(timestamp, expirationDays)) {
            prefs.putLong("days_since_top_dot_animation", -1);
            return shouldAnimateTopDot();
        }
        return false;
    }

    /**
     * Starts the indicator's hint for the given number of seconds, unless startDotAnimation has
     * already detached the indicator.
     */
    private void playDotAnimation(DetailViewHolder holder, int displayTimeSeconds) {
        if (holder != null && !dotAnimationStarted) {
            DetailViewHolder.getDotIndicator(holder).startHintAnimation(displayTimeSeconds);
        }
    }

    /**
     * Posted from onAnimationEnd to end the hint after its display time by detaching the
     * indicator.
     */
    private void runDotAnimation(DetailViewHolder holder) {
        startDotAnimation(holder);
    }

    @Override
    public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry feed, TranslationsCache translations) {
        // The feed URLs are stored before the pager is rebuilt because getItem hands them to
        // non-web child fragments.
        urls = feed.getFeed().getUrls();
        setupPager();
    }

    @Override
    public void onPublicationError(String publicationId, VolleyError error) {
    }

    @Override
    public void onFeedAvailable(String publicationId, MasterFeedCacheEntry feed) {
    }

    @Override
    public void onConfigLoaded(String publicationId, TranslationsCache translations) {
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Uses the key "pagerPosition", which is separate from the "pagePosition" argument read in
        // readArguments.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("pagerPosition"))
                pagePosition = savedInstanceState.getInt("pagerPosition");
        }
    }

    protected void setupPager() {
        // The adapter is created once and reused when setupPager runs again after a later
        // publication callback.
        if (pagerAdapter2 == null) {
            pagerAdapter2 = new DetailPagerAdapter2(getChildFragmentManager());
        }

        ViewPager viewPager = getHolder().viewPager;
        viewPager.setOffscreenPageLimit(pageLimit);
        ((DetailPagerAdapter2) pagerAdapter2).setViewPager(viewPager);
        pagerAdapter2.notifyDataSetChanged();
        // Goes through the override below, which attaches the dot indicator and stores the
        // adapter.
        setPagerAdapter(pagerAdapter2);
        // The requested page is selected before the title and the next-item info are computed for
        // it.
        viewPager.setCurrentItem(pagePosition);

        bindTitle(pagePosition);
        updateNextItemResponse();
        // Removing before adding keeps a single registration when setupPager runs more than once.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    private void observeNextItem() {
        // Each Boolean emitted here asks for a swipe forward (true) or back (false).
        io.reactivex.Observable nextItemObservable = ((SharedBaseActivity) getActivity()).initInjector().getArticleSwipeGateway().getNextItemBehaviorSubject();

        DisposableOnNextObserver nextItemObserver = new DisposableOnNextObserver<Boolean>() {
            @Override
            public void onNext(Boolean next) {
                // Ignore swipes once the last page is showing
                if (pagerAdapter2 != null && getHolder() != null && pagerAdapter2.getCount() != pagePosition + 1) {
                    DetailViewHolder holder = getHolder();
                    ViewPager viewPager = holder.viewPager;
                    // For example, from page 2 a true value moves to page 3 and a false value to
                    // page 1.
                    int targetPage = next ? pagePosition + 1 : pagePosition - 1;
                    viewPager.setCurrentItem(targetPage);

                    // After the first indicator animation has run, a requested swipe stores the
                    // current time as the hint timestamp, restarting the interval checked in
                    // shouldAnimateTopDot, and detaches the indicator.
                    if (animationDone) {
                        long currentTime = System.currentTimeMillis();
                        PreferenceStore2 prefs = loadPrefs();
                        prefs.putLong("days_since_top_dot_animation", currentTime);
                        startDotAnimation(holder);
                    }
                }
            }
        };

        nextItemObservable.subscribe(nextItemObserver);
        // Kept in the composite so that resetState ends this subscription.
        disposables.add(nextItemObserver);
    }

    private void openNotificationCenter() {
        // The notification screen receives this screen's path, publication and section-ad
        // arguments, and is opened through FragmentContentActivity under the "notification_center"
        // key.
        Bundle bundle = new Bundle();
        bundle.putString("screenPath", getScreenPath());
        bundle = BundleArgs.withPubLang(bundle, this.pubLang);
        bundle = BundleArgs.withSectionAd(bundle, this.navArgs);
        FragmentContentActivity.start(getActivity(), bundle, "notification_center", 0);
    }

    @Override
    protected BaseFragment.BaseHolder createHolder(View view) {
        return new DetailViewHolder(view, ViewIds.detailPager);
    }


    @Override
    protected int getNavigationIcon() {
        return DrawableIds.navigationIcon;
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.detailPagerLayout;
    }


    @Override
    protected void bindViews(PagerFragment.PagerHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        // Created here, before observeNextItem adds to it; resetState disposes it, so bindViews
        // must run before resetState.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        // Registers this fragment as the listener; the pager itself is only built later, in
        // onPublicationReady.
        configManager.loadPublication(pubLang, this);
        DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
        DetailViewHolder.getBackButton(detailViewHolder).setOnClickListener(this);
        DetailViewHolder.getNotificationButton(detailViewHolder).setOnClickListener(this);

        ArticleShowComponent articleShowComponent = ((SharedBaseActivity) getActivity()).initInjector();
        bookmarkGateway = articleShowComponent.getBookmarkInteractorGateway();
        sessionHelper = articleShowComponent.getTTSService();
        // Paired with unregisterListener in resetState.
        sessionHelper.registerListener();
        observeNextItem();
        setupBottomNav();
    }

    private void setupBottomNav() {

        // Returns early when the fragment is unavailable or the layout has no bottom navigation
        // view.
        if (isUnavailable()) {
            return;
        }
        if (getHolder() == null || getHolder().bottomNav == null) {
            return;
        }
        BottomNavRequestParams requestParams = new BottomNavRequestParams(null, false, false, null, null);
        getHolder().bottomNav.loadBottomNav(requestParams);

    }


    @Override
    protected int getMoreIcon() {
        return DrawableIds.moreIcon;
    }


    @Override
    public void setPagerAdapter(PagerAdapter adapter) {
        super.setPagerAdapter(adapter);
        // The indicator is attached only for a non-null adapter, and shouldAnimateTopDot is asked
        // again at each attach, which can activate the session tracker and reset the stored
        // timestamp.
        if (adapter != null) {
            DetailViewHolder holder = getHolder();
            DetailViewHolder.getDotIndicator(holder).attachToPager(holder.viewPager, shouldAnimateTopDot(), this);
        }
        // Stored even when null, so later null checks on pagerAdapter2 see the cleared state.
        this.pagerAdapter2 = adapter;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Runs its body only for the first animation end. With a configured display time of 3
        // seconds, the hint starts after 100 ms and the indicator is detached after 3 × 1000 + 800
        // = 3800 ms; either step is skipped if the indicator was already detached.
        if (!animationDone) {
            DetailViewHolder holder = getHolder();
            int displayTimeSeconds = ManagersHub.getInstance(getActivity())
                    .getPublicationById(pubLang.code)
                    .getFeed()
                    .getPubConfig()
                    .getSecondsToShowTopDotAnimation();
            getMainHandler().postDelayed(() -> playDotAnimation(holder, displayTimeSeconds), 100L);
            getMainHandler().postDelayed(() -> runDotAnimation(holder), displayTimeSeconds * 1000L + 800L);
        }
        animationDone = true;
    }

    @Override
    public void onClick(View v) {
        // Back finishes the host activity and the notification button opens the notification
        // center, both with haptic feedback; other clicks go to the parent.
        if (v.getId() == ViewIds.backButton) {
            ImageHelper.addHapticFeedback(v);
            finishActivity();
        } else if (v.getId() == ViewIds.notificationButton) {
            ImageHelper.addHapticFeedback(v);
            openNotificationCenter();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies full-screen mode to the whole host window, not only to this fragment.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getArguments() != null) {
            // The item list arrives out of band: the arguments carry only an integer key into
            // ObjectHandoffHolder, and the retrieved object is used only when it is a List.
            Object data = ObjectHandoffHolder.retrieve(getArguments().getInt("floatingArgsIdentifier"));
            if (data != null && data instanceof List<?>) {
                loadFloatingItems(data);
            }
        }
        // pubLang must be read here, before bindViews passes it to loadPublication.
        this.pubLang = BundleArgs.readPubLang(getArguments());
        configManager = ManagersHub.getInstance(getActivity());
        configManager = ManagersHub.getInstance(getActivity());
        readArguments();
    }

    private void loadFloatingItems(Object data) {
        // Unchecked cast: the elements are assumed to be DetailParams, and a wrong element type
        // fails only when that element is read in the loop.
        List<DetailParams> detailParams = (List<DetailParams>) data;
        int itemCount = detailParams.size();

        // Clearing first means a repeated handoff replaces the pages rather than appending to
        // them.
        imageUrls.clear();
        sectionUrls.clear();
        langCodes.clear();
        detailItems.clear();
        thumbnailUrls.clear();

        for (int i = 0; i < itemCount; i++) {
            // Each DetailParams fills one index of every list: section name into imageUrls, detail
            // id into sectionUrls, title and URL joined by a comma into langCodes, detail item
            // into detailItems, and section URL into thumbnailUrls.
            imageUrls.add(detailParams.get(i).getSectionName());
            sectionUrls.add(detailParams.get(i).getDetailId());
            langCodes.add(detailParams.get(i).getTitle() + "," + detailParams.get(i).getUrl());
            detailItems.add(detailParams.get(i).getDetailItem());
            thumbnailUrls.add(detailParams.get(i).getSectionUrl());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Any scroll state change detaches the indicator, so the first user swipe ends the hint.
        if (getActivity() != null) {
            DetailViewHolder holder = getHolder();
            startDotAnimation(holder);

            io.reactivex.subjects.BehaviorSubject<Boolean> behaviorSubject = ((SharedBaseActivity) getActivity())
                    .initInjector()
                    .getBooleanSubject();

            // Publishes true when the pager settles and false while it is being dragged or
            // settling, through the activity's shared Boolean subject.
            boolean gesturesDetected = state == ViewPager.SCROLL_STATE_IDLE;
            behaviorSubject.onNext(gesturesDetected);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pagePosition) {
        // Stored before bindTitle and updateNextItemResponse, which both read the page index.
        this.pagePosition = pagePosition;
        bindTitle(pagePosition);
        updateNextItemResponse();
    }

    private void updateNextItemResponse() {
        int totalPageSize = pagerAdapter2.getCount();
        NextItemInformationStore nextItemStore = (NextItemInformationStore) ((SharedBaseActivity) getActivity()).initInjector().getNextItemInformationInteractor();
        // With 5 pages, index 4 is the last page and publishes a failed response with no info and
        // a "last Item" exception; index 2 publishes a successful response describing page 3.
        if (pagePosition + 1 == pagerAdapter2.getCount()) {
            NextItemInformation info = null;
            nextItemStore.publishNextItem(ResponseModel.createResponse(false, info, new Exception("last Item")));
        } else {
            NextItemInformation info = buildNextItemInfo(pagePosition + 1);
            nextItemStore.publishNextItem(ResponseModel.createResponse(true, info, null));
        }
    }

    private void bindTitle(int pagePosition) {
        // The lookup throws if pagePosition is not a valid index of detailItems. The title itself
        // is the same translated bookmarks label on every page, with the language style set before
        // the text.
        GenericDetailItem detailItem = detailItems.get(pagePosition);
        DetailViewHolder holder = getHolder();
        DetailViewHolder.getTitleView(holder).setLanguage(TextStyles.getConstantOne());
        String title = configManager
                .getTranslationsById(pubLang.languageId)
                .getSettingsBookmarks();
        DetailViewHolder.getTitleView(holder).setText(title);
    }

    private void startDotAnimation(DetailViewHolder holder) {
        // This does not animate anything: it marks the hint as finished and detaches the
        // indicator, at most once per fragment instance.
        if (holder != null && !dotAnimationStarted) {
            dotAnimationStarted = true;
            DetailViewHolder.getDotIndicator(holder).detach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // If the session tracker is still inactive when leaving, it is activated so that
        // shouldAnimateTopDot does not offer the hint again this session, and a hint that already
        // ran has its indicator detached.
        if (getActivity() != null) {
            SessionTracker tracker = ((SharedApplication) AppComponentManager.getInstance(getActivity())).getSessionTracker();
            if (!tracker.isActive()) {
                tracker.setActive(true);
                DetailViewHolder holder = getHolder();
                if (animationDone) {
                    startDotAnimation(holder);
                }
            }
        }
        super.onPause();
    }

    @Override
    public DetailViewHolder getHolder() {
        return (DetailViewHolder) super.getHolder();
    }

    public String getSectionTitle() {
        // Prefers sectionName and falls back to newsTitle when sectionName is null or empty.
        return TextUtils.isEmpty(this.sectionName) ? this.newsTitle : this.sectionName;
    }

    /**
     * Builds a slash-separated screen path. With the section title "Tech", a "screenPath" argument
     * of "bookmarks" gives "bookmarks/Tech", no such argument gives "Home/Tech", and an empty
     * title with no argument gives "Home". The horoscope-widget flag replaces the title with
     * "AstroWidget". The arguments must be non-null.
     */
    protected String getScreenPath() {
        String sectionTitle = getSectionTitle();

        if (fromHoroscopeWidget) {
            sectionTitle = "AstroWidget";
        }

        boolean hasPathArgument = !TextUtils.isEmpty(getArguments().getString("screenPath"));
        if (hasPathArgument) {
            String pathArgument = getArguments().getString("screenPath");
            return pathArgument + "/" + sectionTitle;
        } else {
            String homeTitle = "Home";
            String separator = TextUtils.isEmpty(sectionTitle) ? "" : "/" + sectionTitle;
            return homeTitle + separator;
        }
    }

    private NextItemInformation buildNextItemInfo(int position) {
        MasterFeedCacheEntry feed = ManagersHub.getInstance(getActivity()).getPublicationById(pubLang.code);
        TranslationsCache translation = ManagersHub.getInstance(getActivity()).getSectionById(pubLang.languageId);
        // Indexed by the page after the current one, so position must be below the list sizes;
        // updateNextItemResponse calls this only when a next page exists.
        String imageUrl = thumbnailUrls.get(position);
        GenericItem item = detailItems.get(position);
        String title = item.getTitle().toString();
        int secType = sectionType;

        // Web items are treated as section type 3, whatever section type the arguments gave.
        if (item instanceof DETAILWEBITEM || item instanceof MOVIEDETAILWEBITEM) {
            secType = 3;
        }

        if (secType != 8 && secType != 19) {
            if (TextToSpeechDataManager.getInstance(getActivity()).isDone()) {
                translation.getTranslations().getPlayNextArticle();
            } else {
                translation.getTranslations().getReadNextArticle();
            }
        } else {
            translation.getTranslations().getViewNextPhoto();
        }
        // The published info carries the next item's title and thumbnail, the feed's hint display
        // time, and a fixed "Read Next" hint of type READ.
        return NextItemInformation.builder()
                .setTitle(title)
                .setImageUrl(imageUrl)
                .setDisplayTime(feed.getFeed().getPubConfig().getNextArticleHintDisplayTime())
                .setHintName("Read Next")
                .setNextItemInformationType(NextItemInformationType.READ)
                .build();
    }

    private PreferenceStore2 loadPrefs() {
        // Preferences that hold the top-dot timestamp.
        return SharedCacheHolder.createTracker(getActivity());
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // For a missing key, getInt and getBoolean yield 0 or false and getString yields null.
            pagePosition = arguments.getInt("pagePosition");
            sectionType = arguments.getInt("sectionType");
            sectionId = arguments.getString("sectionID");
            // sectionType and sectionTypeArg both come from the same key.
            sectionTypeArg = arguments.getInt("sectionType");
            fromBookmark = arguments.getBoolean("isFromBookmark");
            detailId = arguments.getString("detailID");
            // The fragment's own title is used only when the argument is absent or null, and any
            // title that contains the text "null" anywhere is then cleared to empty.
            newsTitle = arguments.getString("newsTitle", TextUtils.isEmpty(getFragmentTitle()) ? "" : getFragmentTitle().toString());
            if (newsTitle != null && newsTitle.contains("null")) newsTitle = "";
            sectionName = arguments.getString("sectionName");
            sectionNameEng = arguments.getString("sectionNameEng");
            navArgs = BundleArgs.readSectionAd(arguments);
            fromHoroscopeWidget = arguments.getBoolean("is_from_horoscope_widget");
            deeplinkUrl = arguments.getString("deeplink_url");
            webUrl = arguments.getString("web_url");
            videoEventLabel = arguments.getString("video_event_label");
            newsItemPosition = arguments.getString("news_item_position");
            localCityInfo = arguments.getString("local_city_info");
            fromSearch = arguments.getBoolean("is_from_search");
        }
    }

    private String getSectionTypeLabel(int sectionType) {
        String tag;

        // The returned string is a key for FragmentFactory.createFragment; unlisted types,
        // including 0 for a missing argument, map to the plain text detail.
        switch (sectionType) {
            case 3:
                tag = "detail news web";
                break;
            case 6:
                tag = "detail news photo story";
                break;
            case 7:
                tag = "detail movie review";
                break;
            case 8:
                tag = "detailPhoto";
                break;
            default:
                tag = "detail news text";
        }

        return tag;
    }

    private String resolveItemSectionName(GenericDetailItem item) {
        String name;
        int languageCode = AppUtils.getLanguageCodeOrDefault(getActivity(), pubLang.languageId);
        // Starts from the bookmarked-news title in the resolved language. A web item counts as
        // type 3 and, if it is a movie web item, uses the movie title; type 3 is not in the
        // switch, so that choice stands. Otherwise section types 6, 7 and 8 swap in the
        // photo-story, movie and photo titles.
        name = configManager.getTranslationsById(languageCode).getBookmarkNewsTitle();
        int secType = sectionType;

        if (item instanceof DETAILWEBITEM) {
            secType = 3;
            if (item instanceof MOVIEDETAILWEBITEM) {
                name = configManager.getTranslationsById(languageCode).getBookmarkMovieTitle();
            }
        }

        switch (secType) {
            case 6:
                name = configManager.getTranslationsById(languageCode).getBookmarkPhotoStoryTitle();
                break;
            case 7:
                name = configManager.getTranslationsById(languageCode).getBookmarkMovieTitle();
                break;
            case 8:
                name = configManager.getTranslationsById(languageCode).getBookmarkPhotoTitle();
                break;
        }
        return name;
    }

    private boolean isTopDotExpired(long timestamp, int expirationDays) {
        long currentTime = System.currentTimeMillis();
        long timeDifference = currentTime - timestamp;
        // With a 7-day interval, the limit is 7 × 86,400,000 = 604,800,000 ms, and a timestamp
        // exactly that old already counts as expired.
        long expirationMillis = expirationDays * 24 * 60 * 60 * 1000L;
        return timeDifference >= expirationMillis;
    }

    @Override
    public void resetState() {
        // Releases what bindViews and setupPager set up (the TTS listener, the next-item
        // subscription and the adapter's pager reference) and calls markSkipAd on the interstitial
        // manager before the parent resets.
        sessionHelper.unregisterListener();
        disposables.dispose();
        if (getActivity() != null) {
            InterstitialManager.getInstance(getActivity()).markSkipAd();
        }
        if (pagerAdapter2 != null) {
            ((DetailPagerAdapter2) pagerAdapter2).setViewPager(null);
        }
        super.resetState();
    }

    /**
     * State pager adapter whose page count is detailItems.size(); each page's fragment is built on
     * demand from the parallel lists at that index.
     */
    public class DetailPagerAdapter2 extends FragmentStatePagerAdapter {
        /**
         * Set by setupPager and cleared by resetState; getItem dereferences it, so pages must not
         * be built while it is null.
         */
        private ViewPager viewPager;
        /**
         * Updated by setPrimaryItem to the shown page whenever that page is of this fragment type.
         */
        app.article.ArticleDetailFragment currentFragment;

        public DetailPagerAdapter2(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            GenericDetailItem item = detailItems.get(position);
            int adjustedSectionType = sectionType;
            if (item instanceof DETAILWEBITEM) {
                adjustedSectionType = 3;
            }
            String sectionLabel = getSectionTypeLabel(adjustedSectionType);
            String itemSectionName = resolveItemSectionName(item);
            // For the second of five pages this gives " (2/5)", which is appended to the item's
            // section name to form the child's title.
            String positionString = " (" + (position + 1) + "/" + detailItems.size() + ")";
            String pageTitle = itemSectionName + positionString;

            if (!TextUtils.isEmpty(sectionLabel)) {
                Bundle fragmentArgs = new Bundle();
                fragmentArgs.putBoolean("arg_key_is_first_page_in_detail", position == 0);
                // The last-page flag compares against the pager's adapter count, which equals
                // detailItems.size() once this adapter is attached.
                fragmentArgs.putBoolean("arg_key_is_last_page_in_detail", position == viewPager.getAdapter().getCount() - 1);
                fragmentArgs.putString("sectionUrl", sectionUrls.get(position));
                // Every child is marked as coming from bookmarks, with the screen path
                // "bookmarks/list", whatever this fragment's own arguments say.
                fragmentArgs.putBoolean("isFromBookmark", true);
                fragmentArgs.putInt("sectionType", adjustedSectionType);
                fragmentArgs.putString("sectionName", itemSectionName);
                fragmentArgs.putString("sectionNameEng", itemSectionName);
                fragmentArgs.putString("newsTitle", pageTitle);
                fragmentArgs.putString("sectionID", sectionId);
                // The item UID serves as both the detail id and the section ad code.
                fragmentArgs.putString("detailID", detailItems.get(position).getUID());
                fragmentArgs.putString("sectionAdCde", detailItems.get(position).getUID());
                fragmentArgs.putString("thumbnailUrl", thumbnailUrls.get(position));
                fragmentArgs.putString("screenPath", "bookmarks/list");
                fragmentArgs.putString("section_name_for_ads_webviews", "bookmark");
                fragmentArgs.putString("news_item_position", String.valueOf(position + 1));

                String pubLangCodeAndLabel = langCodes.get(position);
                // The first comma-separated part of the langCodes entry selects the publication
                // and the second becomes its label, so neither part may contain a comma; the
                // result is then combined with this fragment's publication as its parent.
                PublicationsManager.PubLang pubLang = PublicationsManager.PubLang.fromKey(pubLangCodeAndLabel.split(",")[0]);
                pubLang.setLabel(pubLangCodeAndLabel.split(",")[1]);
                pubLang = PublicationsManager.PubLang.withParent(ArticleDetailFragment.this.pubLang, pubLang);
                fragmentArgs = BundleArgs.withPubLang(fragmentArgs, pubLang);

                FragmentFactory fragmentFactory = FragmentFactory.getInstance(getActivity());
                BaseFragment fragment;
                // Type 3 (web items) gets a fragment bound directly to the item; type 8 gets a
                // photo detail built from the item cast to a single PhotoDetailItem; every other
                // type gets the article fragment fed the URLs, item, imageUrls entry and pager.
                if (adjustedSectionType == 3) {
                    fragment = fragmentFactory.createFragment(sectionLabel, fragmentArgs);
                    ((app.ui.article.ArticleDetailFragment) fragment).bindDetailItem(detailItems.get(position));
                    return fragment;
                } else if (adjustedSectionType != 8) {
                    fragment = fragmentFactory.createFragment(sectionLabel, fragmentArgs);
                    ((app.article.ArticleDetailFragment) fragment).setUrls(urls);
                    ((app.article.ArticleDetailFragment) fragment).setDetailItem(detailItems.get(position));
                    ((app.article.ArticleDetailFragment) fragment).setImageUrl(imageUrls.get(position));
                    ((app.article.ArticleDetailFragment) fragment).setDeeplinkUrl(imageUrls.get(position));
                    ((app.article.ArticleDetailFragment) fragment).setPager(viewPager);
                    return fragment;
                } else {
                    fragment = fragmentFactory.createFragment("photo_detail_content", fragmentArgs);
                    ((PhotoDetailFragment) fragment).setPhotoItems(Arrays.asList((com.ixvevel.np.data.model.photo.detail.PhotoDetailItem) item));
                    return fragment;
                }
            }
            return null;
        }

        public void setViewPager(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public int getCount() {
            // Reads detailItems directly, so setupPager calls notifyDataSetChanged to make the
            // pager see a refilled list.
            return detailItems.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Only article-fragment pages update currentFragment; web and photo pages leave the
            // previous value in place.
            if (object instanceof app.article.ArticleDetailFragment) {
                currentFragment = (app.article.ArticleDetailFragment) object;
            }
            super.setPrimaryItem(container, position, object);
        }
    }

    /**
     * Holds the views of the pager layout; the static getters give the outer fragment access to
     * its private views.
     */
    private static class DetailViewHolder extends PagerFragment.PagerHolder {

        public final BottomNavView bottomNav;
        private final ImageView backButton;
        private final ImageView notificationButton;
        private final LanguageFontTextView titleView;
        private final AnimatingPagerIndicator dotIndicator;
        public ViewPager viewPager;

        public DetailViewHolder(View view, int pagerId) {
            super(view, pagerId);

            // Looks up the pager by ViewIds.detailPager whatever pagerId is, and sets the same
            // offscreen limit of 2 that setupPager applies.
            viewPager = view.findViewById(ViewIds.detailPager);
            viewPager.setOffscreenPageLimit(2);

            backButton = view.findViewById(ViewIds.backButton);
            notificationButton = view.findViewById(ViewIds.notificationButton);
            titleView = view.findViewById(ViewIds.titleText);
            dotIndicator = view.findViewById(ViewIds.pagerIndicator);

            // May be null, which setupBottomNav checks before loading the bottom navigation.
            bottomNav = view.findViewById(ViewIds.bottomNav);
        }

        static ImageView getBackButton(DetailViewHolder holder) {
            return holder.backButton;
        }

        static ImageView getNotificationButton(DetailViewHolder holder) {
            return holder.notificationButton;
        }

        static AnimatingPagerIndicator getDotIndicator(DetailViewHolder holder) {
            return holder.dotIndicator;
        }

        static LanguageFontTextView getTitleView(DetailViewHolder holder) {
            return holder.titleView;
        }
    }
}
