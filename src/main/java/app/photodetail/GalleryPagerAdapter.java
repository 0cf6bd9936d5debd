/*
 * Supplies the pages of one photo gallery to a fragment state pager. Until the gallery's detail
 * list has been fetched, getItem hands out a loading fragment. That fragment's result arrives in
 * onDetailLoaded, which stores the items and total count on the shared PhotoGalleryListItem, sets
 * isDetailLoaded and notifies loadCallback; reset must then be called before real pages are built.
 * After that, buildPage turns each detail element into a photo, banner or ad fragment, and each
 * such request is reported to pageListener together with this gallery's position. getCount keeps
 * its answer until reset or notifyDataSetChanged clears it.
 */
package app.photodetail;

import app.fragment.BundleArgs;
import app.fragment.FragmentFactory;
import app.ads.model.AdRequestData;
import app.ui.article.BaseFragmentStateAdapter;
import app.ui.article.DetailPagerAdapter2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixvevel.np.data.model.news.detail.storymodels.StoryAdViewItem;
import com.ixvevel.np.data.model.photo.PhotoGalleryListItem;
import com.ixvevel.np.data.model.photo.detail.AmazonPhotoBannerItem;
import com.ixvevel.np.data.model.photo.detail.PhotoDetail;
import com.ixvevel.np.data.model.photo.detail.PhotoDetailItem;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.Arrays;

/**
 * Pages for a single gallery, built from its detail list. While that list is null or empty, a
 * single app.ui.article.PhotoDetailFragment is shown to load it.
 */
public class GalleryPagerAdapter extends BaseFragmentStateAdapter implements app.ui.article.PhotoDetailFragment.OnDetailLoadedListener {
    private PhotoGalleryListItem galleryItem;
    private DetailPagerAdapter2.PageChangeListener loadCallback;
    private int cachedCount;
    private String sectionName;
    private String sectionId;
    private String sectionNameEng;
    private PublicationsManager.PubLang pubLang;
    private String newsTitle;
    private Context context;
    /**
     * Becomes true only in onDetailLoaded and false only in reset.
     */
    private boolean isDetailLoaded;
    private PageListener pageListener;
    /**
     * Index of this gallery in the outer gallery list, set by setPageListener and passed back as
     * the first argument of onIndexChanged.
     */
    private int position;
    /**
     * One-based number of the photo page built most recently. Ad pages take it as their position,
     * so an ad page built before any photo page receives -1.
     */
    private int currentPhotoNumber = -1;

    public GalleryPagerAdapter(FragmentManager fm, Context ctx, PublicationsManager.PubLang pubLang) {
        super(fm);
        this.context = ctx;
        this.pubLang = pubLang;
    }

