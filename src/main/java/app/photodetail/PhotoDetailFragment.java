/*
 * Shows a swipeable photo gallery for one or more sections in a ViewPager, with share, bookmark,
 * prev/next arrows and analytics. onCreate takes a handed-off list (section URLs, ready photo
 * items or bookmark entries) and reads the section settings from the arguments. bindViews asks for
 * the publication, and onPublicationReady either builds the pager from items it already has or
 * fetches the section feed; a fetched result goes through onRequestSuccess and onPhotoDetailLoaded
 * into setItems and setupPager. The shared pagePosition, viewTracked and bookmarked fields tie
 * page changes to arrow visibility, one-shot view tracking and the bookmark menu icon.
 */
package app.photodetail;

import app.fragment.BundleArgs;
import app.fragment.DetailAdFragment;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.photo.detail.PhotoDetail;
import com.ixvevel.np.data.model.photo.detail.PhotoDetailItem;
import com.ixvevel.np.shared.manager.BookmarkDBHelper;
import com.ixvevel.np.shared.manager.InterstitialManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.manager.WhatsAppShareManager;
import com.ixvevel.np.shared.utils.FeedItemInfo;
import com.ixvevel.np.shared.utils.ShareUtils;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.ReadNewsCache;
import app.analytics3.SyncStateCache;
import app.analytics3.TranslationsCache;
import app.attribution.AnalyticsBridge;
import app.bookmark.DetailParams;
import app.database.DatabaseHelper.CursorCallback;
import app.database.DatabaseHelper.DbTransaction;
import app.database.DatabaseHelper.DbTransaction.TransactionListener;
import app.feed.ActivityHelper;
import app.feed.AppUtils;
import app.feed.BookmarkValues;
import app.feed.CtnPersonalisedAbManager;
import app.feed.DmpAnalytics;
import app.home.ObjectHandoffHolder;
import app.lifecycle2.ActivityStateManager;
import app.logging2.RemoteLogger;
import app.news.constants.BreakingNewsState;
import app.resources2.DrawableIds;
import app.resources2.MenuIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.resources5.ResourceHelper;
import app.ui.article.BasePagerAdapter;

import analytics.AnalyticsEvents;
import network.json.RawJsonPostRequest;

import java.util.ArrayList;
import java.util.List;

