package pager;

import androidx.viewpager.widget.ViewPager;

import app.home2.CarouselAdapter;

import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.fragment.home.innerwidget.views.CarouselIndicatorLayout;

/**
 * Follows the home feed's carousel pager. One helper serves the adapter, so the selected page
 * outlasts the recycling of the carousel's holder, and each page change moves the indicator's dot.
 */
public class CarouselPagerHelper implements ViewPager.OnPageChangeListener {
    /** The feed's publication language. */
    private final PublicationsManager.PubLang language;
    private CarouselAdapter adapter;
    private CarouselIndicatorLayout indicator;
    private int currentPage;

    public CarouselPagerHelper(PublicationsManager.PubLang language) {
        this.language = language;
    }

    public void setAdapter(CarouselAdapter adapter) {
        this.adapter = adapter;
    }

    public void setIndicator(CarouselIndicatorLayout indicator) {
        this.indicator = indicator;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        if (adapter != null && indicator != null) {
            indicator.setup(adapter.getPageCount(), position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
