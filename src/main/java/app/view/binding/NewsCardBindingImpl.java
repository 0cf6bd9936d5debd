/*
 * Concrete binding for the news card layout. Fourteen child ids map to slots 1 to 14, mapBindings
 * fills a fifteen-slot array with the root at slot 0, and the constructor passes the slots to the
 * base class in its declared field order. There are no variables or observed fields, so the
 * binding state is a single dirty flag.
 */
package app.view.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources2.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.sybezo.imageloader.imageview.TOIImageView;

public class NewsCardBindingImpl extends NewsCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers need not follow field order; the constructor below is what ties each slot
        // to its field.
        sViewsWithIds.put(ViewIds.bottomGuideline, 1);
        sViewsWithIds.put(ViewIds.topGuideline, 2);
        sViewsWithIds.put(ViewIds.leftImage, 3);
        sViewsWithIds.put(ViewIds.shapedImage, 4);
        sViewsWithIds.put(ViewIds.imageIcon, 5);
        sViewsWithIds.put(ViewIds.rightImage, 6);
        sViewsWithIds.put(ViewIds.subtitleText, 7);
        sViewsWithIds.put(ViewIds.badgeImage, 8);
        sViewsWithIds.put(ViewIds.thumbImage, 9);
        sViewsWithIds.put(ViewIds.captionText, 10);
        sViewsWithIds.put(ViewIds.sourceText, 11);
        sViewsWithIds.put(ViewIds.authorText, 12);
        sViewsWithIds.put(ViewIds.titleText, 13);
        sViewsWithIds.put(ViewIds.dateText, 14);
    }

    public NewsCardBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Size 15 is the highest slot, 14, plus one, and it must stay above every slot number in
        // the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private NewsCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: titleText is the second argument and reads slot 13, dateText is the
        // thirteenth and reads slot 14, and rootLayout reads slot 0, the root.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (LanguageFontTextView) bindings[13]
                , (AppCompatImageView) bindings[5]
                , (Guideline) bindings[2]
                , (Guideline) bindings[1]
                , (AppCompatImageView) bindings[9]
                , (ShapeableImageView) bindings[4]
                , (AppCompatImageView) bindings[8]
                , (TOIImageView) bindings[3]
                , (TOIImageView) bindings[6]
                , (LanguageFontTextView) bindings[10]
                , (LanguageFontTextView) bindings[7]
                , (LanguageFontTextView) bindings[14]
                , (LanguageFontTextView) bindings[12]
                , (LanguageFontTextView) bindings[11]
        );
        // rootLayout is the root, so its tag is cleared first, and setRootTag(root) then records
        // this binding on the root so it can be retrieved from the view.
        this.rootLayout.setTag(null);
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
                // Returns true from construction until the first executeBindings, and any later
                // invalidateAll call makes it true again.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Accepts every id and keeps nothing, because the card has no bindable variables.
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
