/*
 * Turns the feed's widget entries into widget objects by type code and shows the widgets that have
 * items as pager pages. The adapter listens to every widget. Each update, count change or close
 * calls refreshPages, which rebuilds the page list from the widget list, pulls the current
 * position back into range, and notifies the pager and then the carousel listener. The pager
 * reports the page in view through setPrimaryItem, and the close handler relies on that position.
 */
package app.home2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.widgets.WidgetUrlItem;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.ArrayList;
import java.util.List;

import app.volley.VolleyRequestHelper;
import app.widget.AstroWidget;
import app.widget.BaseWidget;
import app.widget.CricketWidget;
import app.widget.MovieReviewWidget;
import app.widget.NewsletterWidget;
import app.widget.QuoteOfTheDayWidget;
import app.widget.WeatherWidget;

/**
 * Pages of the home feed's widget carousel, one per widget that has items. The widgets are built
 * once from the feed's widget entries and kept in the list the caller hands in, so every holder of
 * the carousel shares them.
 */
public class CarouselAdapter extends PagerAdapter implements BaseWidget.WidgetListener {

    /**
     * Fired by refreshPages: onCarouselHidden when no widget has items, otherwise
     * onCarouselDataChanged followed by onCarouselPageSelected with the current position.
     */
    public interface CarouselListener {
        void onCarouselHidden();

        void onCarouselDataChanged();

        void onCarouselPageSelected(int page);
    }

    private final Context context;
    private final PublicationsManager.PubLang language;
    private final VolleyRequestHelper requestHelper;
    private final URLS urls;
    private final FragmentManager fragmentManager;
    /**
     * setItems swaps in the caller's list and fills it, and a close removes from it, so each
     * change reaches every other holder of that list.
     */
    private List<BaseWidget> widgets = new ArrayList<>();
    /**
     * Widgets whose count is above zero, in widget order; pager positions index this list.
     */
    private final List<BaseWidget> pages = new ArrayList<>();
    private CarouselListener listener;
    /**
     * Position last made primary by the pager, kept below the page count by refreshPages.
     */
    private int currentItem;

    public CarouselAdapter(Context context, PublicationsManager.PubLang language, VolleyRequestHelper requestHelper,
                           URLS urls, FragmentManager fragmentManager) {
        this.context = context;
        this.language = language;
        this.requestHelper = requestHelper;
        this.urls = urls;
        this.fragmentManager = fragmentManager;
    }

    public void setListener(CarouselListener listener) {
        this.listener = listener;
    }

    /**
     * An empty widget list is filled from the entries and each new widget starts loading; a filled
     * one is reused as it is.
     */
    public void setItems(List<WidgetUrlItem> items, List<BaseWidget> widgets) {
        this.widgets = widgets;
        // A non-empty list is taken as already built, so a second adapter over it makes no
        // duplicate widgets. A null items list with an empty widget list leaves the carousel
        // hidden.
        if (widgets.isEmpty() && items != null) {
            for (WidgetUrlItem item : items) {
                BaseWidget widget = createWidget(item);
                if (widget != null) {
                    widgets.add(widget);
                    // The listener is attached before loadData, so an update raised during loading
                    // already reaches refreshPages.
                    widget.addListener(this);
                    widget.loadData();
                }
            }
        } else {
            for (BaseWidget widget : widgets) {
                widget.addListener(this);
            }
        }
        refreshPages();
    }

    private BaseWidget createWidget(WidgetUrlItem item) {
        // Type codes other than 0 to 5 give null, and setItems skips them.
        switch (item.getType()) {
            case 0:
                return new NewsletterWidget(context, language, requestHelper, item);
            case 1:
                return new CricketWidget(context, language, item.getUrl(), requestHelper);
            case 2:
                return new AstroWidget(context, language, item.getUrl(), requestHelper, fragmentManager);
            case 3:
                return new QuoteOfTheDayWidget(context, language, item.getUrl(), requestHelper);
            case 4:
                return new WeatherWidget(context, language, item.getUrl(), requestHelper, item, urls);
            case 5:
                return new MovieReviewWidget(context, language, item.getUrl(), requestHelper, urls);
            default:
                return null;
        }
    }

    /**
     * The widget type codes of WidgetUrlItem: newsletter 0, cricket 1, astro 2, quotes 3, weather
     * 4, movie reviews 5.
     */
    private static int typeOf(BaseWidget widget) {
        if (widget instanceof NewsletterWidget) return 0;
        if (widget instanceof CricketWidget) return 1;
        if (widget instanceof AstroWidget) return 2;
        if (widget instanceof QuoteOfTheDayWidget) return 3;
        if (widget instanceof WeatherWidget) return 4;
        if (widget instanceof MovieReviewWidget) return 5;
        return -1;
    }

    /**
     * The widget of the given WidgetUrlItem type, or null when the feed has none.
     */
    public BaseWidget getWidgetAt(int type) {
        // The first widget of that type in list order is returned.
        for (BaseWidget widget : widgets) {
            if (typeOf(widget) == type) {
                return widget;
            }
        }
        return null;
    }

    public int getPageCount() {
        return pages.size();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private void refreshPages() {
        pages.clear();
        for (BaseWidget widget : widgets) {
            if (widget.getCount() > 0) {
                pages.add(widget);
            }
        }
        // Example: three pages with page 2 current; one widget empties, two pages remain and the
        // current page becomes 1. With no pages it becomes 0.
        if (currentItem >= pages.size()) {
            currentItem = Math.max(0, pages.size() - 1);
        }
        notifyDataSetChanged();
        if (listener != null) {
            if (pages.isEmpty()) {
                listener.onCarouselHidden();
            } else {
                listener.onCarouselDataChanged();
                listener.onCarouselPageSelected(currentItem);
            }
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A widget with no holder gets a blank page. The view is detached from any earlier
        // container first, since addView fails for a view that still has a parent.
        BaseWidget.ViewHolder holder = pages.get(position).getOrCreateHolder(container);
        View view = holder != null ? holder.getItemView() : new View(container.getContext());
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as gone, so each notifyDataSetChanged drops and rebuilds all
        // pages; positions can shift whenever refreshPages runs.
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentItem = position;
    }

    @Override
    public void onWidgetUpdated(BaseWidget<?> widget) {
        refreshPages();
    }

    @Override
    public void onWidgetClosed(Context context) {
        // The close control sits on the page in view, so that page's widget is the one closed.
        if (currentItem < pages.size()) {
            // The size check covers an empty page list. The widget leaves the shared widget list,
            // not just this adapter's pages.
            widgets.remove(pages.get(currentItem));
        }
        refreshPages();
    }

    @Override
    public void onCountChanged() {
        refreshPages();
    }
}
