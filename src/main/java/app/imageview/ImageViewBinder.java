package app.imageview;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Shapes image views: the placeholder, and the image that replaces it, are drawn with rounded
 * corners.
 */
public final class ImageViewBinder {

    private ImageViewBinder() {
    }

    /**
     * Rounds every corner of imageView to cornerPx pixels.
     */
    public static void setPlaceholder(ShapeableImageView imageView, int cornerPx) {
        if (imageView == null) return;
        imageView.setShapeAppearanceModel(imageView.getShapeAppearanceModel().toBuilder()
                .setAllCornerSizes(cornerPx)
                .build());
    }
}
