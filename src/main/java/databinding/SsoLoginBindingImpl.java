/*
 * Concrete sign-in binding that finds the layout's views once and then has nothing further to
 * bind. The static table maps each view id to a slot, and the public constructor has mapBindings
 * walk the inflated tree into an 11-slot array. The private constructor casts the slots into the
 * base class's fields and keeps the root. After that the dirty mask is the only state, set by
 * invalidateAll and cleared by executeBindings.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class SsoLoginBindingImpl extends SsoLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is left for the root, so the ids take 1 to 10. Each number must match the index
        // the private constructor reads, or a view lands in the wrong field or fails its cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(nativesso.R.id.viewPager, 1);
        sViewsWithIds.put(nativesso.R.id.emailMobileLayout, 2);
        sViewsWithIds.put(nativesso.R.id.emailMobileEt, 3);
        sViewsWithIds.put(nativesso.R.id.continueButton, 4);
        sViewsWithIds.put(nativesso.R.id.socialLoginGroup, 5);
        sViewsWithIds.put(nativesso.R.id.googleLogin, 6);
        sViewsWithIds.put(nativesso.R.id.facebookLogin, 7);
        sViewsWithIds.put(nativesso.R.id.trueCallerLogin, 8);
        sViewsWithIds.put(nativesso.R.id.passkeyLogin, 9);
        sViewsWithIds.put(nativesso.R.id.footerText, 10);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SsoLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus the ten mapped ids; for example viewPager's id maps to 1, so
        // bindings[1] becomes the ViewPager2 field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SsoLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.viewpager2.widget.ViewPager2) bindings[1]
                , (com.google.android.material.textfield.TextInputLayout) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[10]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried from inflation before setRootTag attaches this binding
        // to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing; the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so the switch has no cases and the result is false.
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