public class PhotoDetailFragment<T extends PhotoDetailFragment.PhotoDetailViews> extends DetailAdFragment<T> implements
        PublicationsManager.PublicationsListener, ViewPager.OnPageChangeListener {

    /**
     * Language and publication context for the whole screen; pages opened from bookmarks may use a
     * per-entry language that has this as its parent.
     */
    protected PubLang publication;
    /**
     * Photos in pager order, one per page; getCount, the arrows, tracking and bookmarking all
     * index into this list.
     */
    private List<PhotoDetailItem> items;
    private List<String> sectionUrls;
    /**
     * Set only in bookmark mode, and kept index-aligned with items because setBookmarkEntries
     * builds items one-for-one from these entries.
     */
    private List<DetailParams> bookmarkEntries;
    private String sectionUrl;
    private String sectionName;
    private String sectionNameEng;

    private String sectionId;
    private String sectionAdCode;
    /**
     * Index of sectionUrl within sectionUrls, written only by findSectionIndex and left at 0 when
     * there is no match.
     */
    private int sectionIndex2;
    private int sectionType;
    private String photoGalleryId;
    /**
     * Master feed from onPublicationReady; loadPhotoDetail needs its URLs and pub config, so no
     * fetch happens before it is set.
     */
    private MasterFeedCacheEntry dataModel;
    private ManagersHub pubManager;
    /**
     * Page shown now or to be shown; it starts from the arguments, is changed by the arrows and
     * onPageSelected, and is applied to the pager in setupPager.
     */
    private int pagePosition;
    /**
     * Analytics screen path built in onCreate, e.g. "home" + section "Pics" + sectionType 9 gives
     * "home/Pics/photogallery".
     */
    private String screenPath;
    private String newsTitle;
    private boolean fromDetail;
    private boolean fromBookmark;
    /**
     * Makes sure only one view event is sent per page; onPageSelected and onPause clear it so the
     * next page or resume can send again.
     */
    private boolean viewTracked = false;
    /**
     * Cached bookmark status of the current item, used only to choose the menu icon and kept
     * across state restores.
     */
    private boolean bookmarked;
    private BookmarkDBHelper bookmarkHelper;

    /**
     * Finds the share button and prev/next arrows in the inflated layout; the pager holder also
     * sets the toolbar colours and a one-page offscreen limit.
     */
    public static class PhotoDetailViews extends DetailAdFragment.AdsViewHolder {

        public View shareButton;
        private View prevButton;
        private View nextButton;

        public PhotoDetailViews(View v, int ToolBarId) {
            super(v, ToolBarId);
            shareButton = v.findViewById(ViewIds.M8);
            prevButton = v.findViewById(ViewIds.G5);
            nextButton = v.findViewById(ViewIds.z9);
            pager.setOffscreenPageLimit(1);
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setBackgroundColor(Color.DKGRAY);
            // The arrows start hidden and only updateNavigationArrows shows them, once items and a
            // position are known.
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);

        }

        private static View getPrevView(PhotoDetailViews holder) {
            return holder.prevButton;
        }

        private static View getNextView(PhotoDetailViews holder) {
            return holder.nextButton;
        }

    }

    /**
     * Lets a page view report that its data has arrived, so the fragment can refresh controls that
     * depend on the item list.
     */
    public static interface OnDataReadyListener {
        public void onDataReady(boolean isCurrent);
    }

    /**
     * Builds one page view per item and keeps the size of each section loaded, in load order, so a
     * flat pager position can be turned into "n of m" within its section.
     */
    private class PhotoPagerAdapter extends BasePagerAdapter implements OnDataReadyListener {
        private LayoutInflater inflater;
        private ArrayList<Integer> pageSizes;

        // Returns the 1-based index of the position within its section, followed by that section's size.
        public ArrayList<Integer> getPageSizes(int position) {
            // With no recorded sizes the loop is skipped and the result is position + 1 with a
            // size of 0.
            if (pageSizes == null)
                pageSizes = new ArrayList<Integer>();

            // Walks the running total until it passes the position; e.g. sizes [5, 3] and position
            // 6 stop at total 8 with page 3, giving (3 - (8 - 6)) + 1 = 2, so [2, 3].
            int page = 0;
            int total = 0;
            for (int i = 0; i < pageSizes.size(); i++) {
                page = pageSizes.get(i);
                total += pageSizes.get(i);

                if (position < total) {
                    break;
                }
            }

            ArrayList<Integer> result = new ArrayList<Integer>();
            result.add((page - (total - position)) + 1);
            result.add(page);
            return result;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View createPage(int position, ViewPager pager) {
            // In bookmark mode each page takes the language from its own entry, whose title is
            // read as a PubLang key and joined to the screen publication as parent; if that lookup
            // throws, the page keeps the screen publication.
            PhotoDetailItemView itemView = new PhotoDetailItemView(getActivity(), sectionType);
            PubLang lang = publication;
            try {
                if (fromBookmark) {
                    DetailParams entry = bookmarkEntries.get(position);
                    PubLang temp = PubLang.fromKey(entry.getTitle());
                    lang = PubLang.withParent(publication, temp);
                }
            } catch (Exception e) {
                RemoteLogger.printException(e);
            }

            // The adapter passes itself as the data-ready listener so the page can trigger an
            // arrow refresh after it loads.
            return itemView.inflateItemView(fromBookmark,
                    getInflater(), getPageSizes(position), items.get(position),
                    getRequestQueue(), lang, this);
        }

        /**
         * @return the inflater
         */
        public LayoutInflater getInflater() {
            // Created lazily from the activity on first use, so it needs the fragment to be
            // attached when a page is first built.
            if (inflater == null)
                inflater = (LayoutInflater) getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
            return inflater;
        }

        /**
         * Called once per setupPager, so each loaded section adds one entry and getPageSizes can
         * count through them in order.
         */
        public void addPageSize(int pageSize) {
            if (pageSizes == null)
                pageSizes = new ArrayList<Integer>();

            pageSizes.add(pageSize);
        }

        @Override
        public void onDataReady(boolean isCurrent) {
            // Ignores isCurrent and refreshes the arrows for the fragment's current page, not for
            // the page that reported.
            updateNavigationArrows(pagePosition);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The list must be read before super.onCreate; the type of its first element picks the
        // mode: strings are section URLs, photo items are used as is, bookmark entries switch to
        // bookmark mode. An empty or missing list leaves items null, so the photos are fetched
        // later.
        if (getArguments() != null) {
            Object obj = ObjectHandoffHolder.retrieve(
                    getArguments().getInt("floatingArgsIdentifier", 0));
            if (obj != null && obj instanceof List) {
                List list = (List) obj;
                if (list.size() > 0) {
                    if (list.get(0) instanceof String) {
                        setSectionUrls(list);
                    } else if (list.get(0) instanceof PhotoDetailItem) {
                        setPhotoItems(list);
                    } else if (list.get(0) instanceof DetailParams) {
                        setBookmarkEntries(list);
                    }

                }
            }
        }
        super.onCreate(savedInstanceState);

        sectionUrl = getArguments().getString("sectionUrl");
        sectionName = getArguments().getString("sectionName");
        sectionNameEng = getArguments().getString("sectionNameEng");
        sectionId = getArguments().getString("sectionID");
        sectionAdCode = getArguments().getString("sectionAdCde");
        // fromDetail defaults to true, which hides the bookmark/share menu and skips bookmark
        // checks; sectionType defaults to 9, the photogallery type used for screenPath.
        fromDetail = getArguments().getBoolean("isFromDetail", true);
        fromBookmark = getArguments().getBoolean("isFromBookmark");
        newsTitle = getArguments().getString("newsTitle");
        pagePosition = getArguments().getInt("pagePosition", 0);
        sectionType = getArguments().getInt("sectionType", 9);
        photoGalleryId = getArguments().getString("arg_key_photogallery_id");

        String path = getArguments().getString("screenPath", "");
        // The separator is added only between parts that are not empty; e.g. empty path, empty
        // section and sectionType 5 give just "article".
        String separator = TextUtils.isEmpty(path) ? "" : "/";
        if (! TextUtils.isEmpty(sectionName)) {
            path = path + separator + sectionName;
            separator = "/";
        }
        screenPath = path + separator + ( sectionType != 9 ? "article": "photogallery" );
        publication = BundleArgs.readPubLang(getArguments());
        pubManager = ManagersHub.getInstance(getActivity());
        // Needs both sectionUrls from the handoff and sectionUrl from the arguments, so it must
        // run after both are read.
        findSectionIndex();
    }

    public void setPhotoItems(List<PhotoDetailItem> list) {
        this.items = list;
    }

    public void setSectionUrls(List<String> list) {
        this.sectionUrls = list;
    }


    @Override
    protected int getLayoutRes() {
        return ResourceIds.Z1;
    }

    @Override
    protected T createHolder(View view) {
        return (T) new PhotoDetailViews(view, ViewIds.Wf);
    }

    @Override
    protected void onInflateMenu(Menu menu, MenuInflater inflater) {
        // The bookmark and share menu is only added when the screen was not opened from another
        // detail page.
        super.onInflateMenu(menu, inflater);
        if (!fromDetail) {
            inflater.inflate(MenuIds.c, menu);
            updateShareMenuItem();
            // Checking bookmark status and id
            MenuItem bkItem = menu.findItem(ViewIds.b);
            if (bkItem != null) {
                // The icon reflects the cached bookmarked flag, which refreshBookmarkState and the
                // add/remove callbacks update before calling resetToolbarSetup.
                if (bookmarked) {
                    bkItem.setIcon(DrawableIds.h);
                } else {
                    bkItem.setIcon(DrawableIds.j);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up pops the back stack, and the share and bookmark items are handled here; those ids
        // never reach the superclass.
        final int id = item.getItemId();

        if (id == android.R.id.home) {
            getFragmentManager().popBackStack();
            return false;
        } else if (id == ViewIds.f) {
            shareCurrentItem();
            return false;
        } else if (id == ViewIds.b) {
            toggleBookmark();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Arrow taps only move when there is a page in that direction; any other click, including
        // an arrow tap at the edge, goes to the superclass.
        if (view == PhotoDetailViews.getPrevView(getHolder()) && pagePosition > 0) {
            pagePosition--;
            getHolder().pager.setCurrentItem(pagePosition);
            return;
        }
        if (view == PhotoDetailViews.getNextView(getHolder())
                && pagePosition < getPagerAdapter().getCount() - 1) {
            pagePosition++;
            getHolder().pager.setCurrentItem(pagePosition);
        } else {
            super.onClick(view);
        }
    }

    @Override
    protected void loadAdsForScreen() {

    }

    @Override
    protected void bindViews(T holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);

        // Title shown: section name joined directly to the news title when both exist, else the
        // section name when there is no title, else the title alone.
        if (!TextUtils.isEmpty(newsTitle) && !TextUtils.isEmpty(sectionName)) {
            AppUtils.showFragmentMessage(this, sectionName
                    + newsTitle, publication.languageId);
        } else if (TextUtils.isEmpty(newsTitle)) {
            AppUtils.showFragmentMessage(this, sectionName, publication.languageId);
        } else {
            AppUtils.showFragmentMessage(this, newsTitle, publication.languageId);
        }

        // Existing page listeners are removed first so that binding the views again does not
        // register this fragment twice.
        holder.pager.clearOnPageChangeListeners();
        holder.pager.addOnPageChangeListener(this);
        PhotoDetailViews.getPrevView(holder).setOnClickListener(this);
        PhotoDetailViews.getNextView(holder).setOnClickListener(this);
        // Starts the data path: the publication arrives in onPublicationReady, which builds the
        // pager or fetches the photos.
        pubManager.loadPublication(publication, this);
    }


    @Override
    public PhotoPagerAdapter getPagerAdapter() {
        return (PhotoPagerAdapter) super.getPagerAdapter();
    }

    /**
     * Reuses the existing adapter so earlier sections stay in place, records the new section's
     * size, then applies pagePosition and refreshes the arrows, view tracking and bookmark state
     * for that page.
     */
    private void setupPager(int sectionSize) {

        PhotoPagerAdapter adapter = getPagerAdapter();
        if (getPagerAdapter() == null) {
            adapter = new PhotoPagerAdapter();
        }

        adapter.addPageSize(sectionSize);
        adapter.notifyDataSetChanged();
        setPagerAdapter(adapter);

        getHolder().pager.setCurrentItem(pagePosition);
        updateNavigationArrows(pagePosition);
        trackPhotoViewed();
        onDataChanged();
        refreshBookmarkState();
        hideShareButton();
    }

    private void shareCurrentItem() {
        // Uses the pager's current page; when the item has no title, its fallback headline is used
        // instead.
        PhotoDetailItem item = getCurrentItem();
        if (item == null)
            return;
        String title = item.getTitle();
        String desc = item.getBody();
        String cat = item.getByline();
        String headline = item.getFallbackHeadline();
        if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(headline)) {
            title = headline;
        }

        boolean isOnlyWhatsAppShare = WhatsAppShareManager.getInstance(getActivity()).isOnlyWhatsAppShare();

        FeedItemInfo.Builder feedBuilder = (new FeedItemInfo.Builder())
                .setTitle(title)
                .setLink("a")
                .setCategory(desc)
                .setDescription(cat)
                .setAuthor("ArticleShare-ArtShow")
                .setThumbnail(title)
                .setUid(sectionUrl)
                .setShareText(title)
                .setPubLang(publication)
                .setHasAds(isOnlyWhatsAppShare)
                .setSubtitle(sectionNameEng)
                .setSectionName(title);
        // The share is only started while the fragment is attached, since it needs the activity.
        if (isAdded()) {
            ShareUtils.shareAfterReset(getActivity(), feedBuilder, publication);
        }
    }

    /**
     * Hides share when the item has neither body nor byline, uses the WhatsApp icon when only
     * WhatsApp sharing is on, and otherwise tints the icon white. A missing menu item or icon
     * throws into the catch and leaves the menu as it was.
     */
    private void updateShareMenuItem() {
        try {
            PhotoDetailItem item = getCurrentItem();
            if (item != null) {
                MenuItem shareItem = getShareMenuItem();

                boolean isOnlyWhatsAppShare = WhatsAppShareManager.getInstance(getActivity()).isOnlyWhatsAppShare();

                if (TextUtils.isEmpty(item.getBody()) && TextUtils.isEmpty(item.getByline())) {
                    shareItem.setVisible(false);
                } else if (isOnlyWhatsAppShare) {
                    int iconResId = WhatsAppShareManager.getInstance(getActivity()).getShareIconResId();
                    shareItem.setIcon(ResourceHelper.getDrawable(getActivity(), iconResId));
                } else {
                    shareItem.getIcon().setColorFilter(Color.argb(255, 255, 255, 255), PorterDuff.Mode.SRC_IN);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Reads the status from the database again instead of trusting the bookmarked flag, then
     * removes an existing bookmark or adds a new one; with no current item nothing happens.
     */
    private void toggleBookmark() {
        checkBookmarkStatus(new ItemCallback() {
            @Override
            public void onItemResult(PhotoDetailItem item, boolean isBookmarked) {
                if (item != null) {
                    if (isBookmarked) {
                        removeBookmark(item);
                    } else {
                        addBookmark(item);
                    }
                }
            }
        });
    }

    interface ItemCallback {
        void onItemResult(PhotoDetailItem item, boolean isBookmarked);
    }

    /**
     * Picks the publication and language to match: a parent publication wins, then in bookmark
     * mode the entry's own PubLang key, else the screen publication. The query matches the UID
     * exactly, the app name by case-insensitive substring, and the language code exactly.
     */
    private void checkBookmarkStatus(final ItemCallback callback) {
        final PhotoDetailItem item = getCurrentItem();
        if (item != null) {
            String pub = publication.shortName;
            int langCode = publication.languageId;
            PubLang parent = publication.parent;
            if (parent != null) {
                pub = parent.shortName;
                langCode = parent.languageId;
            } else if (fromBookmark) {
                DetailParams dp = getCurrentBookmarkEntry();
                PubLang lang = PubLang.fromKey(dp.getTitle());
                if (lang != null) {
                    pub = lang.shortName;
                    langCode = lang.languageId;
                }
            }

            // Quotes are doubled so that feed values cannot break out of the SQL literals.
            String sql = "SELECT * FROM bookmark_table"
                    + " WHERE bookmark_uid_2 = \"" + String.valueOf(item.getUID()).replace("\"", "\"\"") + "\""
                    + " AND app_name" + " LIKE '%" + String.valueOf(pub).replace("'", "''") + "%'"
                    + " COLLATE NOCASE AND "
                    + "language_code" + "=" + langCode;
            // The query runs asynchronously with token 1001; the result is accepted only for that
            // token and a non-empty cursor.
            getBookmarkHelper().queryAsync(1001, sql, new CursorCallback() {
                @Override
                public void onCursorLoaded(int token, Cursor recordCursor) {
                    try {
                        boolean isBookmarked = token == 1001
                                && recordCursor != null
                                && recordCursor.getCount() > 0;
                        // The cursor is closed here before handing off, and the result is posted
                        // to the main thread because the callback touches the toolbar.
                        if (recordCursor != null) {
                            recordCursor.close();
                        }
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onItemResult(item, isBookmarked);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // With no current item the callback runs at once with a null item and false.
            callback.onItemResult(item, false);
        }

    }

    private void addBookmark(PhotoDetailItem item) {
        BookmarkDBHelper helper = getBookmarkHelper();
        // The stored pub code defaults to the item footer; in bookmark mode both the publication
        // and the pub code come from the current bookmark entry.
        String pubCode = item.getFooter();
        String pub;
        if (fromBookmark) {
            DetailParams dp = getCurrentBookmarkEntry();
            pub = dp.getTitle();
            pubCode = dp.getSectionUrl();
        } else {
            pub = getCurrentPubCode();
        }
        ContentValues values = BookmarkValues.buildBookmarkValues(
                item.getUID(), item.getJson().toString(),
                8, pub,
                sectionUrl, pubCode);
        helper.updateBookmark(values, new TransactionListener() {
            @Override
            public void onSuccess(DbTransaction transaction, int result) {
                // After a successful write the flag and toolbar are updated and a toast is shown
                // in a supported language for the publication.
                trackTapEvent("Bookmark", true);
                bookmarked = true;
                resetToolbarSetup(true);
                int suppLangCode = AppUtils.getLanguageCodeOrDefault(getActivity(),
                        publication.languageId);
                AppUtils.showToast(publication.languageId, getActivity(), ManagersHub.getInstance(getActivity()).getTranslationsById(
                        suppLangCode).getSuccessfullyBookmarked());
            }

            @Override
            public void onError(DbTransaction transaction, Exception e) {

            }
        });
    }

    private void removeBookmark(PhotoDetailItem item) {
        BookmarkDBHelper helper = getBookmarkHelper();
        String pub;
        if (fromBookmark) {
            // In bookmark mode removal stops silently when there is no current entry.
            DetailParams dp = getCurrentBookmarkEntry();
            if (dp == null)
                return;
            pub = dp.getTitle();
        } else {
            pub = getCurrentPubCode();
        }
        helper.deleteBookmark(item.getUID(), pub, new TransactionListener() {
            @Override
            public void onSuccess(DbTransaction transaction, int result) {
                // Mirrors addBookmark: the flag is cleared, the toolbar reset and a localized
                // toast shown.
                trackTapEvent("Bookmark-Remove", false);
                bookmarked = false;
                resetToolbarSetup(true);
                int suppLangCode = AppUtils.getLanguageCodeOrDefault(getActivity(),
                        publication.languageId);
                AppUtils.showToast(publication.languageId, getActivity(), pubManager
                        .getTranslationsById(suppLangCode)
                        .getBookmarkRemoved());
            }

            @Override
            public void onError(DbTransaction transaction, Exception e) {

            }
        });
    }

    private void updateNavigationArrows(int position) {
        if (getHolder() == null)
            return;
        // With no items both arrows are hidden; otherwise, with 5 items, position 0 shows only
        // next, position 4 only prev, and a single item shows neither.
        if (items == null || items.size() <= 0) {
            PhotoDetailViews.getPrevView(getHolder()).setVisibility(View.GONE);
            PhotoDetailViews.getNextView(getHolder()).setVisibility(View.GONE);
            return;
        }
        final boolean hasPrev = (position > 0);
        final boolean hasNext = (position < items.size() - 1);
        PhotoDetailViews.getPrevView(getHolder()).setVisibility(
                hasPrev ? View.VISIBLE : View.GONE);
        PhotoDetailViews.getNextView(getHolder()).setVisibility(
                hasNext ? View.VISIBLE : View.GONE);
    }

    private void styleCaption(View pageView) {
        // Pages without the caption container are left untouched.
        if (pageView != null) {
            View capTxVwContainer = pageView.findViewById(ViewIds.Z1);
            if (capTxVwContainer != null) {
                TextView captionView = (TextView) pageView.findViewById(ViewIds.ra);
                boolean showCaptionTxt = SyncStateCache.getInstance(pageView.getContext()).isOverlayEnabled();
                // Captions show only when the overlay flag is on. They have unlimited lines while
                // breaking news is enabled, and otherwise a fixed 4 lines.
                if (showCaptionTxt) {
                    capTxVwContainer.setVisibility(View.VISIBLE);
                    if (BreakingNewsState.enabled && captionView != null) {
                        captionView.setMaxLines(Integer.MAX_VALUE);
                    } else if (captionView != null) {
                        captionView.setLines(4);
                    }
                } else {
                    capTxVwContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Marks the page read under the item UID plus the pub code, e.g. UID "42" and code "XY"
        // give "42,XY"; the code comes from the bookmark entry in bookmark mode, else from the
        // parent or own publication.
        pagePosition = position;
        String headline = items.get(pagePosition).getUID();

        String pubCode = "";
        if (fromBookmark) {
            pubCode = bookmarkEntries.get(pagePosition).getTitle();
        } else {
            pubCode = publication.code;
            if (publication.parent != null) {
                pubCode = publication.parent.code;
            }
        }

        if (!TextUtils.isEmpty(pubCode)) {
            headline += "," + pubCode;
        }
        ReadNewsCache.getInstance(getActivity()).markAsRead(headline);
        refreshBookmarkState();
        updateNavigationArrows(pagePosition);
        // After 300 ms, captions are styled on the first three child views the pager holds, which
        // with an offscreen limit of 1 can be all pages it has built.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getHolder() != null) {
                    View page0 = getHolder().pager.getChildAt(0);
                    View page1 = getHolder().pager.getChildAt(1);
                    View page2 = getHolder().pager.getChildAt(2);

                    styleCaption(page0);
                    styleCaption(page1);
                    styleCaption(page2);
                }
            }
        }, 300);

        if (getActivity() != null) {
            ActivityHelper.markScreenVisible(getActivity());
            InterstitialManager.getInstance(getActivity()).showAlwaysInterstitial(
                    getPresenter(), sectionNameEng);
            ActivityStateManager.getInstance(getActivity()).notifyRefresh();
        }

        // Clearing the flag first lets the newly selected page send its own view event.
        viewTracked = false;
        trackPhotoViewed();
        clearPendingState();
        onDataChanged();
    }

    @Override
    public void onPause() {
        // Cleared so that onResume sends the view event again after the screen returns.
        viewTracked = false;
        super.onPause();
        clearPendingState();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);
        trackPhotoViewed();
        trackHorizontalView();
        onDataChanged();
        if (getActivity() != null) {
            ActivityHelper.markScreenVisible(getActivity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can turn on after setup, so the horizontal-view event is tried again here.
        trackHorizontalView();
    }

    private void trackPhotoViewed() {
        if (viewTracked) {
            return;
        }
        // Runs only in bookmark mode, when visible and the adapter and items cover pagePosition.
        // Label example: path "home/Pics/photogallery", title "Sunset", sizes [2, 3] give
        // "home/Pics/photogallery/Sunset (2/3)"; the flag is set only after sending, so a skipped
        // call can retry later.
        if (fromBookmark == true && getUserVisibleHint()
                && getHolder() != null && getPagerAdapter() != null
                && items != null && items.size() > pagePosition) {
            ArrayList<Integer> pSizes = getPagerAdapter().getPageSizes(
                    pagePosition);
            if (pSizes != null && pSizes.size() > 1 && getActivity() != null) {
                String screenPathExtra = screenPath + "/" + items.get(pagePosition).getTitle() + " ("
                        + pSizes.get(0) + "/" + pSizes.get(1) + ")";

                DmpAnalytics.sendScreenEventWithExtra(getActivity(),
                        ScreenTemplate.PHOTO_SHOW, screenPathExtra,
                        publication, getDisplayName());

                final AnalyticsBridge mTracker = AnalyticsBridge.Companion.getInstance(getActivity()
                        .getApplicationContext());
                if (mTracker != null) {
                    mTracker.trackEvent(String.format("all.%s.viewed", sectionNameEng));
                }
                viewTracked = true;
            }
        }
    }

    private void trackHorizontalView() {
        if (viewTracked)
            return;

        // Runs only outside bookmark mode, and uses the first item's title: screenPath +
        // "/horizontal/" + title, with newsTitle appended directly. It shares viewTracked with
        // trackPhotoViewed, but their opposite fromBookmark checks mean each mode uses one of
        // them.
        if (getUserVisibleHint() && !fromBookmark && !TextUtils.isEmpty(screenPath) && items != null) {
            PhotoDetailItem firstItem = items.get(0);
            if (!TextUtils.isEmpty(firstItem.getTitle())) {
                String path = screenPath + "/horizontal/" + firstItem.getTitle();
                if (!TextUtils.isEmpty(newsTitle)) {
                    path += newsTitle;
                }
                DmpAnalytics.sendScreenEventWithExtra(getActivity(), ScreenTemplate.PHOTO_SHOW, path, publication, getDisplayName());
                viewTracked = true;
            }
        }
    }

    private void trackTapEvent(String label, boolean withCaption) {

        // Uses the same "title (n/m)" label as trackPhotoViewed, but does not depend on
        // viewTracked, so every tap is sent.
        if (getUserVisibleHint() && getHolder() != null
                && getPagerAdapter() != null
                && items != null && items.size() > pagePosition) {
            ArrayList<Integer> pSizes = getPagerAdapter().getPageSizes(
                    pagePosition);

            if (pSizes != null && pSizes.size() > 1) {
                String mLabel = screenPath + "/" + items.get(pagePosition).getTitle() + " ("
                        + pSizes.get(0) + "/" + pSizes.get(1) + ")";
                AnalyticsEvents.trackNamedEvent(getActivity(), publication, label, "Tap", mLabel);
            }
        }
    }

    private void findSectionIndex() {

        // Takes the first case-insensitive match; without one sectionIndex2 keeps its earlier
        // value.
        if (sectionUrls != null && !TextUtils.isEmpty(sectionUrl)) {
            for (int i = 0; i < sectionUrls.size(); i++) {
                if (sectionUrl.equalsIgnoreCase(sectionUrls.get(i))) {
                    sectionIndex2 = i;
                    break;
                }
            }
        }
    }

    @Override
    public void onFeedAvailable(String pubName,
                                           MasterFeedCacheEntry data) {

    }

    @Override
    public void onConfigLoaded(String pubName, TranslationsCache translationsCache) {
    }

    @Override
    public void onPublicationReady(PubLang pubName, MasterFeedCacheEntry data,
                                   TranslationsCache translationsCache) {
        super.onPublicationReady(pubName, data, translationsCache);

        // When the views are gone nothing is set up; the feed is kept for loadPhotoDetail, and
        // handed-off items go straight to the pager, otherwise sectionUrl is fetched.
        if (getHolder() == null)
            return;

        this.dataModel = data;
        hideLoadingView();

        if (items != null)
            setupPager(items.size());
        else
            loadPhotoDetail(sectionUrl);
    }

    protected void onPhotoDetailLoaded(PhotoDetail data, boolean isCurrent) {
        hideShareButton();
        // A response with no items or an empty list leaves the pager untouched.
        if (data != null && data.getItems() != null) {
            if (data.getItems() == null || data.getItems().size() <= 0) {
                return;
            }
            setItems(data.getItems(), isCurrent);
            setupPager(data.getItems().size());
        }
    }

    @Override
    protected void onRequestError(VolleyError err) {
        super.onRequestError(err);
    }

    @Override
    protected void onRequestSuccess(VolleyResponse response, Object data) {
        if (data instanceof PhotoDetail) {
            // The response counts as current when its request URL equals sectionUrl, ignoring
            // case; a current result replaces items while others are appended.
            boolean isCurrent = response.networkResponse.request.getUrl()
                    .equalsIgnoreCase(sectionUrl);
            onPhotoDetailLoaded((PhotoDetail) data, isCurrent);
        }

        super.onRequestSuccess(response, data);
    }

    private void loadPhotoDetail(String url) {

        // Fetching needs an attached activity, a URL and a loaded feed with pub config; otherwise
        // it returns without a request.
        if (getActivity() == null || TextUtils.isEmpty(url))
            return;

        if (dataModel == null || dataModel.getFeed() == null || dataModel.getFeed().getPubConfig() == null) {
            return;
        }

        final String adKey = CtnPersonalisedAbManager.getInstance(getActivity()).getDfpOrCtn();

        sendRequest(
                new RawJsonPostRequest<PhotoDetail>(PhotoDetail.class,
                        sectionUrl, PhotoDetailFragment.this,
                        PhotoDetailFragment.this) {

                    @Override
                    protected PhotoDetail createModel() throws IllegalAccessException, java.lang.InstantiationException {
                        // The parsed model is given the feed URLs, the in-slideshow ad config and
                        // the ad key read before the request was sent.
                        PhotoDetail photoData = super.createModel();
                        photoData.setContext(dataModel
                                        .getFeed().getUrls(),
                                dataModel
                                        .getFeed().getPubConfig().getInSlideShowAds(), adKey);

                        return photoData;
                    }
                }
        );
    }

    @Override
    public boolean isNavigationLocked() {
        cancelPendingLoad();
        return super.isNavigationLocked();
    }

    @Override
    protected int getNavigationIcon() {
        return DrawableIds.C;
    }

    @Override
    public void resetState() {
        clearPendingState();
        super.resetState();
    }

    private void setItems(List<PhotoDetailItem> newItems, boolean isCurrent) {
        // Current data or a first load replaces the list; other results append, e.g. 10 items plus
        // a 6-item section give 16, and the matching setupPager adds size 6 so position 12 reads
        // as 3 of 6.
        if (items == null || isCurrent) {
            items = newItems;
        } else {
            items.addAll(newItems);
        }
    }

    private void clearPendingState() {

    }

    private void cancelPendingLoad() {
    }

    /**
     * Uses the pager's own current item rather than pagePosition, and returns null before views or
     * items exist.
     */
    private PhotoDetailItem getCurrentItem() {
        if (items == null || getHolder() == null || getHolder().pager == null)
            return null;
        int position = getHolder().pager
                .getCurrentItem();
        return items.get(position);
    }

    private DetailParams getCurrentBookmarkEntry() {
        if (bookmarkEntries == null || getHolder() == null
                || getHolder().pager == null)
            return null;
        int position = getHolder().pager
                .getCurrentItem();
        return bookmarkEntries.get(position);
    }

    private String getCurrentPubCode() {
        // For "Across Publication" the code is "parentCode:code" with a parent or
        // "languageId:shortName" without one; any other publication with a parent uses the parent
        // code, else its own code.
        String pubCode = publication.code;
        if ("Across Publication".equalsIgnoreCase(publication
                .shortName)) {
            if (publication.parent != null) {
                pubCode = publication.parent.code + ":" + pubCode;
            } else {
                pubCode = publication.languageId + ":"
                        + publication.shortName;
            }
        } else if (publication.parent != null) {
            pubCode = publication.parent.code;
        }
        return pubCode;
    }

    /**
     * Builds items in the same order as the entries, which keeps index-based lookups in createPage
     * and onPageSelected matched.
     */
    private void setBookmarkEntries(List<DetailParams> entries) {
        this.bookmarkEntries = entries;
        List<PhotoDetailItem> resultItems = new ArrayList<PhotoDetailItem>();
        for (DetailParams params : entries) {
            resultItems.add((PhotoDetailItem) params.getDetailItem());
        }
        this.items = resultItems;
    }

    private void refreshBookmarkState() {
        // Skipped when the bookmark menu is not shown; the result is stored and the toolbar reset
        // so onInflateMenu can pick the icon.
        if (!fromDetail) {
            checkBookmarkStatus(new ItemCallback() {
                @Override
                public void onItemResult(PhotoDetailItem item, boolean isBookmarked) {
                    bookmarked = isBookmarked;
                    resetToolbarSetup(true);
                }
            });
        }
    }

    @Override
    public void onPublicationError(String pubName, VolleyError ex) {

        // The loading view is shown again only when the pager has nothing to display.
        if (getPagerAdapter() == null
                || getPagerAdapter().getCount() == 0) {
            showLoadingView();
        }
    }

    /**
     * Called on both show and hide loading, so the in-layout share button stays hidden and sharing
     * goes through the menu item.
     */
    private void hideShareButton() {
        if (getHolder() != null) {
            getHolder().shareButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showLoadingView() {
        hideShareButton();
        super.showLoadingView();
    }

    @Override
    protected void hideLoadingView() {
        hideShareButton();
        super.hideLoadingView();
    }

    private void onDataChanged() {

    }

    public String getDisplayName() {
        // Falls back to the localized section name when the English one is empty.
        return TextUtils.isEmpty(this.sectionNameEng) ? this.sectionName : this.sectionNameEng;
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        // Restores the bookmark flag under the same key that saveState writes.
        bookmarked = savedInstanceState.getBoolean("bookmarkStatus", false);
        super.onRestoreState(savedInstanceState);
    }

    @Override
    public void saveState(Bundle outState) {
        outState.putBoolean("bookmarkStatus", bookmarked);
        super.saveState(outState);
    }

    public MenuItem getShareMenuItem() {
        // Returns null until the menu holding the share item has been inflated.
        return getHolder().toolbar.getMenu().findItem(ViewIds.f);
    }

    public BookmarkDBHelper getBookmarkHelper() {
        // Fetched once and reused for later queries and writes.
        if (bookmarkHelper == null) {
            bookmarkHelper = BookmarkDBHelper.getInstance(getActivity());
        }
        return bookmarkHelper;
    }
}
