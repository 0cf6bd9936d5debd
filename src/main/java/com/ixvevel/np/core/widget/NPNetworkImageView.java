/*
 * Image view built on ImageLoader that can set its height from a width ratio or from the loaded
 * bitmap's aspect. It can also cross-fade from the previous image to a new bitmap, crop or fit,
 * and clip to an oval. setHeightRatio feeds onMeasure, while setImageBitmap and setImageResource
 * adjust the ratio or the layout height when autoHeight is on.
 */
package com.ixvevel.np.core.widget;

import app.image.ImageCache;
import app.image.ImageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

public class NPNetworkImageView extends ImageLoader {

    /**
     * Read once at class load; the per-view skipTransition can still turn the fade off.
     */
    private static boolean crossFadeEnabled = ImageCache.transitionsDisabled ? false : true;

    private float heightRatio;

    private boolean autoHeight;

    private boolean skipTransition;

    private int lastSize;

    public NPNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NPNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (heightRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For any width other than lastSize, the height is width times ratio, for example 400
            // x 0.75 = 300. It is also stored in the layout params.
            if (lastSize != width) {
                int height = (int) (width * heightRatio);
                getLayoutParams().height = height;
                setMeasuredDimension(width, height);
                return;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAutoHeight(boolean autoHeight) {
        this.autoHeight = autoHeight;
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
        // Posted, so requestLayout runs later from the view's message queue rather than inside a
        // caller such as setImageBitmap.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        boolean hasOldCachedImage = getDrawable() != null;
        // The first image, or a null bitmap, skips both the auto height and the fade.
        if (hasOldCachedImage && bm != null) {
            if (autoHeight) {
                float iw = bm.getWidth();
                float vw = 1 * getWidth();
                // Keeps the bitmap's aspect at the view's width: an 800 x 600 bitmap in a 400 px
                // view gives 300.
                int height = (int) (bm.getHeight() * vw / iw);
                if (height > 0) {
                    final ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    if (height != layoutParams.height) {
                        layoutParams.height = height;
                        // Ratio 0 makes onMeasure defer to the superclass, so the explicit layout
                        // height applies.
                        setHeightRatio(0);
                    }
                }
            }

            if (crossFadeEnabled && !skipTransition) {
                Drawable oldDrawable = getDrawable();
                Drawable oldDrawableToSet;
                if (oldDrawable instanceof TransitionDrawable) {
                    // A previous fade left a TransitionDrawable whose layer 1 is the bitmap it
                    // faded in; using that layer keeps transitions from nesting.
                    oldDrawableToSet = ((TransitionDrawable) oldDrawable)
                            .getDrawable(1);
                } else {
                    oldDrawableToSet = oldDrawable;
                }
                TransitionDrawable newDrawable = new TransitionDrawable(
                        new Drawable[]{oldDrawableToSet,
                                new BitmapDrawable(getResources(), bm)});
                // With cross-fade off, the old layer stays fully drawn while the new bitmap fades
                // in over it for 300 ms.
                newDrawable.setCrossFadeEnabled(false);
                setImageDrawable(newDrawable);
                newDrawable.startTransition(300);
            } else super.setImageBitmap(bm);
        } else super.setImageBitmap(bm);

    }


    @Override
    public void setImageResource(int resid) {
        // The default placeholder gets a box whose height is three quarters of its width.
        if (autoHeight && resid == getDefaultImageId() && resid != 0) {
            setHeightRatio(0.75f);
        }
        super.setImageResource(resid);
    }

    public void setSkipTransition(boolean skipTransition) {
        this.skipTransition = skipTransition;
    }

    public void setIsCroppingEnabled(boolean croppingEnabled) {
        setScaleType(croppingEnabled ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
    }

    public void setIsRoundImage(boolean roundImage) {
        setClipToOutline(roundImage);
        setOutlineProvider(roundImage ? new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval spans the whole view, so a square view clips to a circle; turning this
                // off restores the background-shaped outline.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        } : ViewOutlineProvider.BACKGROUND);
    }
}
