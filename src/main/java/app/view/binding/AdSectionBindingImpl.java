/*
 * Binds the ad section layout. A static table gives each view id a slot, mapBindings fills a
 * six-slot array from the inflated tree, and the constructor passes those slots to the superclass
 * as typed views. There are no variables or observed fields, so binding work comes down to a dirty
 * flag that invalidateAll sets and executeBindings clears.
 */
package app.view.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.resources2.ViewIds;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.shared.adMob.DFPAdViewContainer;
import com.ixvevel.np.shared.adMob.DorlaViaAdViewContainer;

public class AdSectionBindingImpl extends AdSectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers are array indices for mapBindings. Slot 0 is kept for the root view, so the
        // ids start at 1.
        sViewsWithIds.put(ViewIds.containerLayout1, 1);
        sViewsWithIds.put(ViewIds.containerLayout, 2);
        sViewsWithIds.put(ViewIds.dfp_ad_view, 3);
        sViewsWithIds.put(ViewIds.containerLayout2, 4);
        sViewsWithIds.put(ViewIds.np_fbAdView, 5);
    }

    public AdSectionBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The size 6 is the highest slot, 5, plus one. An id missing from the inflated layout
        // leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AdSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 5 comes first and
        // the root in slot 0 comes fifth. Each cast throws ClassCastException if the layout holds
        // a different view type at that id.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[5]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[4]
                , (DFPAdViewContainer) bindings[3]
                , (DorlaViaAdViewContainer) bindings[0]
                , (LanguageFontTextView) bindings[2]
        );
        this.np2014adLayout.setTag(null);
        setRootTag(root);
        // The constructor ends by marking the binding dirty, which replaces the flag's all-ones
        // starting value with 1 until the scheduled executeBindings clears it.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
