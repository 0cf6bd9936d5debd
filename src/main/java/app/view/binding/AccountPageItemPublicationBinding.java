package app.view.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of account_page_item_publication, whose root is its only view.
 */
public abstract class AccountPageItemPublicationBinding extends ViewDataBinding {

    protected AccountPageItemPublicationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
