/*
 * Fragment that shows a product-sale ad page with a toolbar, a title and subtitle header, a
 * thumbnail and a "more" link. Its holder creates a ProductSaleGridWidget for the "pg-detail"
 * section, sets up the toolbar and views, and subscribes on the main thread to ValmeRoManager's
 * config stream, which fills the header texts. bindViews then starts the widget load. The
 * subscription's Disposable is stored in the fragment and disposed in resetState. Clicking "more"
 * opens a web link built from the widget's ad config and section info, then tracks the click.
 */
package app.ui.article;

import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.election.view.ProductSaleGridWidget;
import app.recycler.BaseFragment;
import app.feed.AppUtils;
import app.normeno.ValmeRoManager;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvevel.np.data.model.adproduct.ValmeRoConfig;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.widget.SharedVolleyNetworkImageView;

import io.reactivex.disposables.Disposable;

public class ValmeRoFragment extends BaseFragment {

    /**
     * Set by the holder's onSubscribe; resetState disposes it and clears it, so the holder stops
     * receiving config.
     */
    private Disposable configDisposable;

    @Override
    public void resetState() {
        if (configDisposable != null) {
            configDisposable.dispose();
            configDisposable = null;
        }
        super.resetState();
    }


    @Override
    protected BaseFragment.BaseHolder createHolder(View rootView) {

        // The toolbar message comes from the "newsTitle" argument, so the arguments must be
        // present.
        return new ValmeRoViewHolder(rootView, this, getArguments().getString("newsTitle"));

    }

    @Override
    protected int getNavigationIcon() {
        return DrawableIds.backArrow;
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.valmeRoLayout;
    }

    @Override
    protected void bindViews(BaseFragment.BaseHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        ((ValmeRoViewHolder) holder).adHelper.load();
    }

    /**
     * Shows the product ad. Header texts arrive as ValmeRoConfig through onNext.
     */
    public class ValmeRoViewHolder extends BaseFragment.BaseHolder implements io.reactivex.Observer<ValmeRoConfig>, View.OnClickListener {
        TextView titleView, subtitleView;
        SharedVolleyNetworkImageView thumbnailView;
        ProductSaleGridWidget adHelper;

        public ValmeRoViewHolder(View rootView, ValmeRoFragment baseFragment, String newsTitle) {
            super(rootView);
            // The widget uses the publication language read from preferences.
            adHelper = new ProductSaleGridWidget(rootView, rootView.getContext(), PublicationsManager.PubLang.fromPreferences(rootView.getContext()));
            adHelper.setSectionName("pg-detail");
            setupToolbar(baseFragment, newsTitle, rootView);
            initViews(rootView);

        }

        /**
         * Replaces each match of the section placeholder string, treated as a regex by replaceAll,
         * with the section's tag value; without section info the title is returned unchanged.
         */
        private String getTitleForAd(String prodTitle) {
            if (adHelper != null && adHelper.getSectionInfo() != null) {
                String sectionType = adHelper.getSectionInfo().getTagValue();
                prodTitle = prodTitle.replaceAll(ValmeRoFragment.this.getContext().getResources().getString(StringIds.sectionPlaceholder), sectionType);
            }
            return prodTitle;

        }

        private void setupToolbar(BaseFragment baseFragment, String newsTitle, View rootView) {
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setBackgroundColor(Color.DKGRAY);
            // Uses the fragment's back-arrow icon, and a tap navigates back.
            toolbar.setNavigationIcon(ValmeRoFragment.this.getNavigationIcon());
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ValmeRoFragment.this.navigateBack();
                }
            });
            AppUtils.showFragmentMessage(baseFragment, newsTitle, PublicationsManager.PubLang.fromPreferences(rootView.getContext()).languageId);
        }

        @Override
        public void onNext(ValmeRoConfig config) {
            //set header and subheader title in ValmeRoFragment
            if (config != null && config.isUsable()) {
                if (!TextUtils.isEmpty(config.getMoreText())) {
                    subtitleView.setText(config.getMoreText());
                } else {
                    subtitleView.setText(StringIds.defaultMoreText);
                }
                if (!TextUtils.isEmpty(config.getMoreTopText())) {
                    titleView.setText(config.getMoreTopText());
                } else {
                    titleView.setText(StringIds.defaultMoreTopText);
                }
            }
        }

        void initViews(View rootView) {
            titleView = (TextView) rootView.findViewById(ViewIds.valmeRoTitle);
            subtitleView = (TextView) rootView.findViewById(ViewIds.valmeRoSubtitle);
            thumbnailView = (SharedVolleyNetworkImageView) rootView.findViewById(ViewIds.valmeRoImage);
            // The thumbnail URL is set only when the ad config is already available while the
            // holder is being built, with "<resolution>" replaced by the device density bucket.
            if (adHelper != null && adHelper.getAdConfig() != null) {
                String url = adHelper.getAdConfig().getMediumIcon();
                url = url.replace("<resolution>", AppUtils.getDensityBucket(rootView.getContext()));
                thumbnailView.setImageUrl(url);
            }
            thumbnailView.setDefaultImageResId(DrawableIds.imagePlaceholder);

            // onNext updates views, so the config is delivered on the main thread; onSubscribe
            // stores the Disposable in the fragment.
            ValmeRoManager.getInstance(rootView.getContext()).observeConfig()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this);

            rootView.findViewById(ViewIds.valmeRoMore).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored until both the ad config and the section info are available.
            if (adHelper.getAdConfig() == null || adHelper.getSectionInfo() == null) {
                return;
            }
            AppUtils.openWebLink(getRootView().getContext(), getTitleForAd(adHelper.getAdConfig().getTitle()), adHelper.getSectionInfo().getTitle(), adHelper.getPubLang());
            adHelper.trackViewMoreClick(v.getContext());
        }

        /**
         * Errors and completion are ignored, and the header keeps its current text.
         */
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onSubscribe(Disposable disposable) {
            configDisposable = disposable;
        }
    }
}
