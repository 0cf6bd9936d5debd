/*
 * Binds an article photo element into a row: the helper icons are hidden, the image is loaded at a
 * width derived from the screen, and the expand icon is shown or hidden by the load outcome.
 * bindView reads the ArticlePhotoViewItem from the controller's item, and the load callback may
 * then resize the view from the drawable's aspect ratio. Every tap target sends the same bound
 * item to the controller's navigation to open the expanded image, so the item is read again at
 * click time rather than cached.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import app.imageloader.ImageConfig;
import app.imageloader.ImageLoadCallback;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticlePhotoViewItem;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;
import com.fentatro.dorlavia.view.ViewUtils;
import com.fentatro.dorlavia.viewbinder.AppResources;
import com.sybezo.imageloader.imageview.TOIImageView;

public class PhotoItemViewHolder extends RvViewHolder<ArticleDetailItemController> {
   TOIImageView image;
   ImageView playIcon;
   ImageView headerDarkIcon;
    TextView imageCount;
    ImageView expandIcon;

    public PhotoItemViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
        initListeners();
    }

    @Override
    protected void bindView()
    {
        // The controller's item must be an ArticleElementItem wrapping an ArticlePhotoViewItem, or
        // these casts throw ClassCastException.
        ArticlePhotoViewItem articlePhotoViewItem =
                (ArticlePhotoViewItem) ((ArticleElementItem) getController().getItem()).getArticleElement();

        // The count, dark header and play icons are hidden on each bind, so a recycled row never
        // keeps them visible from an earlier bind.
        disableCountPlayIcon();
        animateDownloadImage(articlePhotoViewItem);

    }

    private void disableCountPlayIcon()
    {
        imageCount.setVisibility(View.GONE);
        headerDarkIcon.setVisibility(View.GONE);
        playIcon.setVisibility(View.GONE);
    }

    private void animateDownloadImage(ArticlePhotoViewItem articlePhotoViewItem)
    {

        // The raw screen width in pixels is read from the image view's own resources.
        final float screenWidth = image.getResources().getDisplayMetrics().widthPixels;
        // The image width is the screen width less whatever ViewUtils.dpToPx returns for 48; if
        // that were 144 on a 1080-pixel screen, the width would be 936, truncated to an int.
        final int imageWidth = (int) (screenWidth - ViewUtils.dpToPx(48));

        setInitialImageViewHeight(imageWidth, articlePhotoViewItem);

        image.setToAnimateOnExpand(true);
        // The same width is passed to the loader and later to the height calculation, so the
        // requested size and the layout agree.
        image.loadImage(new ImageConfig.ImageConfigBuilder(articlePhotoViewItem.getImageSrc())
                .setWidth(imageWidth).setListener(new ImageLoadCallback() {
                    @Override
                    public void onImageLoadingSuccess(Object data) {
                        if(data instanceof Drawable)
                        {
                            Drawable drawable = (Drawable) data ;
                                // Both intrinsic sizes are checked for zero because the height
                                // calculation divides by the intrinsic width.
                                if(drawable.getIntrinsicWidth() != 0 && drawable.getIntrinsicHeight() !=0)
                                    setHeightAndDownloadBottomImage(drawable, imageWidth);
                        }

                        // The expand icon is shown after any successful load, even when the result
                        // is not a Drawable; only a failed load hides it.
                        toggleExpandIcon(true);
                    }

                    @Override
                    public void onImageLoadingFailed() {
                        toggleExpandIcon(false);

                    }
                }).build());
    }

    private void downloadDefaultImage(ArticlePhotoViewItem articlePhotoViewItem) {
        toggleExpandIcon(true);
        image.loadImage(
                new ImageConfig.ImageConfigBuilder(articlePhotoViewItem.getImageSrc())
                        .setPlaceholderId(AppResources.drawable.ic_image_placeholder)
                        .build());
    }

    // Scales the view height so the loaded image keeps its aspect ratio.
    private void setHeightAndDownloadBottomImage(Drawable drawable , int imageWidth){
        // Casting to float keeps the fraction until the final truncation: width 936 with an
        // 800x600 drawable gives 936 * 600 / 800 = 702.
        final int imageHeight = (int) ((float) imageWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        final ViewGroup.LayoutParams lp = image.getLayoutParams();
        // The height is written directly into the existing layout params object.
        lp.height = imageHeight;
    }


    private void setInitialImageViewHeight(int imageWidth,
                                           ArticlePhotoViewItem articlePhotoViewItem) {
    }




    /**
     * All four views share one handler, so a tap on the image, the count, the dark header icon or
     * the expand icon has the same effect.
     */
    private void initListeners()
    {
        headerDarkIcon.setOnClickListener(this::headerIconClick);
        imageCount.setOnClickListener(this::headerIconClick);
        expandIcon.setOnClickListener(this::headerIconClick);
        image.setOnClickListener(this::headerIconClick);
    }



    private void toggleExpandIcon(boolean is){
        int visibility = is ? View.VISIBLE : View.GONE;
        expandIcon.setVisibility(visibility);
    }

    @Override
    protected void unBindView() {

    }

    public void headerIconClick(View view)
    {
        // Haptic feedback is given on the tapped view before navigating.
        ViewUtils.addHaptic(view);
        ArticlePhotoViewItem articlePhotoViewItem =
                (ArticlePhotoViewItem) ((ArticleElementItem) getController().getItem()).getArticleElement();
        // The element bound at the moment of the tap is what the navigation receives.
        getController().getArticleShowNavigation().expandImageClick( articlePhotoViewItem);
    }

    private void initView(View view) {
        image = view.findViewById(AppResources.ViewIds.image);
        playIcon = view.findViewById(AppResources.ViewIds.playIcon);
        headerDarkIcon = view.findViewById(AppResources.ViewIds.headerDarkIcon);
        imageCount = view.findViewById(AppResources.ViewIds.imageCount);
        expandIcon = view.findViewById(AppResources.ViewIds.expandIcon);
    }


}
