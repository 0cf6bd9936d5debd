/*
 * Joins several child fragment pager adapters into one ViewPager sequence through
 * FragmentSequenceAdapter, and reacts each time the primary page changes. setPrimaryItem records
 * the previous and current positions and writes a "ctr_label" into the page's arguments. When the
 * page is a PhotoDetailFragment with loaded data, it finds the child adapter that holds the
 * position and calls the shared page change listener. addAdapter also gives that listener to each
 * GalleryPagerAdapter it adds. The listener either resets the child adapter and shifts the current
 * item by the number of added pages, or installs a fresh DetailPagerAdapter2 carrying this one's
 * state.
 */
package app.ui.article;

import app.recycler.BaseFragment;
import app.photodetail.GalleryPagerAdapter;
import app.ads2.AdManager;
import app.article.ArticleDetailFragment;
import ui.pager.FragmentSequenceAdapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvevel.np.shared.ui.fragment.news.detail.NewsDetailFragment;

public class DetailPagerAdapter2 extends FragmentSequenceAdapter {
    private final FragmentManager fragmentManager;
    private AdManager trackingHelper;
    private BaseFragment currentPage;
    private ViewPager viewPager;
    private int lastPosition = -1;
    private int currentPosition = -1;
    /**
     * The listener does nothing while viewPager is null, so setViewPager must be called before it
     * can act.
     */
    private PageChangeListener pageChangeListener = new PageChangeListener() {
        @Override
        public void onPageChanged(GalleryPagerAdapter adapter, BaseFragment page) {
            // Only the page currently recorded as primary is handled, so callbacks from pages that
            // are no longer primary are ignored.
            if(viewPager==null || currentPage!=page) return;
            // move is true when the user went to a lower position; for example last 5 and current
            // 4 gives true.
            boolean move = lastPosition > currentPosition;
            int offset = 0;
            int currentItem = viewPager.getCurrentItem();
            int endOffset = 0;
            int size = size();
            // Adds up the counts of the child adapters before the given one, so offset becomes the
            // global index of its first page; for example, with counts 3 and 4 and the second
            // adapter given, offset is 3.
            for(int i=0;i<size;i++) {
                GalleryPagerAdapter pageAdapter = (GalleryPagerAdapter) getAdapterAt(i);
                if(pageAdapter!=adapter) {
                    offset+=pageAdapter.getCount();
                    continue;
                }else if(move) {
                    // When moving back, the adapter is reset and its counts are compared; growth
                    // from 4 to 6 gives endOffset 2, and no growth ends the callback here.
                    int size1 = pageAdapter.getCount();
                    pageAdapter.reset();
                    int size2 = pageAdapter.getCount();
                    if(size2>size1) {
                        endOffset = size2-size1;
                        break;
                    }
                    return;
                }
                break;
            }
            // Acts only when the current item is the first page of that child adapter.
            if(currentItem==offset) {

                if(move) {
                    // After notifying, the current item moves forward by the number of added pages
                    // without animation; for example 3 + 2 gives 5.
                    DetailPagerAdapter2.this.notifyDataSetChanged();
                    viewPager.setCurrentItem(currentItem+endOffset, false);
                }else {
                    adapter.reset();
                    // Otherwise a new sequence adapter is built with no saved state, given the
                    // same tracking helper, base state and ViewPager, installed, and set back to
                    // the same item index.
                    DetailPagerAdapter2 detailPagerAdapter2 = new DetailPagerAdapter2(fragmentManager, null);
                    detailPagerAdapter2.setTrackingHelper(trackingHelper);
                    transferState(detailPagerAdapter2);
                    viewPager.setAdapter(detailPagerAdapter2);
                    viewPager.setCurrentItem(currentItem, false);
                }
            }
        }
    };

    /**
     * Compares the previous primary position with the new one. No previous page (-1) gives "Tap",
     * a lower new position gives "Swipe-Left", a higher one gives "Swipe-Right", and an equal one
     * gives an empty string.
     */
    private String getSwipeDirection(int newPosition) {
        if(lastPosition==-1)  return "Tap";
        if(lastPosition > newPosition) {
            return "Swipe-Left";
        }else if(lastPosition < newPosition) {
            return "Swipe-Right";
        }
        return "";
    }

    public DetailPagerAdapter2(FragmentManager fm, Bundle state) {
        super(fm, state);
        fragmentManager = fm;
    }

    public void addAdapter(FragmentStatePagerAdapter adapter) {
        super.addItem(adapter);
        if(adapter instanceof GalleryPagerAdapter) {
            ((GalleryPagerAdapter)adapter).setLoadCallback(pageChangeListener);
        }
    }

    public void setTrackingHelper(AdManager helper) {
        this.trackingHelper = helper;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Copies the base sequence state and the ViewPager reference; the listener uses this when it
     * swaps in a new adapter.
     */
    protected void transferState(DetailPagerAdapter2 adapter) {
        super.copyStateTo(adapter);
        adapter.viewPager = viewPager;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat a loaded NewsDetailFragment as removed on
        // notifyDataSetChanged, so it is instantiated again; every other object uses the base
        // rule.
        if(object instanceof NewsDetailFragment && ((NewsDetailFragment)object).getLoadedData()!=null) return POSITION_NONE;
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object o = super.instantiateItem(container, position);
        // Each ArticleDetailFragment gets the current ViewPager, which is null if setViewPager has
        // not run yet.
        if(o instanceof ArticleDetailFragment) {
            ArticleDetailFragment fragment = (ArticleDetailFragment) o;
            fragment.setPager(viewPager);
        }
        return o;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // ViewPager calls setPrimaryItem repeatedly for the same page, so the positions and the
        // label are updated only when the position actually changes.
        if(currentPosition!=position) {
            lastPosition = currentPosition;
            currentPosition = position;
            String direction = getSwipeDirection(position);
            if(object instanceof Fragment) {
                if(!TextUtils.isEmpty(direction)) {
                    Fragment fragment = (Fragment) object;
                    if(fragment.getArguments()!=null)
                        fragment.getArguments().putString("ctr_label", direction);
                }
            }

        }
        // currentPage is updated on every call, so the listener's identity check matches the
        // latest primary page.
        if(object instanceof BaseFragment) {
            currentPage = (BaseFragment) object;
            if (object instanceof PhotoDetailFragment){
                if(((PhotoDetailFragment) object).getLoadedData()!=null) {
                    int offset = 0;
                    int size = size();
                    // The position belongs to the first child adapter whose last global index
                    // (offset + count - 1) is at least the position; with counts 3 and 4, position
                    // 5 skips the first (last index 2) and matches the second (last index 6).
                    for(int i=0;i<size;i++) {
                        GalleryPagerAdapter pageAdapter = (GalleryPagerAdapter) getAdapterAt(i);
                        if(position<=((pageAdapter.getCount()+offset)-1)) {
                            pageChangeListener.onPageChanged(pageAdapter, currentPage);
                            break;
                        }
                        offset+=pageAdapter.getCount();
                    }
                }
            }
        }
        super.setPrimaryItem(container, position, object);
    }


    /**
     * Callback that tells the sequence which child adapter and which page changed.
     */
    public interface PageChangeListener{
        void onPageChanged(GalleryPagerAdapter adapter, BaseFragment page);
    }
}
