/*
 * Gives one included item binding per tab, numbered 1 to 5, so code can reach each tab's icon,
 * label and badge through the matching bnvSingleItemSection field.
 */
package app.view.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of bottom_nav_view: the five tabs, each an included bottom_nav_view_single_item.
 */
public abstract class BottomNavViewBinding extends ViewDataBinding {
    /**
     * Each field is a full binding of its own, so its views sit one level down, as in
     * bnvSingleItemSection1.bnvSingleItemSectionIcon.
     */
    @NonNull
    public final BottomNavViewSingleItemBinding bnvSingleItemSection1;
    @NonNull
    public final BottomNavViewSingleItemBinding bnvSingleItemSection2;
    @NonNull
    public final BottomNavViewSingleItemBinding bnvSingleItemSection3;
    @NonNull
    public final BottomNavViewSingleItemBinding bnvSingleItemSection4;
    @NonNull
    public final BottomNavViewSingleItemBinding bnvSingleItemSection5;

    /**
     * The five item bindings arrive in tab order and are stored as given; the fields are final, so
     * a tab's binding never changes afterwards.
     */
    protected BottomNavViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BottomNavViewSingleItemBinding bnvSingleItemSection1, BottomNavViewSingleItemBinding bnvSingleItemSection2
            , BottomNavViewSingleItemBinding bnvSingleItemSection3, BottomNavViewSingleItemBinding bnvSingleItemSection4
            , BottomNavViewSingleItemBinding bnvSingleItemSection5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bnvSingleItemSection1 = bnvSingleItemSection1;
        this.bnvSingleItemSection2 = bnvSingleItemSection2;
        this.bnvSingleItemSection3 = bnvSingleItemSection3;
        this.bnvSingleItemSection4 = bnvSingleItemSection4;
        this.bnvSingleItemSection5 = bnvSingleItemSection5;
    }
}
