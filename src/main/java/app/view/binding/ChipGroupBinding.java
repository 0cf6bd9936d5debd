/*
 * Abstract binding that holds the five views of a chip group row: a barrier, an icon, the chip
 * group, and two text views for a label and a count.
 */
package app.view.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;

public abstract class ChipGroupBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ChipGroup chipGroup;
    @NonNull
    public final com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView labelText;
    @NonNull
    public final com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView countText;


    /**
     * The local field count is passed through to the library, and ChipGroupBindingImpl passes 0
     * because it observes nothing.
     */
    protected ChipGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Barrier barrier
            , ImageView iconImage
            , ChipGroup chipGroup
            , LanguageFontTextView labelText
            , LanguageFontTextView countText
    ) {
        // The references are final and stored once, so they stay bound to the views found at
        // construction for the binding's whole lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.iconImage = iconImage;
        this.chipGroup = chipGroup;
        this.labelText = labelText;
        this.countText = countText;
    }
}
