/*
 * Shows the bookmarks of one section type for a publication as two stacked lists, loaded from the
 * bookmark table and parsed back into detail items. onCreate reads the section type and
 * publication arguments, builds the adapters and registers for bookmark changes. Each onResume,
 * and each change notice, loads the publication config, and that in turn starts an async SQL
 * query. Every cursor row becomes a DetailParams parsed from its stored JSON, and the list is
 * posted to the main thread to fill the adapters. Clicks and removals map positions in the
 * composite adapter back to one of the two lists; parsing reads the urls field, which must be set
 * before the query runs.
 */
package app.bookmark;

import app.recycler.BaseRecyclerFragment;
import app.fragment.BundleArgs;
import app.home.ObjectHandoffHolder;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import app.recycler2.CompositeAdapter;
import app.recycler2.HeadTailAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.language.LanguageAdapter;
import app.config2.RequestCodes;
import app.database.DatabaseHelper;
import app.analytics3.ReadNewsCache;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.feed.AppUtils;
import app.feed.CtnPersonalisedAbManager;
import app.feed.DeeplinkLauncher;
import app.feed.DmpAnalytics;
import analytics.AnalyticsEvents;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.JsonReader;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.common.GenericItem;
import com.ixvevel.np.data.model.master.PUBCONFIG;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.news.detail.DETAILWEBITEM;
import com.ixvevel.np.data.model.news.detail.MOVIEDETAIL;
import com.ixvevel.np.data.model.news.detail.MOVIEDETAILWEBITEM;
import com.ixvevel.np.data.model.news.detail.NEWSDETAIL;
import com.ixvevel.np.data.model.news.detail.PHOTOSTORY;
import com.ixvevel.np.data.model.photo.detail.PhotoDetailItem;
import com.ixvevel.np.shared.manager.BookmarkDBHelper;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

/**
 * The adapters report clicks and removals through OnBookmarkRemoveListener, and BookmarkDBHelper
 * reports changes through BookmarkListener, which makes the fragment reload.
 */
public class BookmarkFragment2 extends BaseRecyclerFragment implements BookmarkAdapter.OnBookmarkRemoveListener, DatabaseHelper.DbTransaction.TransactionListener, BookmarkDBHelper.BookmarkListener {

    /**
     * Selects both parsing and labels. 5 is news, 6 is photostory, 7 is movie review and 8 is
     * photo; any other value gets news labels and no parsed detail item.
     */
    private int sectionType;

    /**
     * Replaced in onPublicationReady before each query, so that parseDetail hands the current feed
     * URLs to every parsed item.
     */
    private URLS urls;

    private PublicationsManager.PubLang publication;

    /**
     * Holds bookmarks that belong to the current publication and language. It sits above the
     * language header in the composite adapter.
     */
    private BaseArticlePagerFragment primaryAdapter;

    /**
     * Holds every other bookmark, shown below the language header.
     */
    private BaseArticlePagerFragment secondaryAdapter;

    /**
     * Lays out the primary adapter first, then the header and secondary adapter; onItemClick and
     * collectItems rely on this order.
     */
    private CompositeAdapter concatAdapter;

    private final int pageIndex = 1;


    @Override
    protected int getNavigationIcon() {
        return DrawableIds.E;
    }

    @Override
    protected int getMoreIcon() {
        return DrawableIds.W;
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.q1;
    }

    @Override
    protected BaseRecyclerHolder createHolder(View rootView) {
        // The holder finds the RecyclerView by this view id, along with the progress and empty
        // views that showItems toggles.
        return (BaseRecyclerHolder) new BookmarkFragment2.BookmarkViewHolder(rootView, ViewIds.g9);
    }

