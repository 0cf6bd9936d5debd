package app.view.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of brief_empty_view, whose root is its only view.
 */
public abstract class BriefEmptyViewBinding extends ViewDataBinding {

    protected BriefEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
