/*
 * Builds the bottom bar binding from an inflated root: the static block describes the five
 * includes, mapBindings walks the root and creates one item binding per include, and the private
 * constructor hands slots 1 to 5 to the parent as the tab fields. The dirty flag then follows a
 * set-on-invalidate, clear-on-execute cycle.
 */
package app.view.binding;

import android.view.View;

import androidx.annotation.Nullable;

import com.fentatro.dorlavia.R;

public class BottomNavViewBindingImpl extends BottomNavViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    static {
        // The root (slot 0) includes the item layout five times, bound to slots 1 to 5 in order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The three arrays line up by index, so entry k gives the name, slot and layout id of the
        // include bound to slot k+1.
        String item = "bottom_nav_view_single_item";
        sIncludes.setIncludes(0, new String[] {item, item, item, item, item},
                new int[] {1, 2, 3, 4, 5},
                new int[] {R.layout.bottom_nav_view_single_item, R.layout.bottom_nav_view_single_item,
                        R.layout.bottom_nav_view_single_item, R.layout.bottom_nav_view_single_item,
                        R.layout.bottom_nav_view_single_item});
    }

    // views
    @androidx.annotation.NonNull
    private final View mboundView0;

    public BottomNavViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BottomNavViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if an include's binding is not a
        // BottomNavViewSingleItemBinding.
        super(bindingComponent, root, 0
                , (BottomNavViewSingleItemBinding) bindings[1]
                , (BottomNavViewSingleItemBinding) bindings[2]
                , (BottomNavViewSingleItemBinding) bindings[3]
                , (BottomNavViewSingleItemBinding) bindings[4]
                , (BottomNavViewSingleItemBinding) bindings[5]
        );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll sets the flag to 1 and requests a rebind, so a bind pass follows
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
