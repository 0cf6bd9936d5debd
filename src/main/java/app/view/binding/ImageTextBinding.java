/*
 * Abstract binding for a row with an icon, a label and a divider. It exposes the three views as
 * final fields and offers inflate methods for the image text layout.
 */
package app.view.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;

public abstract class ImageTextBinding extends ViewDataBinding {
    // views
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView labelText;


    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View divider, ImageView iconImage, LanguageFontTextView labelText) {
        // The constructor takes views the caller has already found and only stores them; it does
        // no lookup itself.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }


    @androidx.annotation.NonNull
    public static ImageTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Convenience overload that supplies the library's default component to the four-argument
        // version.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static ImageTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast works only when inflating ResourceIds.image_text_layout yields an
        // ImageTextBinding. The component argument is passed on unchanged.
        return (ImageTextBinding)inflateInternal(inflater, ResourceIds.image_text_layout, root, attachToRoot, component);
    }

}
