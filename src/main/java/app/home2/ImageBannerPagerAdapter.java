/*
 * Feeds an image banner carousel to a ViewPager, mapping a large virtual page range onto the
 * banner list so swiping can continue in both directions. createPage turns a pager position into a
 * banner index and inflates or reuses a banner view from the ViewPool. It then loads the image and
 * attaches a click handler that sends an analytics event and, when the banner has a deep link,
 * opens it.
 */
package app.home2;

import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.ui.article.BasePagerAdapter;
import app.viewpool.ViewPool;
import app.volley.VolleyRequestHelper;

import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.master.ImageBannerItem;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.ArrayList;

import analytics.AnalyticsEvents;

public class ImageBannerPagerAdapter extends BasePagerAdapter {

    /**
     * Must be set through setBanners before pages are created, since createPage reads it without a
     * null check, while getCount returns 0 for null.
     */
    private ArrayList<ImageBannerItem> banners;

    private ViewPool viewFactory;
    private VolleyRequestHelper bannerConfig;
    private PublicationsManager.PubLang pubLang;
    private String sourceName;


    public ArrayList<ImageBannerItem> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<ImageBannerItem> banners) {
        this.banners = banners;
    }

    public ImageBannerPagerAdapter(VolleyRequestHelper bannerConfig,
                                   ViewPool viewFactory,
                                   PublicationsManager.PubLang pubLang,
                                   String sourceName){
        this.viewFactory = viewFactory;
        this.bannerConfig = bannerConfig;
        this.pubLang = pubLang;
        this.sourceName = sourceName;
    }

    @Override
    public View createPage(int position, ViewPager pager) {
        // Offsets the position by 5000 and wraps it into the list, adding the list size when
        // Java's remainder is negative. Example with 3 banners: position 5004 gives 4 % 3 = 1;
        // position 4999 gives -1, then 3 + (-1) = 2.
        int realPos = (position - 5000) % banners.size();
        if(realPos == 0){
            realPos = 0;
        }else if(realPos < 0){
            realPos = banners.size() + realPos;
        }
        final ImageBannerItem item = banners.get(realPos);
        final int pos = realPos;
        final String trackLabel = "Tap -Position "+pos+"";
        View v = ViewPool.obtainOrInflate(viewFactory, pager.getContext(), ResourceIds.r3, null);
        NPNetworkImageView imageView = (NPNetworkImageView) v.findViewById(ViewIds.C4);
        imageView.setHeightRatio(0.57f);
        imageView.setImageUrl(item.getImage(), bannerConfig.getImageCache());
        imageView.setDefaultImageResId(DrawableIds.U);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mtag=AppUtils.getSelectedLanguageNames(v.getContext())+"-"+item.getTittle();
                AnalyticsEvents.trackBannerCarousel(v.getContext(), pubLang,trackLabel,mtag);
                if (!TextUtils.isEmpty(item.getDeepLink())) {
                    String link = item.getDeepLink() + "-$|$-isMicroApp=true";
                    DeeplinkLauncher.openDeeplink(v.getContext(), null, link,
                            item.getTittle(), pubLang.code, pubLang.languageId, sourceName);
                }
            }
        });
        return v;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 pages, a single banner gives 1 page so it cannot be swiped,
        // and two or more banners give 10000 virtual pages.
        boolean canSwipe = (banners != null && !banners.isEmpty() && banners.size() != 1);
        return banners == null || banners.isEmpty() ? 0 : canSwipe? 10000: 1;
    }
}
