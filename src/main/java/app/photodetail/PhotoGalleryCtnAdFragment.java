/*
 * Shows a single native ad in a recycler list by placing a NativeAdAdapter inside a
 * CompositeAdapter, and requests the ad only while the page is visible, from onResume or
 * setUserVisibleHint. The request uses the title of the AdRequestData passed to setItem. The
 * result is cached in the AdManager under this fragment, so a page that becomes visible again
 * reuses the ad instead of asking again. Lifecycle callbacks switch the manager's ready state on
 * and off, and saveState together with onCreate carry the item and section info across recreation.
 */
package app.photodetail;

import app.recycler.BaseRecyclerFragment;

import app.ads2.AdRequestBuilder;
import app.ads2.AdManager;
import app.ads2.AdStateListener;
import app.ads2.Ad;
import app.ads2.ItemSelection;

import app.fragment.BundleArgs;

import app.ads.model.AdRequestData;

import ads.render.NativeAdAdapter;

import app.recycler2.CompositeAdapter;

import app.logging2.RemoteLogger;

import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;

import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentatro.dorlavia.entity.articleShow.display.AdsSlotType;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

public class PhotoGalleryCtnAdFragment extends BaseRecyclerFragment {
    private PublicationsManager.PubLang pubLang;
    private String sectionId;
    private String sectionName;
    private String sectionExtra;
    protected String sectionTitle;
    protected String sectionNameEng;
    private String horizontalAdPosition;

    /**
     * Created in onCreate; until then, visibility changes and the cache helpers do nothing.
     */
    private AdManager adManager;
    private CompositeAdapter adapter3;
    private NativeAdAdapter adSlot;
    /**
     * Supplies the title used as custom id and cache key, and the ad type that decides whether the
     * loaded selection is valid.
     */
    private AdRequestData item;