    @Override
    protected void bindViews(@NonNull BaseRecyclerHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast unboxes the value, so the arguments must hold an int under sectionType;
        // setupAdapters below reads it and the publication, so both are read first.
        sectionType = (int) getArguments().get("sectionType");
        publication = BundleArgs.readPubLang(this.getArguments());
        setupAdapters();
        // Registration is undone in onDestroy, so change notices reach this fragment for its whole
        // lifetime, not only while it is resumed.
        BookmarkDBHelper.getInstance(getActivity()).addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseAdapters();
        BookmarkDBHelper.getInstance(getActivity()).removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the bookmarks from scratch through the publication config request,
        // so edits made on other screens show up on return.
        trackScreenView();
        requestPublicationConfig();
        // Listeners are set on each resume but cleared only in onDestroy; setting the same
        // listener again has no further effect here.
        attachAdapterListeners();
    }

    private void releaseAdapters() {
        // Both adapters are always built with the same concrete type by the sectionType test in
        // setupAdapters, so casting the secondary by the primary's type holds.
        if (primaryAdapter != null && primaryAdapter instanceof BookmarkAdapter) {
            ((BookmarkAdapter) primaryAdapter).clearListener();
            ((BookmarkAdapter) secondaryAdapter).clearListener();
        } else if (primaryAdapter != null && primaryAdapter instanceof MovieBookmarkAdapter) {
            ((MovieBookmarkAdapter) primaryAdapter).clearListener();
            ((MovieBookmarkAdapter) secondaryAdapter).clearListener();
        }
    }

    /**
     * The title of each item carries the app name, set in fillItemFields. An item goes to the
     * primary list only when the publication short name is non-null, the title contains it, and
     * the language parsed from that title matches the publication language. Every other item goes
     * to the secondary list.
     */
    private void splitByLanguage(List<DetailParams> items) {
        List<DetailParams> primaryList = new ArrayList();
        List<DetailParams> secondaryList = new ArrayList();
        PublicationsManager.PubLang pubLang = publication;
        String shortName = pubLang.shortName;
        int languageId = pubLang.languageId;

        for (DetailParams item : items) {
            String title = item.getTitle();
            int contentLanguage = PublicationsManager.PubLang.parseId(title);
            if (shortName != null && title.contains(shortName) && contentLanguage == languageId) {
                primaryList.add(item);
            } else {
                secondaryList.add(item);
            }
        }

        primaryAdapter.replaceItems(primaryList);
        secondaryAdapter.replaceItems(secondaryList);
    }

    public void setUrls(URLS urls, PUBCONFIG pubconfig) {
        // Only the URLs are kept; parseDetail passes them to each parsed item.
        this.urls = urls;
    }

