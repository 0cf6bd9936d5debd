/*
 * Shows a detail screen fetched from a section URL as a vertical list with pull-to-refresh.
 * onCreate reads the arguments and switches pubLang to its parent language when one exists.
 * onReadyToFetch then calls fetchSelriTia, which first loads the publication when URLs are missing
 * and resumes from onPublicationReady. A successful response is stacked into one composite adapter
 * holding ads, a follow row, an info block and the items. loadPubList then fills the follow row
 * from the parent language's publication list. The loading and empty views are handled so that
 * loaded rows stay visible through later refreshes and errors.
 */
package app.selritia;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.embed.UrlHelper;
import app.feed.AppUtils;
import app.feed.DmpAnalytics;
import app.fragment.BaseAdFragment2;
import app.recycler.BaseRecyclerFragment;
import app.recycler.spacing.SpacingItemDecoration;
import app.recycler2.CompositeAdapter;
import app.recycler2.ItemListAdapter;
import app.resources2.BoolRes;
import app.resources2.DimenIds;
import app.resources2.DrawableIds;
import app.resources2.MenuIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.resources5.ResourceHelper;
import app.ui.article.PublicationFollowFragment;
import app.videolist.SelriTiaInfoAdapter;
import app.videolist.SelriTiaItemAdapter;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.selritia.SelriTiaDetail;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.publication.APPITEM;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.WhatsAppShareManager;
import com.ixvevel.np.shared.utils.FeedItemInfo;
import com.ixvevel.np.shared.utils.ShareUtils;
import network.json.RawJsonPostRequest;

import ads.render.HomeCtnAdAdapter;

import java.util.Collections;