    /**
     * The slot 0 cache entry selects one of three cases. A loaded entry (true with a selection) is
     * shown directly, and no entry starts a request. A pending entry (false, null) matches neither
     * branch, so a second visibility event during a request sends nothing.
     */
    private void loadColombiaNativeAd() {
        RemoteLogger.debug("PhotoGalleryCTNAdFragment", "initColombiaNativeAd");
        if (getActivity() == null) return;
        if (item == null || TextUtils.isEmpty(item.getTitle())) return;
        final String title = item.getTitle();
        Map.Entry<Boolean, Object> val = getCachedAd(title, 0);

        if (val != null && val.getKey() && val.getValue() != null) {
            ItemSelection itemSelection = (ItemSelection) val.getValue();
            adSlot.setCurrentItem(itemSelection);

        } else if (val == null) {
            ColombiaAdsManager cm = ColombiaAdsManager.getInstance(getActivity());
            AdRequestBuilder ad = cm.loaderForType(adManager, 1, 0);
            ad.setCustomId(title);
            ad.setSiteId(sectionName);
            ad.setDomain(sectionName);
            // Uses the parent publication's short name when there is one.
            ad.setContentUrl(pubLang.parent != null ? pubLang.parent.shortName : pubLang.shortName);
            ad.setAdSlot(sectionId);
            ad.setSlotId(sectionExtra);
            ad.setNonPersonalized(false);
            ad.setCategory("Show-Article");
            ad.setRestrictedProcessing(true);

            // The request is marked pending before it is enqueued, so a repeat call in the
            // meantime falls through without sending another.
            cacheAd(0, title, new AbstractMap.SimpleEntry<Boolean, Object>(false, null));
            cm.enqueueAd(getActivity(), adManager, ad, new AdStateListener() {
                @Override
                public void onAdReady(Ad ci, Object o) {
                    RemoteLogger.debug("PhotoGalleryCTNAdFragment", "onAdLoaded");
                    ItemResponse itemResponse = (ItemResponse) o;
                    ItemSelection itemSelection = new ItemSelection(1);
                    itemSelection.setResponse(itemResponse);

                    // The selection counts as valid only when the item's ad type is 1.
                    itemSelection.setValid(item.getAdType() == 1);
                    cacheAd(0, title, new AbstractMap.SimpleEntry<>(true, itemSelection));
                    adSlot.setCurrentItem(itemSelection);

                    // The loading view is hidden only while a holder exists.
                    if (getHolder() != null) {
                        ((PhotoGalleryViewHolder) getHolder()).loadingView2.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdOpened(Object ad) {
                    DeeplinkLauncher.openAdItem(adManager, ad, pubLang, sectionName);
                }

                @Override
                public void onAdClosed(Ad ci) {
                }

                @Override
                public void onAdFailedToLoad(Ad ad, int errorCode) {
                    // Dropping the pending entry lets the next visibility event request the ad
                    // again.
                    removeCachedAd(0, title);
                }
            });
        }
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            pubLang = BundleArgs.readPubLang(args);
            sectionName = args.getString("sectionName");
            sectionNameEng = args.getString("sectionNameEng");
            // Read from arguments; a restored state's section id replaces it later in onCreate.
            sectionId = args.getString("sectionID");
            horizontalAdPosition = args.getString("key_horizontal_pg_ad_position","");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreate has built the manager, and clears its state.
        if (adManager!=null) {
            adManager.reset();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        // A page restored by the pager gets neither setItem nor setSectionInfo; both come back
        // from the values saved with its state.
        if (item == null && savedInstanceState != null && savedInstanceState.containsKey("key_ctn_ad_title")) {
            item = new AdRequestData();
            item.setTitle(savedInstanceState.getString("key_ctn_ad_title"));
            item.setAdType(savedInstanceState.getInt("key_ctn_ad_type"));
            setSectionInfo(savedInstanceState.getString("key_ctn_ad_section_id"), savedInstanceState.getString("key_ctn_ad_section_name"),
                    savedInstanceState.getString("key_ctn_ad_section_extra"), savedInstanceState.getString("key_ctn_ad_section_name_eng"));
        }
        // This must follow readArguments, since the request is built for pubLang. adapter3 must
        // exist before the holder's createLayoutManager runs, because that method reads its span
        // lookup.
        adManager = ColombiaAdsManager.getInstance(getActivity()).createRequest(getActivity(), pubLang);
        adapter3 = new CompositeAdapter();
        adSlot = new NativeAdAdapter(adManager, AdsSlotType.CTN_TYPE_SLOT_HORIZONTAL_SLIDE);
        adapter3.appendAdapter(adSlot);

        attachAdapter(adapter3);

    }

    /**
     * Marks the manager ready and resumes it, then requests the ad only when this page is the one
     * the user sees.
     */
    @Override
    public void onResume() {
        super.onResume();
        RemoteLogger.debug("PhotoGalleryCTNAdFragment", "onResume");
        if (adManager != null) {
            adManager.setReady(true);
            adManager.resume();
        }
        if (getUserVisibleHint()) {
            loadColombiaNativeAd();
        }
    }

    private void releaseAds() {

    }

    /**
     * Marks the manager not ready, resets it and schedules a later refresh.
     */
    @Override
    public void onStop() {
        super.onStop();
        RemoteLogger.debug("PhotoGalleryCTNAdFragment", "onStop");
        if (adManager != null) {
            adManager.setReady(false);
            adManager.reset();
            adManager.refreshLater();
        }
    }

    /**
     * May run before onCreate, while adManager is still null, in which case nothing happens and
     * onResume covers the first load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        RemoteLogger.debug("PhotoGalleryCTNAdFragment", "isVisibleToUser:" + isVisibleToUser);

        if (adManager != null) {
            adManager.setReady(isVisibleToUser);
            if (isVisibleToUser) {
                loadColombiaNativeAd();
            }
        }
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, View view, RecyclerView recyclerView) {

    }

    @Override
    protected boolean hasNavigationOverride() {
        return true;
    }

    @Override
    protected int getNavigationIcon() {
        return DrawableIds.navigationIcon;
    }

    @Override
    protected BaseRecyclerHolder createHolder(View rootView) {
        return new PhotoGalleryViewHolder(rootView, ViewIds.recyclerView);
    }

    /**
     * The ad callback casts the result to PhotoGalleryViewHolder, which is the type createHolder
     * returns.
     */
    @Override
    public BaseRecyclerHolder getHolder() {
        return (PhotoGalleryViewHolder) super.getHolder();
    }



    @Override
    protected int getLayoutRes() {
        return LayoutIds.photoGalleryCtnAdFragment;
    }

    @Override
    protected void bindViews(BaseRecyclerHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        // Falls back to sectionName for the message when sectionTitle is empty.
        if (TextUtils.isEmpty(this.sectionTitle)) {
            AppUtils.showFragmentMessage(PhotoGalleryCtnAdFragment.this, this.sectionName, pubLang.languageId);
        } else {
            AppUtils.showFragmentMessage(PhotoGalleryCtnAdFragment.this, this.sectionTitle, pubLang.languageId);
        }
    }

    @Override
    public boolean isNavigationLocked() {
        releaseAds();
        return super.isNavigationLocked();
    }

    public class PhotoGalleryViewHolder extends BaseRecyclerHolder {
        public View loadingView2;
        protected PhotoGalleryViewHolder(View v, int recyclerViewId) {
            super(v, recyclerViewId);
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setBackgroundColor(Color.DKGRAY);
            // Hidden by the ad callback once the ad arrives.
            loadingView2 = v.findViewById(ViewIds.loadingView);
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // One span, orientation 1 (vertical), not reversed, with span sizes taken from
            // adapter3.
            androidx.recyclerview.widget.GridLayoutManager l = new androidx.recyclerview.widget.GridLayoutManager(getRootView().getContext(), 1, 1, false);
            l.setSpanSizeLookup(adapter3.createSpanSizeLookup(l.getSpanCount()));
            return l;
        }
    }

    // Cached entries are keyed by the slot number followed by the ad id.
    protected Map.Entry<Boolean, Object> getCachedAd(String id, int cacheId) {
        // Slot and id are joined as strings, so slot 0 and the title "Weekend" give the key
        // "0Weekend". Returns null without a manager, for an empty id, or when no map is cached.
        if (adManager==null || TextUtils.isEmpty(id))  return null;
        Map.Entry<Boolean, Object> val = null;
        Map<String, Map.Entry<Boolean, Object>> cache = adManager.getCached(PhotoGalleryCtnAdFragment.this);
        if (cache != null) {
            val = cache.get(cacheId + id);
        }

        return val;
    }

    /**
     * Does nothing without a manager or a cache map.
     */
    protected void removeCachedAd(int cacheId,String id) {
        if (adManager==null) return;
        Map<String, Map.Entry<Boolean, Object>> cache = adManager.getCached(PhotoGalleryCtnAdFragment.this);
        if (cache != null) {
            cache.remove(cacheId + id);
        }
    }

    /**
     * Overwrites the section values read from arguments; onCreate calls it when restoring state.
     */
    public void setSectionInfo(String id, String name, String extra, String engName) {
        sectionId = id;
        sectionExtra = extra;
        sectionName = name;
        sectionNameEng = engName;

    }

    /**
     * Creates the map on first use and registers it with the manager for this fragment, so later
     * lookups find it.
     */
    protected void cacheAd(int cacheId, String id, Map.Entry<Boolean, Object> val) {
        if (adManager!=null){
            Map<String, Map.Entry<Boolean, Object>> cache = adManager.getCached(PhotoGalleryCtnAdFragment.this);
            if (cache == null) {
                cache = new HashMap<>();
                adManager.putCached(PhotoGalleryCtnAdFragment.this, cache);
            }
            cache.put(cacheId+id, val);
        }
    }

    /**
     * Without an item, whether set here or restored from state, loadColombiaNativeAd returns
     * without requesting.
     */
    public void setItem(AdRequestData item) {
        this.item = item;
    }

    /**
     * Writes nothing when item is null, so onCreate finds no title key and skips the restore.
     */
    @Override
    public void saveState(Bundle outState) {
        super.saveState(outState);
        if (item != null) {
            outState.putString("key_ctn_ad_title", item.getTitle());
            outState.putInt("key_ctn_ad_type", item.getAdType());
            outState.putString("key_ctn_ad_section_id", sectionId);
            outState.putString("key_ctn_ad_section_name", sectionName);
            outState.putString("key_ctn_ad_section_extra", sectionExtra);
            outState.putString("key_ctn_ad_section_name_eng", sectionNameEng);
        }
    }
}
