/*
 * Abstract binding that exposes the icon, chip group and text view of a chip list layout as final
 * public fields, set once in the constructor.
 */
package app.view.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;

public abstract class ChipListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ChipGroup chipGroup;
    @NonNull
    public final com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView textView;


    protected ChipListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconImage
            , ChipGroup chipGroup
            , LanguageFontTextView textView
    ) {
        // The base constructor receives the root view and the count of observed fields, which
        // ChipListBindingImpl gives as 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.chipGroup = chipGroup;
        this.textView = textView;
    }
}
