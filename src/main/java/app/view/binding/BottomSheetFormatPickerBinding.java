package app.view.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of bottom_sheet_format_picker, whose root is its only view.
 */
public abstract class BottomSheetFormatPickerBinding extends ViewDataBinding {

    protected BottomSheetFormatPickerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