public class SelriTiaFragment extends BaseAdFragment2
        implements PublicationsManager.PublicationListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Null until onPublicationReady; fetchSelriTia treats null here as meaning the publication
     * still has to be loaded.
     */
    private URLS urls;
    private String detailId;
    /**
     * Set from the arguments, then replaced by the URL built from urls and detailId whenever that
     * URL is non-empty.
     */
    private Uri sectionUri;
    private String sectionName;
    private boolean fromDetail;
    private String engSectionName;
    private String shareUrl;
    private ManagersHub managersHub;
    /**
     * The same page id is passed to ad loading and to the item adapter.
     */
    private String pageId = "Home-01";
    /**
     * The follow row inside the composite list; it is null until showDetail runs, so every use
     * checks for null.
     */
    private PublicationFollowFragment adManager;

    /**
     * Requires getArguments() to be non-null. The parent switch at the end means later ads,
     * requests and analytics use the parent language whenever pubLang has one.
     */
    private void readArguments() {
        final Bundle bundle = getArguments();

        final String sectionUrl = bundle.getString("sectionUrl");
        shareUrl = bundle.getString("shareUrl");
        // A missing or empty URL leaves sectionUri null, so requests are skipped until
        // onPublicationReady supplies one.
        if (!TextUtils.isEmpty(sectionUrl)) {
            sectionUri = Uri.parse(sectionUrl);
        }
        detailId = bundle.getString("detailID");
        sectionName = bundle.getString("sectionName");
        engSectionName = bundle.getString("sectionNameEng");
        fromDetail = bundle.getBoolean("isFromDetail");
        PublicationsManager.PubLang parentLang = pubLang.parent;
        if (parentLang != null)
            pubLang = parentLang;
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.selriTiaLayout;
    }

    @Override
    protected BaseRecyclerFragment.BaseRecyclerHolder createHolder(View contentView) {
        return new SelriTiaViewHolder(contentView, ViewIds.recyclerView);
    }

    @Override
    protected boolean hasNavigationOverride() {
        return true;
    }

    @Override
    protected int getNavigationIcon() {
        return DrawableIds.navigationIcon;
    }

    /**
     * Row clicks are ignored on this screen.
     */
    @Override
    public void onItemClick(int id, RecyclerView.ViewHolder holder, View view, RecyclerView parent) {
        return;
    }

    @Override
    protected void bindViews(AdViewHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        final SelriTiaViewHolder myHolder = (SelriTiaViewHolder) holder;
        sendPageView(sectionName);
        myHolder.refreshLayout.setOnRefreshListener(this);
        // The empty view shows only when there is no adapter yet or it has no rows.
        setEmptyVisible(this.getRecyclerAdapter() == null || this.getRecyclerAdapter().getItemCount() == 0);
    }

    @Override
    protected Request<?> retryRequest(Request request) {
        // Retries reuse the same request object unchanged.
        return request;
    }

    @Override
    protected void onReadyToFetch() {
        super.onReadyToFetch();
        fetchSelriTia(false);
    }

    public class SelriTiaViewHolder extends AdViewHolder {

        public final SwipeRefreshLayout refreshLayout;
        public final View emptyView;

        public SelriTiaViewHolder(View view, int rvId) {
            super(view, rvId);
            int spacing = (int) getResources().getDimension(DimenIds.itemSpacing);
            getRecyclerView().addItemDecoration(new SpacingItemDecoration(spacing, 2));
            emptyView = view.findViewById(ViewIds.emptyView);
            refreshLayout = view.findViewById(ViewIds.swipeRefresh);
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            return new LinearLayoutManager(getRootView().getContext(), LinearLayoutManager.VERTICAL, false);
        }
    }

    @Override
    protected void showLoadingView() {
        // The loading view appears only when nothing has been loaded, so existing rows stay on
        // screen during a refresh or after an error.
        if (this.getRecyclerAdapter() == null || getRecyclerAdapter().getItemCount() == 0)
            super.showLoadingView();
    }

    @Override
    protected void onRequestError(VolleyError error) {
        // After a failure the spinner stops and the empty view hides; showLoadingView then shows
        // the loading view only if the list is still empty.
        super.onRequestError(error);
        stopRefreshing();
        setEmptyVisible(false);
        showLoadingView();
    }

    protected void stopRefreshing() {
        SelriTiaViewHolder holder = (SelriTiaViewHolder) getHolder();
        if (holder != null)
            holder.refreshLayout.setRefreshing(false);
    }

    protected void setEmptyVisible(boolean visible) {
        SelriTiaViewHolder holder = (SelriTiaViewHolder) getHolder();
        if (holder != null)
            holder.emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onRequestSuccess(VolleyResponse response, Object output) {
        // Cache type 1 is set only for swipe-initiated fetches in fetchSelriTia, so only those
        // responses stop the swipe spinner.
        if (response.networkResponse.request.getCacheType() == 1) {
            stopRefreshing();
        }
        // Other output types are passed on to the superclass only.
        if (output instanceof SelriTiaDetail) {
            showDetail((SelriTiaDetail) output);
        }
        super.onRequestSuccess(response, output);
    }

    /**
     * Every success builds new adapters and attaches them, and the append order sets the screen
     * order: ads, follow row, info block, then items. loadPubList runs after adManager is created
     * here because it fills that row.
     */
    private void showDetail(SelriTiaDetail selriTiaDetail) {
        CompositeAdapter anyAdapter = new CompositeAdapter();
        HomeCtnAdAdapter adAdapter = new HomeCtnAdAdapter(pubLang);
        adAdapter.loadAdsForPage(getActivity(), pageId, pubLang, engSectionName, 5);
        adAdapter.setVisibleOnScreen(getUserVisibleHint());
        anyAdapter.appendAdapter(adAdapter);
        adManager = new PublicationFollowFragment(ResourceIds.publicationFollowLayout);
        anyAdapter.appendAdapter(adManager);
        anyAdapter.appendAdapter(new SelriTiaInfoAdapter(selriTiaDetail.getContainer(), pubLang.languageId));
        final ItemListAdapter itemAdapter = new SelriTiaItemAdapter<>(this
                .getActivity(), urls, sectionName, pageId, pubLang);
        itemAdapter.replaceItems(selriTiaDetail.getItems());
        anyAdapter.appendAdapter(itemAdapter);
        attachAdapter(anyAdapter);
        loadPubList();
        setEmptyVisible(false);
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh marks the fetch as user-initiated.
        fetchSelriTia(true);
    }

    @Override
    protected void onInflateMenu(Menu menu, MenuInflater inflater) {
        super.onInflateMenu(menu, inflater);
        inflater.inflate(MenuIds.shareMenu, menu);
        MenuItem shareItem = menu.findItem(ViewIds.menuShare);
        // When the share manager limits sharing to one channel, that channel's icon is used;
        // otherwise the default share drawable is used.
        boolean isNPShare = WhatsAppShareManager.getInstance(getActivity()).isOnlyWhatsAppShare();
        if (isNPShare) {
            int iconId = WhatsAppShareManager.getInstance(getActivity()).getShareIconResId();
            shareItem.setIcon(ResourceHelper.getDrawable(getActivity(), iconId));
        } else {
            shareItem.setIcon(getFallbackShareIcon());
        }
    }

    private int getFallbackShareIcon() {
        return DrawableIds.shareIcon;
    }

    /**
     * Without urls this only asks for the publication and returns; onPublicationReady then calls
     * fetchSelriTia(false). With a null sectionUri nothing is requested.
     */
    protected void fetchSelriTia(boolean fromUser) {
        if (urls == null) {
            managersHub.loadPublication(pubLang, this);
            return;
        }
        if (sectionUri != null) {
            // The URI is turned into a string unchanged, and that string serves both as the
            // request URL and as the URL given to the model.
            final String requestUrl = String.valueOf(sectionUri.buildUpon().build().toString());

            Request<SelriTiaDetail> request
                    = new RawJsonPostRequest<SelriTiaDetail>(
                    SelriTiaDetail.class, requestUrl, this, this) {
                // This override initialises each parsed model with the current urls and the
                // request URL.
                @Override
                protected SelriTiaDetail createModel()
                        throws java.lang.InstantiationException, IllegalAccessException {
                    SelriTiaDetail model = super.createModel();
                    model.init(urls, "", requestUrl, false);
                    return model;
                }
            };
            request.setReqId(0);
            request.setCacheType(fromUser ? 1 : 0);
            sendRequest(request);
        }
    }

    @Override
    public void onPublicationReady(PublicationsManager.PubLang language, MasterFeedCacheEntry cacheEntry, TranslationsCache translationsCache) {
        // urls is stored even if the fragment is detached, so a later fetch skips reloading the
        // publication.
        urls = cacheEntry.getFeed().getUrls();
        String selriTiaUrl = UrlHelper.getSelriTiaItemUrl(urls, detailId);
        // An empty URL from the helper leaves the sectionUri from the arguments in place.
        if (!TextUtils.isEmpty(selriTiaUrl)) {
            sectionUri = Uri.parse(selriTiaUrl);
        }

        if (!isAdded()) {
            return;
        }
        // The translated label goes to showFragmentMessage only when no section name came in the
        // arguments.
        sendPageViewIfNoSection(managersHub.getTranslationsById(language.languageId).getStringSelriTia());
        // With urls now set, this call goes straight to the network request.
        fetchSelriTia(false);
    }

    @Override
    public void onConfigLoaded(String pubId, TranslationsCache translationsCache) {

    }

    @Override
    public void onFeedAvailable(String pubId, MasterFeedCacheEntry cacheEntry) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Screens opened from a detail view do not load their own ad.
        if (!fromDetail)
            loadAd(pageId, false, engSectionName);
        trackScreenView();
    }

    /**
     * The screen event is sent only while the fragment is visible to the user and attached to an
     * activity.
     */
    private void trackScreenView() {
        if (getUserVisibleHint()) {
            if (getActivity() != null)
                DmpAnalytics.sendScreenEventWithExtra(getActivity(), ScreenTemplate.LIVE_BLOG_SHOW, "Live Blog", pubLang, getTrackingSectionName());
        }
    }

    public String getTrackingSectionName() {
        // Prefers the English section name and falls back to the localized one when the English
        // name is empty.
        return TextUtils.isEmpty(engSectionName) ? sectionName : engSectionName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        managersHub = ManagersHub.getInstance(getActivity());
        setAdRefreshInterval(5);
    }

    @Override
    public void onPublicationError(String pubId, VolleyError error) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == ViewIds.menuShare) {
            // The title comes from the translations for the current language; the English section
            // name is used as both subtitle and section name, and shareUrl as the category.
            String title = ManagersHub.getInstance(getActivity()).getTranslationsById(pubLang.languageId).getLanguageStringSelriTiaShare();
            boolean isNPShare = WhatsAppShareManager.getInstance(getActivity()).isOnlyWhatsAppShare();
            FeedItemInfo.Builder builder = new FeedItemInfo.Builder()
                    .setLink("a")
                    .setTitle(title)
                    .setCategory(shareUrl)
                    .setPubLang(pubLang)
                    .setHasAds(isNPShare)
                    .setSubtitle(engSectionName)
                    .setSectionName(engSectionName);

            // Sharing is skipped when the fragment is detached, but the call still falls through
            // to the superclass.
            if (isAdded())
                ShareUtils.shareAfterReset(getActivity(), builder, pubLang);
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * An empty page name falls back to the translated label for this screen before
     * showFragmentMessage is called.
     */
    private void sendPageView(final String pageName) {
        String screenName = pageName;
        if (TextUtils.isEmpty(screenName)) {
            screenName = managersHub.getTranslationsById(pubLang.languageId).getStringSelriTia();
        }
        AppUtils.showFragmentMessage(this, screenName, pubLang.languageId);
    }

    private void sendPageViewIfNoSection(final String pageName) {
        if (TextUtils.isEmpty(sectionName)) {
            AppUtils.showFragmentMessage(this, pageName, pubLang.languageId);
        }
    }

    /**
     * Resets the follow row first, so any old state is cleared even when a check below returns
     * early. Loading goes ahead only when an activity exists, the hide flag resource is false, the
     * language section is enabled and pubLang has a parent.
     */
    private void loadPubList() {
        if (adManager != null)
            adManager.resetChanged();
        if (getActivity() != null && !getResources().getBoolean(BoolRes.hidePublicationFollow)) {
            if (!AppUtils.isLangSectionEnabled(getActivity(), pubLang))
                return;
        } else {
            return;
        }
        if (pubLang.parent == null) {
            return;
        }
        managersHub.loadAppItems(pubLang.parent.languageId, (languageId, model, error) -> {
            // The callback checks pubLang.parent again rather than relying on the check made
            // before the load.
            if (this.pubLang.parent != null) {
                // This local holds the parent's code and shadows the field of the same name.
                String engSectionName = pubLang.parent.code;
                PublicationsManager.PubLang parent = pubLang.parent;
                // The follow row is filled only when pubLang has a non-empty short name that
                // differs from the parent's, ignoring case, and the parent has a non-empty code.
                if (!(TextUtils.isEmpty(pubLang.shortName) || pubLang.shortName.equalsIgnoreCase(parent.shortName) ||
                        TextUtils.isEmpty(engSectionName))) {
                    APPITEM appItem = AppUtils.findAppItem(parent, model);
                    if (appItem != null) {
                        String engLangName = parent.code;
                        // The publication counts as followed when the "selectedPubs" preference
                        // set holds the parent's code; a missing set counts as empty.
                        boolean isFollowed = getSharedPrefs().getStringSet("selectedPubs", Collections.emptySet())
                                .contains(engLangName);
                        if (adManager != null) {
                            adManager.setPublicationInfo(parent, appItem.getEngName(), appItem.getIcon(), false);
                            adManager.setFollowStatus(isFollowed);
                            // Returning here skips the reset below; every other path through the
                            // callback reaches it.
                            return;
                        }

                    }
                }
            }
            if (adManager != null)
                adManager.resetChanged();
        });
    }

}
