/*
 * Abstract binding for the chip tag layout. It holds one chip view and gives static inflate
 * methods that return this type.
 */
package app.view.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.ResourceIds;

import com.google.android.material.chip.Chip;

public abstract class ChipTagBinding extends ViewDataBinding {
    @NonNull
    public final Chip chip;


    protected ChipTagBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Chip chip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chip = chip;
    }


    @androidx.annotation.NonNull
    public static ChipTagBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the library's default component, so it behaves like the four-argument
        // overload called with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static ChipTagBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Inflates ResourceIds.chip_tag_layout and casts the result. Root may be null, in which
        // case there is no parent to attach to.
        return (ChipTagBinding)inflateInternal(inflater, ResourceIds.chip_tag_layout, root, attachToRoot, component);
    }

}
