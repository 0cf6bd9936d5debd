/*
 * Shows one DFP ad page inside the photo gallery pager. The ad unit id and ad type come from a
 * StoryAdViewItem given through setAdItem before the view is built. saveState stores them, so a
 * fragment recreated from state can rebuild the same ad without the item. AdViewHolder configures
 * a DFPAdViewContainer from these values, hides a placeholder image once the ad attaches, and is
 * told whether the page is visible from onResume and setUserVisibleHint. Section names and the ad
 * position arrive as string arguments.
 */
package app.photodetail;

import app.fragment.BaseAdFragment;
import app.feed.AnalyticsParams;
import app.feed.AppUtils;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import ads.AdConfig2;
import ads2.ViewTypes;

import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixvevel.np.data.model.news.detail.storymodels.StoryAdViewItem;
import com.ixvevel.np.shared.adMob.DFPAdViewContainer;

public class StoryAdFragment<T extends StoryAdFragment.AdViewHolder> extends BaseAdFragment {
    private String adPosition;
    protected String sectionName;
    protected String sectionNameEng;
    private StoryAdViewItem adItem;
    protected String sectionLabel;
    private boolean hasSavedAd;
    private StoryAdViewItem.DfpAdType savedAdType;
    private String savedAdUnitId;

    /**
     * Missing keys leave the section names null and make the ad position an empty string.
     */
    private void readArguments() {
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            sectionNameEng = arguments.getString("sectionNameEng");
            sectionName = arguments.getString("sectionName");
            adPosition = arguments.getString("key_horizontal_pg_ad_position", "");
        }
    }

    private void prepareExit() {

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
    protected void bindViews(BaseAdFragment.AdPagerViewHolder holder, Bundle savedInstanceState) {
        super.bindViews((T) holder, savedInstanceState);
        // TextUtils.isEmpty also treats null as empty, so a null sectionLabel falls back to
        // sectionName.
        if (TextUtils.isEmpty(sectionLabel)) {
            AppUtils.showFragmentMessage(this, this.sectionName, this.pubLang.languageId);
        } else {
            AppUtils.showFragmentMessage(this, this.sectionLabel, this.pubLang.languageId);
        }
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.storyAdLayout;
    }

    /**
     * setAdItem must be called before the view is created, since the ad type and unit id are read
     * from adItem here. A page restored by the pager uses the values saved with its state; a page
     * opened with no item (by name) has neither.
     */
    @Override
    protected AdViewHolder createHolder(View view) {
        if (adItem == null && hasSavedAd) {
            return new AdViewHolder(view, savedAdType, savedAdUnitId);
        }
        // With neither an item nor saved values, a newly created StoryAdViewItem supplies the type
        // and unit id.
        StoryAdViewItem item = adItem != null ? adItem : new StoryAdViewItem();
        return new AdViewHolder(view, item.getDfpAdType(), item.getAdUnitId());
    }

    @Override
    public AdViewHolder getHolder() {
        return (AdViewHolder) super.getHolder();
    }

    public void setAdItem(StoryAdViewItem adItem) {
        this.adItem = adItem;
    }

    /**
     * Inner class, so it can read the enclosing fragment's pubLang and sectionNameEng while
     * building the ad config.
     */
    public class AdViewHolder extends BaseAdFragment.AdPagerViewHolder implements DFPAdViewContainer.DfpAdAttachedListener {

        private DFPAdViewContainer adContainer2;
        private ImageView adImage;

        AdViewHolder(View view, StoryAdViewItem.DfpAdType dfpAdType, String adUnitId) {
            super(view);
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setBackgroundColor(Color.DKGRAY);

            adContainer2 = view.findViewById(ViewIds.adContainer);
            adImage = view.findViewById(ViewIds.adPlaceholderImage);

            AdConfig2.Builder adConfigBuilder = new AdConfig2.Builder()
                    .setLabel(adUnitId)
                    .setDescription(null)
                    .setExtras(AnalyticsParams.buildAnalyticsParams(StoryAdFragment.this.pubLang, view.getContext(), StoryAdFragment.this.sectionNameEng))
                    .setStartIndex(ViewTypes.TYPE_THREE);

            // Example: DFP_100 sets page size 4. A type that matches none of the three branches,
            // including null, leaves the builder's default.
            if (dfpAdType == StoryAdViewItem.DfpAdType.DFP_50) {
                adConfigBuilder.setPageSize(5);
            } else if (dfpAdType == StoryAdViewItem.DfpAdType.DFP_100) {
                adConfigBuilder.setPageSize(4);
            } else if (dfpAdType == StoryAdViewItem.DfpAdType.DFP_250) {
                adConfigBuilder.setPageSize(3);
            }

            adContainer2.setDfpAdResponse(adConfigBuilder.build(), false);
            // Registering here makes onAdAttached hide the placeholder image once the container
            // attaches an ad.
            adContainer2.setDfpAdAttached(this);
        }

        public void setVisibleOnScreen(boolean visibleOnScreen) {
            adContainer2.setInVisibleScreen(visibleOnScreen);
            adContainer2.updateVisibility();
        }

        @Override
        public void onAdAttached() {
            if (adImage != null) {
                adImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readArguments runs after the super call.
        readArguments();
        shouldRelease = false;
        // Saved values are restored only when the unit id key is present; the type is read under
        // its own key and may be null.
        if (savedInstanceState != null && savedInstanceState.containsKey("key_story_ad_unit_id")) {
            hasSavedAd = true;
            savedAdUnitId = savedInstanceState.getString("key_story_ad_unit_id");
            savedAdType = (StoryAdViewItem.DfpAdType) savedInstanceState.getSerializable("key_story_ad_type");
        }
    }

    @Override
    public void saveState(Bundle outState) {
        super.saveState(outState);
        // A live adItem refreshes the saved values. Without one, values restored in onCreate are
        // written again, so they survive repeated recreation.
        if (adItem != null) {
            hasSavedAd = true;
            savedAdUnitId = adItem.getAdUnitId();
            savedAdType = adItem.getDfpAdType();
        }
        if (hasSavedAd) {
            outState.putString("key_story_ad_unit_id", savedAdUnitId);
            outState.putSerializable("key_story_ad_type", savedAdType);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getHolder() != null) {
            // On resume, the ad container gets the current visibility hint.
            getHolder().setVisibleOnScreen(getUserVisibleHint());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes reach the container only once the holder exists; onResume covers the case
        // where the hint was set earlier.
        if (getHolder() != null) {
            getHolder().setVisibleOnScreen(isVisibleToUser);
        }
    }

    @Override
    public boolean isNavigationLocked() {
        prepareExit();
        return super.isNavigationLocked();
    }

    @Override
    public void resetState() {
        super.resetState();
    }
}
