/*
 * Hosts a pager over a list of photo galleries, combining one GalleryPagerAdapter per gallery into
 * a DetailPagerAdapter2. onCreate takes either a gallery list or a GalleryPosition from
 * ObjectHandoffHolder, then requests the publication; once it is ready, ads load if the feed
 * enables them and the loading view is hidden. onActivityCreated turns a handed-in GalleryPosition
 * into a flat pager index and registers for page changes. The per-gallery adapters report built
 * pages through onIndexChanged, and isNavigationLocked writes the current gallery and page back
 * into the GalleryPosition and passes it to PhotoGalleryPositionTracker.
 */
package app.photodetail;

import app.fragment.BundleArgs;
import app.fragment.DetailAdFragment;
import app.feed.ActivityHelper;
import app.home.ObjectHandoffHolder;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.SyncStateCache;
import app.analytics3.TranslationsCache;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.ui.article.DetailPagerAdapter2;
import ui.pager.FragmentSequenceAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.photo.PhotoGalleryListItem;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.List;

public class PhotoGalleryFragment<T extends PhotoGalleryFragment.GalleryViewHolder> extends DetailAdFragment<T>
        implements PublicationsManager.PublicationListener, ViewPager.OnPageChangeListener, GalleryPagerAdapter.PageListener {

    private ManagersHub publicationsManager;
    private DetailPagerAdapter2 pagerAdapter2;
    private List<PhotoGalleryListItem> photoItems;
    private String sectionName;
    private String sectionNameEng;
    private String sectionId;

    /**
     * Read from the publication feed in onPublicationReady; it gates the ad requests made on page
     * selection and on resume.
     */
    private boolean adsEnabled;

    protected PublicationsManager.PubLang pubLang2;
    /**
     * Current gallery index and page index within it. onIndexChanged and updateIndex set them, and
     * isNavigationLocked copies them into position.
     */
    private int currentIndex = 0;
    private int currentSubIndex = 0;
    /**
     * Non-null only when the handoff object was a GalleryPosition. restorePosition and
     * isNavigationLocked skip their position work when it is null.
     */
    private GalleryPosition position;

    private void bindPager() {
        pagerAdapter2.setViewPager(getHolder().pager);
    }

    /**
     * Moves currentIndex to gallery newOne and ignores values outside photoItems; an equal value
     * changes nothing. Moving forward resets the sub-index to 0. Moving back sets it to that
     * gallery's detail count, one past its last detail index, and leaves it unchanged when that
     * gallery has no details. Example: at gallery 3, updateIndex(1), where gallery 1 holds 8
     * details, gives index 1 and sub-index 8.
     */
    private void updateIndex(int newOne) {
        if (photoItems == null) return;
        if (newOne >= 0 && newOne < photoItems.size()) {
            if (newOne > currentIndex) {
                currentIndex = newOne;
                currentSubIndex = 0;
            } else if (newOne < currentIndex) {
                PhotoGalleryListItem listItem = photoItems.get(newOne);
                currentIndex = newOne;
                if (listItem != null && listItem.getDetails() != null)
                    currentSubIndex = photoItems.get(currentIndex).getDetails().size();
            }

        }
    }

    private void hideHeader() {
        if (getHolder() != null) getHolder().headerView.setVisibility(View.GONE);
    }

    /**
     * Turns the group and sub-index into a flat pager index by adding up the page counts of all
     * earlier galleries. A gallery with null details counts as one loading page. Example:
     * galleries with 5 details and null details before group 2, with sub-index 3, give 5 + 1 + 3 =
     * 9. It requires photoItems to hold at least groupIndex elements.
     */
    private void restorePosition() {
        if (position != null) {
            int pos = 0;
            int groupPos = position.getGroupIndex();
            for (int i = 0; i <= photoItems.size() && i < groupPos; i++) {
                PhotoGalleryListItem item = photoItems.get(i);
                pos += (item.getDetails() != null) ? item.getDetails().size() : 1;
            }
            getHolder().pager.setCurrentItem(pos + position.getSubIndex());
            // This is the only place in this class where the fragment registers as page listener,
            // so onPageSelected runs from this class's own registration only when a
            // GalleryPosition was handed in.
            getHolder().pager.addOnPageChangeListener(this);
        }
    }

    public void setPhotoItems(List<PhotoGalleryListItem> photoItems) {
        this.photoItems = photoItems;
    }

    @Override
    public void onAdapterChanged(ViewPager viewPager,
                                 PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        super.onAdapterChanged(viewPager, oldAdapter, newAdapter);
        // Keeps pagerAdapter2 in step with the pager's current adapter; an adapter of any other
        // type would throw ClassCastException.
        pagerAdapter2 = (DetailPagerAdapter2) newAdapter;
    }

    @Override
    public void onConfigLoaded(String requestId, TranslationsCache tc) {
    }

    @Override
    public void onPublicationReady(PublicationsManager.PubLang lang, MasterFeedCacheEntry feed, TranslationsCache tc) {
        if (feed != null) {
            // The same ad arguments are used here, in onPageSelected and in onResume, and differ
            // only by the current sectionIndex.
            adsEnabled = feed.getFeed().getPubConfig().isPgbtfEnabled();
            if (getActivity() != null) {
                if (adsEnabled)
                    loadAdsForPosition(false, sectionId, true, sectionNameEng, 3, sectionIndex);
            }
        }
        // The loading view is hidden whether or not a feed arrived.
        if (getHolder() != null) hideLoadingView();
    }

    @Override
    public void onFeedAvailable(String uniqueId, MasterFeedCacheEntry feed) {
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
    }

    @Override
    protected void onRequestError(VolleyError volleyError) {
        super.onRequestError(volleyError);
    }

    @Override
    protected void onRequestSuccess(com.ixvevel.np.android.volley.VolleyResponse response, Object result) {
        super.onRequestSuccess(response, result);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // restorePosition runs before bindPager hands the pager to DetailPagerAdapter2.
        restorePosition();
        bindPager();
    }

    @Override
    protected void loadAdsForScreen() {

    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.photoGalleryLayout;
    }

    @Override
    protected T createHolder(View view) {
        return (T) new GalleryViewHolder(view, ViewIds.galleryPager);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The handoff key defaults to 0 when the argument is absent. A non-empty List is kept
            // only if its first element is a PhotoGalleryListItem; the other elements are not
            // checked.
            int key = getArguments().getInt("floatingArgsIdentifier", 0);
            Object o = ObjectHandoffHolder.retrieve(key);
            List<?> list;
            if (o != null && o instanceof List && (list = (List<?>) o).size() > 0) {
                if (list.get(0) instanceof PhotoGalleryListItem)
                    setPhotoItems((List<PhotoGalleryListItem>) list);
            } else if (o instanceof GalleryPosition) {
                position = (GalleryPosition) o;
                // A GalleryPosition supplies both the restore point and the gallery list.
                setPhotoItems((List<PhotoGalleryListItem>) position.getItems());
            }
        }
        super.onCreate(savedInstanceState);
        // getArguments is read again here without a null check, so this fragment requires
        // arguments.
        sectionName = getArguments().getString("sectionName");
        sectionNameEng = getArguments().getString("sectionNameEng");
        sectionId = getArguments().getString("sectionID");
        pubLang2 = BundleArgs.readPubLang(getArguments());
        publicationsManager = ManagersHub.getInstance(getActivity());
        // The result comes back through onPublicationReady or onPublicationError on this fragment.
        publicationsManager.loadPublication(pubLang2, this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The selected flat index becomes sectionIndex, which every later ad load in this class
        // uses.
        sectionIndex = position;
        if (pagerAdapter2 != null) {
            Fragment f = pagerAdapter2.getItem(position);
            // Only pages of this package's PhotoDetailFragment type are marked visible here.
            if (f != null && f instanceof PhotoDetailFragment) {
                f.setUserVisibleHint(true);
            }
        }

        if (adsEnabled)
            loadAdsForPosition(false, sectionId, true, sectionNameEng, 3, sectionIndex);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ActivityHelper.onActivityResumed(getActivity());
            if (adsEnabled)
                loadAdsForPosition(false, sectionId, true, sectionNameEng, 3, sectionIndex);
        }
    }

    @Override
    public void onPublicationError(String s, VolleyError volleyError) {
        // The loading view appears only when no pages exist yet; an error while pages are present
        // leaves them showing.
        if (getPagerAdapter() == null || getPagerAdapter().getCount() == 0)
            showLoadingView();
    }

    @Override
    protected void showLoadingView() {
        hideHeader();
        super.showLoadingView();
    }

    @Override
    protected void hideLoadingView() {
        hideHeader();
        super.hideLoadingView();
    }

    @Override
    public void saveState(Bundle args) {
        super.saveState(args);
    }

    @Override
    public boolean isNavigationLocked() {
        if (getActivity() != null && getHolder() != null) {
            // Used here to record progress. The pager's flat index is mapped through
            // getPositionFor, and its first element is treated as the gallery index. The page
            // index is not taken from that mapping; it is whatever updateIndex or onIndexChanged
            // last set.
            int currentItem = getHolder().pager.getCurrentItem();

            int[] a = pagerAdapter2.getPositionFor(currentItem);
            if (a != null && a.length > 0 && position != null) {
                updateIndex(a[0]);
                position.setGroupIndex(currentIndex);
                position.setSubIndex(currentSubIndex);


                PhotoGalleryPositionTracker.getInstance().update(position);

            }

            // Reset whenever the activity and holder exist, whether or not a position was
            // recorded.
            SyncStateCache.getInstance(getActivity()).reset();
        }
        return super.isNavigationLocked();
    }

    @Override
    public void resetState() {
        super.resetState();
    }

    @Override
    protected void bindViews(T holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
    }

    @Override
    public void onIndexChanged(int position, int itemCount) {
        currentIndex = position;
        currentSubIndex = itemCount;
    }

    /**
     * Adds the gallery header view, which both showLoadingView and hideLoadingView hide.
     */
    public static class GalleryViewHolder extends DetailAdFragment.AdsViewHolder {

        public View headerView;

        public GalleryViewHolder(View itemView, int pagerId) {
            super(itemView, pagerId);
            headerView = itemView.findViewById(ViewIds.galleryHeader);
        }
    }

    @Override
    public FragmentSequenceAdapter getPagerAdapter() {
        // Builds the combined adapter once: one GalleryPagerAdapter per gallery, in list order,
        // each given its gallery index for onIndexChanged. With photoItems null the combined
        // adapter gets no children. The holder must exist, because its pager is used below.
        if (pagerAdapter2 == null) {
            pagerAdapter2 = new DetailPagerAdapter2(getChildFragmentManager(), getArguments());
            int i = 0;
            if (photoItems != null) {
                for (PhotoGalleryListItem item : photoItems) {
                    GalleryPagerAdapter adapter = new GalleryPagerAdapter(getChildFragmentManager(), getActivity(), pubLang2);
                    adapter.setSectionNameEng(sectionNameEng);
                    adapter.setSectionInfo(sectionId, sectionName, item.getDescription(), sectionNameEng);
                    adapter.setGalleryItem(item);
                    adapter.setPageListener(i, this);
                    i++;
                    pagerAdapter2.addAdapter(adapter);
                }
            }
            pagerAdapter2.setTrackingHelper(getPresenter());
            getHolder().pager.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        return pagerAdapter2;
    }

}
