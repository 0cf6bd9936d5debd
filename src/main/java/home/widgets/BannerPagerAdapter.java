/*
 * Feeds a ViewPager with image banners that seem to scroll without end. For more than one banner,
 * getCount reports 10000 pages. createPage maps each page index, counted from a centre of 5000,
 * back onto the banner list with a remainder. Each page comes from the view pool and is filled
 * with the banner's texts in the publication's language font and its thumbnail. A tap sends an
 * analytics event and, when the banner has a deeplink, opens it. setBanners must be called before
 * any page is created, since createPage indexes the list directly.
 */
package home.widgets;

import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.ui.article.BasePagerAdapter;
import app.viewpool.ViewPool;
import app.volley.VolleyRequestHelper;
import analytics.AnalyticsEvents;

import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.master.ImageBannerItem;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.ArrayList;

public class BannerPagerAdapter extends BasePagerAdapter{
    private ViewPool inflater;
    private VolleyRequestHelper imageConfig;
    private ArrayList<ImageBannerItem> banners;
    private int viewType;
    private PublicationsManager.PubLang language;
    private String sourceName;

    public BannerPagerAdapter(VolleyRequestHelper imageConfig,ViewPool pool, PublicationsManager.PubLang language, String sourceName) {
        this.inflater = pool;
        this.imageConfig = imageConfig;
        this.language = language;

        this.sourceName = sourceName;
    }

    @Override
    public View createPage(int position, ViewPager pager) {
        // Java's remainder keeps the dividend's sign, so pages left of the centre give negatives.
        // With 3 banners, page 4998 gives -2, which maps to index 1, and page 5004 gives 1.
        position = (position - 5000) % banners.size();
        int pos = 0;
        if (position == 0) {
            pos = 0;
        } else if (position < 0) {
            pos = banners.size() + position;
        } else {
            pos = position;
        }
        // The label uses the mapped index, so repeated copies of one banner report the same tap
        // position.
        final String tapLabel = "Tap -Position " + pos;

        final ImageBannerItem item = banners.get(pos);
        int layout = ResourceIds.L2;
        // A view type of 64 picks the alternate layout; any other value uses the default.
        if (viewType == 64) {
            layout = ResourceIds.M2;
        }
        View view = ViewPool.obtainOrInflate(inflater, pager.getContext(), layout, null);


        LanguageFontTextView button = (LanguageFontTextView) view.findViewById(ViewIds.xf);
        LanguageFontTextView topText = (LanguageFontTextView) view.findViewById(ViewIds.Sb);
        LanguageFontTextView bottomText = (LanguageFontTextView) view.findViewById(ViewIds.E1);
        button.setLanguage(language.languageId);
        topText.setLanguage(language.languageId);
        bottomText.setLanguage(language.languageId);
        button.setText(item.getCtaText());
        topText.setText(item.getTittle());
        bottomText.setText(item.getDescription());
        NPNetworkImageView networkImageView = (NPNetworkImageView) view.findViewById(ViewIds.C4);
        // The height ratio is set before the URL, so the image is laid out square.
        networkImageView.setHeightRatio(1.0F);
        networkImageView.setImageUrl(item.getThumbnail(), imageConfig.getImageCache());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = AppUtils.getSelectedLanguageNames(v.getContext())+"-"+item.getTittle();
                AnalyticsEvents.trackBannerCarousel(v.getContext(),language,tapLabel,title);
                // The analytics event is sent even when the banner has no deeplink; only the
                // navigation is skipped.
                if (!TextUtils.isEmpty(item.getDeepLink())) {
                    // A fixed marker suffix is appended to the deeplink before it is handed to the
                    // launcher.
                    String deepLinkUrl = item.getDeepLink()+"-$|$-isMicroApp=true";
                   DeeplinkLauncher.openDeeplink(v.getContext(),null,deepLinkUrl,item.getTittle(),language.code,language.languageId,sourceName);
                }
            }
        });
        return view;
    }


    public ArrayList<ImageBannerItem> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<ImageBannerItem> banners) {
        this.banners = banners;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getCount() {
        int output = 0;


        // Null or empty lists give 0 pages. A single banner gives 1 page so it does not scroll;
        // page 0 then maps to (0 - 5000) % 1 = 0.
        if (banners != null && !banners.isEmpty()) {
            output = 10000;
            if(banners.size()==1)
                output = 1;

        }

        return output;
    }
}