    /**
     * Chooses a fragment from the runtime type of one detail element. It returns null for a null
     * element or for a type no branch matches. It requires details to be non-null and index to lie
     * within its bounds.
     */
    private Fragment buildPage(int index) {
        Bundle bundle = new Bundle();
        Object object = galleryItem.getDetails().get(index);
        if (object != null) {
            if (object instanceof AmazonPhotoBannerItem) {
                bundle.putString("newsTitle", newsTitle);
                return FragmentFactory.getInstance(context).createFragment("amazon_banner_item", bundle);
            } else if (object instanceof PhotoDetailItem) {
                PhotoDetailItem item = (PhotoDetailItem) object;
                PhotoDetailFragment fragment;
                // onDetailLoaded stores the detail item count in the index field, so here it
                // serves as the total.
                int total = this.galleryItem.getIndex();
                // Item indexes are zero-based: an item with index 2 in a gallery whose stored
                // total is 10 gives the suffix " (3/10)".
                currentPhotoNumber = item.getIndex() + 1;
                String photoNumber = " (" + currentPhotoNumber + "/" + total + ")";
                // Photo pages get only the photo-number suffix as their title; newsTitle is not
                // put into their bundle.
                bundle.putString("newsTitle", "" + photoNumber);
                bundle.putString("arg_key_photogallery_id", this.galleryItem.getUID());
                fragment = (PhotoDetailFragment) FragmentFactory.getInstance(context).createFragment("photo_detail_content", bundle);
                fragment.setPhotoItems(Arrays.asList(item));
                return fragment;
            } else if (object instanceof AdRequestData) {
                // The position comes from whichever photo page was built most recently, not from
                // this ad's place in the detail list.
                bundle.putString("key_horizontal_pg_ad_position", currentPhotoNumber + "");
                app.photodetail.PhotoGalleryCtnAdFragment fragment = (app.photodetail.PhotoGalleryCtnAdFragment) FragmentFactory.getInstance(context).createFragment("ctn_ad_page", bundle);
                fragment.setItem((AdRequestData) object);
                fragment.setSectionInfo(sectionName, newsTitle, sectionId, sectionNameEng);
                return fragment;
            } else if (object instanceof StoryAdViewItem) {
                bundle.putString("key_horizontal_pg_ad_position", currentPhotoNumber + "");
                bundle.putString("sectionNameEng", sectionNameEng);
                app.photodetail.StoryAdFragment fragment = (app.photodetail.StoryAdFragment) FragmentFactory.getInstance(context).createFragment("dfp_ad_page", bundle);
                fragment.setAdItem((StoryAdViewItem) object);
                return fragment;
            }
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // An app.ui.article.PhotoDetailFragment is returned whenever details are null or empty and also whenever
        // isDetailLoaded is set. reset clears that flag so that detail pages are built again.
        if (galleryItem.getDetails() == null || galleryItem.getDetails().size() == 0 || isDetailLoaded) {
            app.ui.article.PhotoDetailFragment f = new app.ui.article.PhotoDetailFragment();
            Bundle b = new Bundle();
            BundleArgs.withPubLang(b, pubLang);
            b.putString("url", galleryItem.getDescription());
            if (!TextUtils.isEmpty(galleryItem.getTitle()))
                b.putString("detail_page_title", galleryItem.getTitle().toString());
            f.setArguments(b);
            f.setListener(this);
            fragment = f;
        } else {
            // This may return null when the element is null or of a type buildPage does not
            // handle.
            fragment = buildPage(position);
            if (pageListener != null) {
                // The second argument is the page index requested from this adapter.
                pageListener.onIndexChanged(this.position, position);
            }
        }
        return fragment;
    }

    /**
     * Call this once a load has finished, so that getItem stops returning the loading fragment and
     * getCount counts again from the newly stored details.
     */
    public void reset() {
        isDetailLoaded = false;
        cachedCount = 0;
    }

    public void setSectionInfo(String sectionName, String newsTitle, String sectionId, String sectionNameEng) {
        this.sectionName = sectionName;
        this.sectionId = sectionId;
        this.newsTitle = newsTitle;
        this.sectionNameEng = sectionNameEng;
    }

    public void setLoadCallback(DetailPagerAdapter2.PageChangeListener loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void setGalleryItem(PhotoGalleryListItem galleryItem) {
        this.galleryItem = galleryItem;
    }

    public void setPageListener(int position, PageListener pageListener) {
        this.pageListener = pageListener;
        this.position = position;
    }

    public void setSectionNameEng(String sectionNameEng) {
        this.sectionNameEng = sectionNameEng;
    }

    @Override
    public void onDetailLoaded(app.ui.article.PhotoDetailFragment fragment, Object res) {
        // res must be a PhotoDetail; any other type throws ClassCastException here.
        PhotoDetail model = (PhotoDetail) res;
        galleryItem.setDetails(model.getItems());
        // This count becomes the total that buildPage shows in each photo title.
        galleryItem.setIndex(model.getItemCount());
        isDetailLoaded = true;
        // loadCallback is called without a null check, so setLoadCallback must come before any
        // loading fragment finishes. The callback receives this adapter and the loading fragment.
        loadCallback.onPageChanged(this, fragment);
    }

    /**
     * The count is cached. It is the detail count, or 1 while details are null so a single loading
     * page exists. A non-empty but zero result is recomputed on every call. reset and notifyDataSetChanged
     * clear the cache.
     */
    @Override
    public int getCount() {

        // Example: 12 details give 12. That value stays cached even if setDetails later replaces
        // the list, until reset or notifyDataSetChanged sets it back to 0.
        if (cachedCount == 0) {
            if (galleryItem != null && galleryItem.getDetails() != null) {
                cachedCount += galleryItem.getDetails().size();
            }

        }
        if (cachedCount == 0) {
            if (galleryItem != null && galleryItem.getDetails() == null) {
                cachedCount = 1;
            }
        }

        return cachedCount;
    }

    @Override
    public void notifyDataSetChanged() {

        // Clearing before the super call means any count requested during the notification is
        // computed again.
        cachedCount = 0;
        super.notifyDataSetChanged();
    }

    /**
     * Receives the gallery position given to setPageListener and the page index that getItem was
     * asked for.
     */
    interface PageListener {
        void onIndexChanged(int position, int itemCount);
    }
}
