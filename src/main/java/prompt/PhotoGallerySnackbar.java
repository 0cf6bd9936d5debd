/*
 * Photo-gallery variant of the news prompt. It fills up to three image slots from the item's image
 * URLs, or from its gallery data when the URL list is null or empty. It then defers to
 * NewsItemSnackbar for the title and click handling.
 */
package prompt;

import android.view.View;

import com.ixvevel.np.data.model.imagedata.ImageUrlData;
import com.sybezo.imageloader.imageview.TOIImageView;

import java.util.ArrayList;
import java.util.List;

import app.feed.ImageHelper;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

public class PhotoGallerySnackbar extends NewsItemSnackbar {
    @Override
    public int getLayoutId() {
        return ResourceIds.photoPromptLayout;
    }

    @Override
    public void bindViews(View layoutView) {
        List<TOIImageView> viewList = new ArrayList<>();
        viewList.add( layoutView.findViewById(ViewIds.galleryImage1));
        viewList.add( layoutView.findViewById(ViewIds.galleryImage2));
        viewList.add( layoutView.findViewById(ViewIds.galleryImage3));
        ArrayList<ImageUrlData> imageList = this.newsItem.getImageUrls();
        // A null list is treated as length 0 so that the gallery fallback below can apply.
        int length = imageList == null ? 0 : imageList.size();
        // Gallery images are used only when the primary list is empty, so the two sources are
        // never mixed.
        if (length == 0 && this.newsItem.getGalleryData() != null) {
            ArrayList<ImageUrlData> galleryImages = this.newsItem.getGalleryData().getImageUrlDataList();
            if (galleryImages == null) {
                length = 0;
            } else {
                length = galleryImages.size();
            }
            imageList = galleryImages;
        }
        for (int i = 0; i < viewList.size(); i++) {
            ImageUrlData image;
            TOIImageView imageView = viewList.get(i);
            // Slots past the available images get null. For example, with 2 images, slots 0 and 1
            // load and slot 2 is hidden.
            if (i < length) {
                image = imageList.get(i);
            } else {
                image = null;
            }
            // The first slot is never hidden: with 0 images, slot 0 stays visible and is passed a
            // null image to load.
            if (image == null && i >= 1) {
                imageView.setVisibility(View.GONE);
            } else {
                ImageHelper.loadImage(imageView, image);
                imageView.setVisibility(View.VISIBLE);
            }
        }
        super.bindViews(layoutView);
    }

    @Override
    public String getActionName() {
        return "Photogallery - Action";
    }
}
