/*
 * Holds one tab's three views as final public fields, stored by the constructor in the order icon,
 * label, badge, the order in which the subclass reads them from slots 1 to 3.
 */
package app.view.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.sybezo.imageloader.imageview.TOIImageView;

/**
 * Binding of bottom_nav_view_single_item: one tab's icon, its label and its "new" badge.
 */
public abstract class BottomNavViewSingleItemBinding extends ViewDataBinding {
    @NonNull
    public final TOIImageView bnvSingleItemSectionIcon;
    @NonNull
    public final LanguageFontTextView bnvSingleItemSectionTextView;
    /**
     * Typed as a plain View, so callers can change only what every view offers, such as its
     * visibility.
     */
    @NonNull
    public final View bnvSingleItemIsNew;

    protected BottomNavViewSingleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TOIImageView bnvSingleItemSectionIcon, LanguageFontTextView bnvSingleItemSectionTextView
            , View bnvSingleItemIsNew) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bnvSingleItemSectionIcon = bnvSingleItemSectionIcon;
        this.bnvSingleItemSectionTextView = bnvSingleItemSectionTextView;
        this.bnvSingleItemIsNew = bnvSingleItemIsNew;
    }
}
