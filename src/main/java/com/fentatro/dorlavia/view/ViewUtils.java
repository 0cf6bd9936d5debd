/*
 * Static helpers for views: dp-to-pixel conversion, HTML parsing, shadowed card backgrounds,
 * corner rounding of image views, haptic feedback and toasts. The three background builders share
 * one recipe. Each resolves resource ids to pixels and colours, paints a rounded ShapeDrawable
 * with a shadow layer, switches the view to software rendering and wraps the shape in a
 * LayerDrawable whose insets leave room for the shadow. They differ only in which corners are
 * rounded and which sides are inset.
 */
package com.fentatro.dorlavia.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;

import com.sybezo.imageloader.imageview.TOIImageView;

public class ViewUtils {
    /**
     * Uses the system display metrics rather than a view's context, so the result follows the
     * device density; for example, 8 dp at density 2.0 gives 16.0 px.
     */
    public static float dpToPx(int DP_value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DP_value, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Null or empty input is returned unchanged without parsing; anything else is parsed in legacy
     * mode, which separates block elements with blank lines.
     */
    public static CharSequence fromHtml(final CharSequence sequence) {
        if (TextUtils.isEmpty(sequence))
            return sequence;

        final CharSequence result;

        result = Html.fromHtml(sequence.toString(), Html.FROM_HTML_MODE_LEGACY);
        return result;
    }


    /**
     * Rounds all four corners with a radius equal to the dySpread dimension. The shape is inset by
     * padding on the left and right and by twice padding at the bottom, with no top inset. For
     * example, padding 12 px and spread 9 px give a shadow blur of 3 px, a downward offset of 4 px
     * and a bottom inset of 24 px. Changing the passed view's layer type is a side effect of this
     * call.
     */
    public static Drawable generateBackgroundWithShadow(View view,
                                                        @ColorRes int backgroundColor,
                                                        @DimenRes int dySpread,
                                                        @ColorRes int shadowColor,
                                                        @DimenRes int padding) {
        float dySpread_ = view.getContext().getResources().getDimension(dySpread);
        // The cast truncates, so a 10.5 px dimension becomes 10, and padding_ / 3 below is integer
        // division.
        int padding_ = (int) view.getContext().getResources().getDimension(padding);
        int shadowColor_ = ContextCompat.getColor(view.getContext(), shadowColor);
        int backgroundColor_ = ContextCompat.getColor(view.getContext(), backgroundColor);
        float dxRadius = dySpread_;
        float dyRadius = dySpread_;
        // Eight values as x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left.
        float[] outerRadius = new float[]{dxRadius, dyRadius, dxRadius, dyRadius, dxRadius, dyRadius, dxRadius, dyRadius};
        Rect rect = new Rect();
        rect.left = padding_;
        rect.right = padding_;
        rect.top = 0;
        rect.bottom = padding_ * 2;
        int dx = 0;
        int dy = padding_ / 3;


        final ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setPadding(rect);
        shapeDrawable.getPaint().setColor(backgroundColor_);
        shapeDrawable.getPaint().setShadowLayer(dySpread_ / 3, dx, dy, shadowColor_);
        // Puts the view on a software layer so that the paint's shadow layer is drawn; this
        // changes how the whole view renders, not just its background.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.getPaint());
        shapeDrawable.setShape(new RoundRectShape(outerRadius, null, null));

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shapeDrawable});
        // The insets mirror the padding rect, leaving space inside the view bounds for the shadow,
        // which is offset downward.
        layerDrawable.setLayerInset(0, padding_, 0, padding_, padding_ * 2);

        return layerDrawable;
    }

    /**
     * Same recipe as the full card, but only the top-right and bottom-right corners are rounded
     * and there is no left inset, so the card reaches the view's left edge.
     */
    public static Drawable generateBackgroundWithShadowLeftCard(View view,
                                                        @ColorRes int backgroundColor,
                                                        @DimenRes int dySpread,
                                                        @ColorRes int shadowColor,
                                                        @DimenRes int padding) {
        float dySpread_ = view.getContext().getResources().getDimension(dySpread);
        int padding_ = (int) view.getContext().getResources().getDimension(padding);
        int shadowColor_ = ContextCompat.getColor(view.getContext(), shadowColor);
        int backgroundColor_ = ContextCompat.getColor(view.getContext(), backgroundColor);
        float dxRadius = dySpread_;
        float dyRadius = dySpread_;
        // Zero radii for top-left and bottom-left leave the left corners square.
        float[] outerRadius = new float[]{0, 0 , dxRadius, dyRadius, dxRadius, dyRadius, 0, 0};
        Rect rect = new Rect();
        rect.left = 0;
        rect.right = padding_;
        rect.top = padding_;
        rect.bottom = padding_ * 2;
        int dx = 0;
        int dy = padding_ / 3;


        final ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setPadding(rect);
        shapeDrawable.getPaint().setColor(backgroundColor_);
        shapeDrawable.getPaint().setShadowLayer(dySpread_ / 3, dx, dy, shadowColor_);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.getPaint());
        shapeDrawable.setShape(new RoundRectShape(outerRadius, null, null));

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shapeDrawable});
        layerDrawable.setLayerInset(0, 0, 0, padding_, padding_ * 2);

        return layerDrawable;
    }

    /**
     * Mirror of the left card: the top-left and bottom-left corners are rounded, the right corners
     * are square and there is no right inset.
     */
    public static Drawable generateBackgroundWithShadowRightCard(View view,
                                                        @ColorRes int backgroundColor,
                                                        @DimenRes int dySpread,
                                                        @ColorRes int shadowColor,
                                                        @DimenRes int padding) {
        float dySpread_ = view.getContext().getResources().getDimension(dySpread);
        int padding_ = (int) view.getContext().getResources().getDimension(padding);
        int shadowColor_ = ContextCompat.getColor(view.getContext(), shadowColor);
        int backgroundColor_ = ContextCompat.getColor(view.getContext(), backgroundColor);
        float dxRadius = dySpread_;
        float dyRadius = dySpread_;
        float[] outerRadius = new float[]{dxRadius, dyRadius, 0, 0 , 0, 0, dxRadius, dyRadius};
        Rect rect = new Rect();
        rect.left = padding_;
        rect.right = 0;
        rect.top = padding_;
        rect.bottom = padding_ * 2;
        int dx = 0;
        int dy = padding_ / 3;


        final ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setPadding(rect);
        shapeDrawable.getPaint().setColor(backgroundColor_);
        shapeDrawable.getPaint().setShadowLayer(dySpread_ / 3, dx, dy, shadowColor_);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.getPaint());
        shapeDrawable.setShape(new RoundRectShape(outerRadius, null, null));

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shapeDrawable});
        layerDrawable.setLayerInset(0, padding_, 0, 0, padding_ * 2);

        return layerDrawable;
    }

    /**
     * A null view is ignored. Otherwise the dp radius is converted to pixels and applied to every
     * corner, and the other settings of the current shape model are kept.
     */
    public static void setRoundCorner(TOIImageView toiImageView, int radiusDP) {
        if(toiImageView == null) return;
        toiImageView.setShapeAppearanceModel(toiImageView.getShapeAppearanceModel()
                .toBuilder()
                .setAllCornerSizes(dpToPx(radiusDP))
                .build());
    }

    public static void addHaptic(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
    }

    /**
     * Does nothing for a null context or for a null or empty message; the toast uses the long
     * duration.
     */
    public static void showToast(int R_ID, Context context, String text ){
        if(context == null || TextUtils.isEmpty(text))
            return;
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