    public void showItems(List<DetailParams> items) {
        BookmarkFragment2.BookmarkViewHolder holder = (BookmarkFragment2.BookmarkViewHolder) getHolder();
        // Without a holder the view is gone, and the loaded items are dropped without touching the
        // adapters.
        if (holder != null) {
            holder.progressView.setVisibility(View.GONE);
            holder.emptyView.setVisibility(View.GONE);
            // The comparison ignores case. For the cross-publication entry every item goes into
            // the primary list, and the secondary adapter keeps whatever it held before.
            if (!"Across Publication".equalsIgnoreCase(publication.shortName)) {
                splitByLanguage(items);
            } else {
                primaryAdapter.replaceItems(items);
            }

            if (items.isEmpty()) {
                // The font language comes from the parent publication when there is one, while the
                // message text uses the publication's own language code, or a default from
                // AppUtils.
                holder.emptyView.setLanguage(getLanguageId());
                int language = AppUtils.getLanguageCodeOrDefault(getActivity(), publication.languageId);
                holder.emptyView.setText(ManagersHub.getInstance(getActivity()).getTranslationsById(language).getBookmarkNodata());
                holder.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void requestPublicationConfig() {
        // Only onPublicationReady acts. The other callbacks leave the lists as they are, so a
        // config error shows no change.
        ManagersHub.getInstance(getActivity()).loadPublication(publication, new PublicationsManager.PublicationListener() {
            @Override
            public void onConfigLoaded(String publicationName, TranslationsCache translations) {
            }

            @Override
            public void onFeedAvailable(String publicationName, MasterFeedCacheEntry feedEntry) {
            }

            @Override
            public void onPublicationReady(PublicationsManager.PubLang publication, MasterFeedCacheEntry feedEntry, TranslationsCache translations) {
                // Once the fragment is detached, or when no feed entry arrived, nothing is queried
                // and the current lists stay.
                if (BookmarkFragment2.this.isAdded() && feedEntry != null) {
                    urls = feedEntry.getFeed().getUrls();
                    // Both adapters get the URLs before the query starts, so items built from the
                    // query and the adapters use the same feed.
                    secondaryAdapter.setUrls(urls);
                    primaryAdapter.setUrls(urls);
                    BookmarkFragment2.this.queryBookmarks(feedEntry);
                }
            }

            @Override
            public void onPublicationError(String publicationName, VolleyError error) {
            }
        });
    }

    private void queryBookmarks(MasterFeedCacheEntry feedEntry) {
        String feedUrl = feedEntry.getFeedUrl();
        // Captured once here and copied into every row's builder, because parseDetail needs the
        // in-article ad config.
        PUBCONFIG pubconfig = feedEntry.getFeed().getPubConfig();
        String sql = this.buildBookmarkQuery(feedUrl);
        BookmarkDBHelper.getInstance(getActivity()).queryAsync(this.sectionType, sql, new DatabaseHelper.CursorCallback() {

            @Override
            public void onCursorLoaded(int queryType, Cursor cursor) {
                final List<DetailParams> items = new ArrayList();
                // A result for another query type, a null cursor or an empty cursor all yield an
                // empty list, which then shows the empty view.
                if (queryType == sectionType && cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        InputStreamReader inputStream = createItemReader(cursor);
                        // The isweb column is stored as the builder position. parseDetail treats 1
                        // as a web item and anything else as a full detail.
                        int position = cursor.getInt(cursor.getColumnIndex("isweb"));

                        try {
                            DetailParams.Builder builder = new DetailParams.Builder();
                            builder.setPosition(position);
                            builder.setPubConfig(pubconfig);
                            builder = BookmarkFragment2.this.fillItemFields(builder, cursor);
                            items.add(BookmarkFragment2.this.parseDetail(inputStream, builder));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The cursor is closed on the callback's own thread, before the hand-off, because
                // only the built list is needed afterwards.
                if (cursor != null) {
                    cursor.close();
                }

                // Adapters and views may only change on the main thread, so showItems is posted
                // there.
                BookmarkFragment2.this.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        BookmarkFragment2.this.showItems(items);
                    }
                });
            }
        });
    }

    /**
     * Uses the parent publication's language when there is one, else the publication's own.
     */
    private int getLanguageId() {
        PublicationsManager.PubLang publication = this.publication;
        int languageId = publication.languageId;
        PublicationsManager.PubLang parent = publication.parent;
        if (parent != null) {
            languageId = parent.languageId;
        }

        return languageId;
    }

    private String buildBookmarkQuery(String feedUrl) {
        // The languages the user selected, plus the current app language, decide which rows the IN
        // clause matches.
        Set<String> selectedIds = AppUtils.getSelectedLangs(getActivity(), new LinkedHashSet());
        PublicationsManager.PubLang pubLang = PublicationsManager.PubLang.fromPreferences(getContext());
        String currentAppLang = String.valueOf(pubLang.languageId);
        // Adding the app language makes sure the list is never empty, so the IN clause always has
        // at least one value.
        if (!selectedIds.contains(currentAppLang)) {
            selectedIds.add(currentAppLang);
        }

        // Joins the ids with commas in the set's iteration order. For example, ids 1 and 3 plus
        // app language 2 give "1,3,2" and the clause IN (1,3,2), with rows ordered newest first by
        // bookmark_time_stamp.
        StringBuilder langBuilder = new StringBuilder();
        if (!selectedIds.isEmpty()) {
            Iterator<String> iterator = selectedIds.iterator();

            while (iterator.hasNext()) {
                String langId = iterator.next();
                langBuilder.append(langId);
                if (iterator.hasNext()) {
                    langBuilder.append(",");
                }
            }
        }

        String sql = "SELECT * FROM bookmark_table WHERE bookmark_type = " + this.sectionType + " AND language_code IN ("
                + langBuilder.toString() + ") ORDER BY bookmark_time_stamp DESC";
        return sql;
    }

    /**
     * The builder setters are filled with columns as the code maps them. The JSON goes to
     * sectionName, detailUrl to detailId, the thumbnail to sectionUrl, the language code to url
     * and the app name to title. splitByLanguage and onRemove read that app name back through
     * getTitle.
     */
    private DetailParams.Builder fillItemFields(DetailParams.Builder builder, Cursor cursor) {
        String jsonContent = cursor.getString(cursor.getColumnIndex("bookmark_item"));
        String imageUrl = cursor.getString(cursor.getColumnIndex("thumbnailId"));
        String storyUrl = cursor.getString(cursor.getColumnIndex("detailUrl"));
        String[] appAndLanguage = this.getAppAndLanguage(cursor);
        String appName = appAndLanguage[0];
        String languageCode = appAndLanguage[1];
        builder.setSectionName(jsonContent);
        builder.setDetailId(storyUrl);
        builder.setSectionUrl(imageUrl);
        builder.setUrl(languageCode);
        builder.setTitle(appName);
        return builder;
    }

    /**
     * Returns null when there is no parent BookmarkFragment. fillItemFields then throws on
     * indexing, and the catch in onCursorLoaded skips that row.
     */
    private String[] getAppAndLanguage(Cursor cursor) {
        String[] appAndLang = null;
        String appName = cursor.getString(cursor.getColumnIndex("app_name"));
        String languageCode = cursor.getString(cursor.getColumnIndex("language_code"));

        BookmarkFragment bookmarFragment = (BookmarkFragment) getParentFragment();
        if (bookmarFragment != null) {
            appAndLang = bookmarFragment.resolveBookmarkKey(languageCode, appName);
        }

        return appAndLang;
    }

    private InputStreamReader createItemReader(Cursor cursor) {
        final String bookmarkItem = cursor.getString(cursor.getColumnIndex("bookmark_item"));

        InputStreamReader itemReader;
        // Decodes the stored JSON bytes as UTF-8, and falls back to the platform default charset
        // if building that reader throws.
        try {
            itemReader = new InputStreamReader(
                    new ByteArrayInputStream(bookmarkItem.getBytes()), "utf-8");
        } catch (Exception ex) {
            itemReader = new InputStreamReader(
                    new ByteArrayInputStream(bookmarkItem.getBytes()));
        }

        return itemReader;
    }

    private DetailParams parseDetail(InputStreamReader inputStream, DetailParams.Builder builder) throws IllegalAccessException, java.lang.InstantiationException, IOException, ParseException, JSONException, EmptyDataSetException {
        final JsonReader reader = new JsonReader(inputStream);
        // Lenient mode lets the reader accept relaxed JSON syntax in stored items.
        reader.setLenient(true);
        int position = builder.getPosition();
        PUBCONFIG pubconfig = builder.getPubConfig();

        DETAILWEBITEM detailWebItem ;

        // The content type comes from the A/B manager and is passed to each detail parser that
        // takes a setup call.
        String contentType = CtnPersonalisedAbManager.getInstance(this.getActivity()).getDfpOrCtn();

        if (this.sectionType == 5) {
            // Position 1 comes from the isweb column and selects the web variant, which is parsed
            // without URLs or ads.
            if (position == 1) {
                detailWebItem= DETAILWEBITEM.class.newInstance();
                builder.setDetailItem((DETAILWEBITEM) detailWebItem.parse(reader));
            } else {
                NEWSDETAIL newsdetail= NEWSDETAIL.class.newInstance();
                ArrayList inArticleAds = new ArrayList();
                // In-article ads are passed only while attached to an activity and for non-EU
                // users; otherwise the parser gets an empty list.
                if (this.getActivity() != null && AppUtils.isNonEuUser(this.getActivity())) {
                    inArticleAds = pubconfig.getInArticleAds();
                }

                newsdetail.setup(this.urls, inArticleAds, contentType);
                newsdetail.setSourceId(this.getResources().getString(StringIds.U));
                builder.setDetailItem(((NEWSDETAIL) newsdetail.parse(reader)).getItem());
            }
        } else if (this.sectionType == 7) {
            if (position == 1) {
                // The movie web variant needs no setup before parsing, unlike the full movie
                // detail below.
                builder.setDetailItem((MOVIEDETAILWEBITEM) MOVIEDETAILWEBITEM.class.newInstance().parse(reader));
            } else {

                MOVIEDETAIL moviedetail =MOVIEDETAIL.class.newInstance();
                moviedetail.setup(this.urls, pubconfig.getInArticleAds(), contentType);
                builder.setDetailItem(((MOVIEDETAIL) moviedetail.parse(reader)).getItem());
            }
        } else if (this.sectionType == 8) {
            // Photo items take only the URLs; no ad config or content type is applied.
            PhotoDetailItem photoDetailItem =PhotoDetailItem.class.newInstance();
            photoDetailItem.setUrls(this.urls);
            builder.setDetailItem(photoDetailItem.parse(reader));
        } else if (this.sectionType == 6) {
           PHOTOSTORY photostory = PHOTOSTORY.class.newInstance();
            photostory.setup(this.urls, pubconfig.getInArticleAds(), contentType);
            builder.setDetailItem(((PHOTOSTORY) photostory.parse(reader)).getDetail());
        }

        // For a section type outside 5 to 8, no detail item is set before build.
        return builder.build();
    }



    private void setupAdapters() {
        // Movie reviews, type 7, swap both the title colour and the adapter class; every other
        // type shares BookmarkAdapter.
        int titleColor = ResourceIds.p1;
        this.concatAdapter = new CompositeAdapter();
        if (this.sectionType == 7) {
            titleColor = ResourceIds.o1;
            this.primaryAdapter = new MovieBookmarkAdapter(titleColor);
        } else {
            this.primaryAdapter = new BookmarkAdapter(titleColor);
        }

        this.primaryAdapter.setPubLang(this.publication);
        this.primaryAdapter.setPosition(this.sectionType);
        HeadTailAdapter headTailAdapter = new HeadTailAdapter();
        // The language header is the head of the second block, so it always sits between the
        // primary and secondary lists.
        LanguageAdapter languageAdapter = new LanguageAdapter(ResourceIds.g5, RequestCodes.languageHeaderViewType, publication);
        if (this.sectionType == 7) {
            this.secondaryAdapter = new MovieBookmarkAdapter(ResourceIds.o1);
        } else {
            this.secondaryAdapter = new BookmarkAdapter(ResourceIds.p1);
        }

        this.secondaryAdapter.setPubLang(publication);
        this.secondaryAdapter.setPosition(sectionType);
        headTailAdapter.setHeadAdapter(languageAdapter);
        headTailAdapter.setTailAdapter(secondaryAdapter);
        // The span count values act as tags. onItemClick accepts clicks only from adapters
        // carrying one of these two values, which keeps header taps out.
        this.primaryAdapter.setSpanCount(RequestCodes.primaryListSpanTag);
        this.secondaryAdapter.setSpanCount(RequestCodes.secondaryListSpanTag);
        this.concatAdapter.appendAdapter(this.primaryAdapter);
        this.concatAdapter.appendAdapter(headTailAdapter);
        this.attachAdapter(this.concatAdapter);
    }

    private void attachAdapterListeners() {
        if (primaryAdapter != null && primaryAdapter instanceof BookmarkAdapter) {
            ((BookmarkAdapter) primaryAdapter).setListener(this);
            ((BookmarkAdapter) secondaryAdapter).setListener(this);
        } else if (primaryAdapter != null && primaryAdapter instanceof MovieBookmarkAdapter) {
            ((MovieBookmarkAdapter) primaryAdapter).setListener(this);
            ((MovieBookmarkAdapter) secondaryAdapter).setListener(this);
        }
    }

    @Override
    public void onItemClick(int i, RecyclerView.ViewHolder holder, View v, RecyclerView parent) {
        if (i < this.concatAdapter.getItemCount()) {
            // obtainRef turns the composite index into the owning adapter and that adapter's local
            // position.
            RequestRecyclerAdapter.ItemRef ref = ((RequestRecyclerAdapter) parent.getAdapter()).obtainRef(i);
            RequestRecyclerAdapter adapter = ref.adapter;
            int position = ref.position;
            int spancount = adapter.getSpanCount();
            // Only the two bookmark lists carry these span tags, so taps on the language header
            // fall through here with no action.
            if (spancount == RequestCodes.secondaryListSpanTag || spancount == RequestCodes.primaryListSpanTag) {
                // Clicks in the secondary list are mapped onto the combined item list
                if (i > this.primaryAdapter.getItemCount()) {
                    // Example: with 3 primary items, the header at index 3 and the first secondary
                    // item at index 4, local position 0 gives i = 3 + 0 = 3. That is the first
                    // secondary entry in collectItems, whose list has primary items at indexes 0
                    // to 2.
                    i = this.primaryAdapter.getItemCount() + position;
                }

                if (this.sectionType == 8) {
                    this.openPhotoDetail(i);
                } else {
                    this.openDetail(i);
                }
            }

        }
    }

    @Override
    public void onRemove(int position) {
        if (position < this.concatAdapter.getItemCount()) {
            // Positions come from the RecyclerView's own adapter and are resolved the same way as
            // in onItemClick, so the item is removed from whichever list holds it.
            RequestRecyclerAdapter parent = (RequestRecyclerAdapter) this.getHolder().getRecyclerView().getAdapter();
            RequestRecyclerAdapter.ItemRef ref = parent.obtainRef(position);
            RequestRecyclerAdapter adapter = ref.adapter;
            position = ref.position;
            DetailParams item = (DetailParams) adapter.getItemAt(position);
            GenericItem genericItem = item.getDetailItem();
            // The title passed here is the app name that fillItemFields stored, together with the
            // item UID.
            BookmarkDBHelper.getInstance(this.getActivity()).deleteBookmark(genericItem.getUID(), item.getTitle(), this);
            AnalyticsEvents.trackBookmark(this.getActivity(), this.publication, "Remove", this.getScreenName() + "/" + genericItem.getTitle());
            BaseArticlePagerFragment baseArticlePagerFragment = (BaseArticlePagerFragment) adapter;
            // The row is removed from the adapter at once, without waiting for the database delete
            // to finish.
            baseArticlePagerFragment.removeItem(position);
            if (this.concatAdapter.getItemCount() == 0 && this.getHolder() != null) {
                ((BookmarkFragment2.BookmarkViewHolder) this.getHolder()).emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Single add and delete notices are ignored; onBookmarksChanged reloads the whole list
     * instead.
     */
    @Override
    public void onBookmarkAdded(String detailId) {
    }

    @Override
    public void onBookmarkDeleted(String detailId) {
    }

    @Override
    public void onError(DatabaseHelper.DbTransaction transaction, Exception e) {
    }

    @Override
    public void onSuccess(DatabaseHelper.DbTransaction transaction, int type) {
    }

    @Override
    public String getScreenName() {
        // Any section type outside 5 to 8 reports the news screen name.
        if (this.sectionType == 5) {
            return "BookMark/News/List";
        } else if (this.sectionType == 8) {
            return "BookMark/Photo/List";
        } else if (this.sectionType == 7) {
            return "BookMark/MovieReview/List";
        } else {
            return this.sectionType == 6 ? "BookMark/PhotoStory/List" : "BookMark/News/List";
        }
    }

    @Override
    public void onBookmarksChanged() {
        // Any bookmark change runs the full config, query and display path again.
        this.requestPublicationConfig();
    }

    private void openDetail(int position) {
        // position indexes the combined list built by collectItems, which is why onItemClick maps
        // secondary clicks onto it.
        Bundle arguments = BundleArgs.bookmarkArgs(position, true, this.sectionType);
        List<DetailParams> bookmarkItems = collectItems();
        DetailParams detailParams = bookmarkItems.get(position);
        GenericItem genericItem = detailParams.getDetailItem();
        ReadNewsCache.getInstance(this.getActivity()).markAsRead(genericItem.getUID());
        String pageType = this.publication.shortName;
        if (!TextUtils.isEmpty(pageType)) {
            int id = this.sectionType;
            // A movie web item is labelled as a movie review in analytics, whatever the section
            // type.
            if (genericItem instanceof MOVIEDETAILWEBITEM) {
                id = 7;
            }

            // The tap is tracked only when the publication has a non-empty short name.
            AnalyticsEvents.trackNamedEvent(this.getActivity(), this.publication, pageType + "-Bookmarks", "tap", this.getTypeLabel(id));
        }

        arguments = BundleArgs.withPubLang(arguments, publication);
        // The full list goes through ObjectHandoffHolder, and only its id travels in the start
        // call, so the detail screen can page across all bookmarks.
        int transferId = ObjectHandoffHolder.store(bookmarkItems);
        arguments.putString("section_name_for_ads_webviews", "bookmark");
        FragmentContentActivity.start(this.getActivity(), arguments, "bookmark_detail_content", transferId);
    }


    private void openPhotoDetail(int position) {
        // The photo feed URL is taken from the translations for this publication's language.
        String photoUrl = ManagersHub.getInstance(this.getActivity()).getTranslationsById(this.publication.languageId).getPhotoFeedUrl();
        List<DetailParams> items = collectItems();
        ReadNewsCache readNewsCache = ReadNewsCache.getInstance(this.getActivity());
        DetailParams item = items.get(position);
        readNewsCache.markAsRead(item.getDetailItem().getUID());

        DeeplinkLauncher.openPhotoDetail(this.getActivity(), photoUrl, "Bookmark", "Bookmark-01", (ArrayList) items, position, false, this.publication, 9);
        // The analytics page type comes from the publication stored in preferences, not from this
        // fragment's publication.
        String pageType = PublicationsManager.PubLang.fromPreferences(this.getActivity()).shortName;
        if (!TextUtils.isEmpty(pageType)) {
            AnalyticsEvents.trackNamedEvent(this.getActivity(), this.publication, pageType + "-Bookmarks", "tap", "Photo");
        }

    }

    /**
     * Maps a section type to its analytics label, with News for any type other than 6, 7 and 8.
     */
    private String getTypeLabel(int type) {
        String label;
        if (type == 6) {
            label = "Photostory";
        } else if (type == 7) {
            label = "Movie Review";
        } else if (type == 8) {
            label = "Photo";
        } else {
            label = "News";
        }

        return label;
    }

    private List<DetailParams> collectItems() {
        List<DetailParams> items = new ArrayList();
        // The primary items come first and the secondary items after, matching the display order
        // that onItemClick's index mapping assumes.
        items.addAll(primaryAdapter.getItems());
        items.addAll(secondaryAdapter.getItems());
        return items;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.trackScreenView();
        }

    }

    private void trackScreenView() {
        // Sends only when the fragment is visible to the user, attached and has views. Both
        // onResume and setUserVisibleHint call this, so either path can send the event.
        if (this.getUserVisibleHint() && this.getActivity() != null && getHolder() != null) {
            DmpAnalytics.sendScreenEventWithExtra(this.getActivity(), ScreenTemplate.LISTING, this.getScreenName(), this.publication, "Bookmark");
        }

    }

    private static class BookmarkViewHolder extends BaseRecyclerHolder {

        public LanguageFontTextView emptyView;

        public View progressView;

        public BookmarkViewHolder(View v, int id) {
            super(v, id);
            this.progressView = v.findViewById(ViewIds.M8);
            this.emptyView = (LanguageFontTextView) v.findViewById(ViewIds.N2);
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // Orientation 1 is vertical and false means the list is not reversed.
            return new LinearLayoutManager(this.getRootView().getContext(), 1, false);
        }
    }
}
