/*
 * Abstract binding for a news card layout that exposes fifteen views as final public fields: the
 * root layout, two guidelines, six image views and six text views. NewsCardBindingImpl supplies
 * the views already found, and the static inflate methods create the concrete binding for
 * ResourceIds.news_card_layout.
 */
package app.view.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

import com.google.android.material.imageview.ShapeableImageView;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.sybezo.imageloader.imageview.TOIImageView;

public abstract class NewsCardBinding extends ViewDataBinding {
    /**
     * rootLayout is the layout's root view itself, not a child, so it is the same view as the
     * binding's root.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LanguageFontTextView titleText;

    @NonNull
    public final AppCompatImageView imageIcon;
    /**
     * The two guidelines only position other views inside the ConstraintLayout and draw nothing.
     */
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final AppCompatImageView thumbImage;
    @NonNull
    public final ShapeableImageView shapedImage;
    @NonNull
    public final AppCompatImageView badgeImage;
    /**
     * leftImage and rightImage use TOIImageView, unlike the AppCompatImageView and
     * ShapeableImageView fields above.
     */
    @NonNull
    public final TOIImageView leftImage;
    @NonNull
    public final TOIImageView rightImage;

    @NonNull
    public final LanguageFontTextView captionText;
    @NonNull
    public final LanguageFontTextView subtitleText;
    @NonNull
    public final LanguageFontTextView dateText;
    @NonNull
    public final LanguageFontTextView authorText;
    @NonNull
    public final LanguageFontTextView sourceText;

    /**
     * This parameter order fixes the order in which NewsCardBindingImpl must pass its slots, so
     * inserting a view means changing both lists together.
     */
    protected NewsCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , LanguageFontTextView titleText
            , AppCompatImageView imageIcon
            , Guideline topGuideline
            , Guideline bottomGuideline
            , AppCompatImageView thumbImage
            , ShapeableImageView shapedImage
            , AppCompatImageView badgeImage
            , TOIImageView leftImage
            , TOIImageView rightImage
            , LanguageFontTextView captionText
            , LanguageFontTextView subtitleText
            , LanguageFontTextView dateText
            , LanguageFontTextView authorText
            , LanguageFontTextView sourceText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.imageIcon = imageIcon;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.thumbImage = thumbImage;
        this.shapedImage = shapedImage;
        this.badgeImage = badgeImage;
        this.leftImage = leftImage;
        this.rightImage = rightImage;

        this.captionText = captionText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.authorText = authorText;
        this.sourceText = sourceText;

    }

    @androidx.annotation.NonNull
    public static NewsCardBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the library's default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static NewsCardBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast relies on inflating ResourceIds.news_card_layout producing a NewsCardBinding.
        // With attachToRoot false, the view is returned unattached and root only supplies layout
        // parameters.
        return (NewsCardBinding) inflateInternal(inflater, ResourceIds.news_card_layout, root, attachToRoot, component);
    }


}
