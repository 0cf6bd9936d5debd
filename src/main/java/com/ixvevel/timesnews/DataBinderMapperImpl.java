/*
 * Data-binding mapper for this module that owns no layouts of its own. The tag-required table and
 * the layout-name map are both empty, so layout lookups give null or 0. Bindings are instead
 * served by the four dependency mappers it returns. The only binding id it knows is 0, named
 * "_all".
 */
package com.ixvevel.timesnews;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty, so get returns 0 for every layout and neither getDataBinder overload reaches its
     * throw.
     */
    private static final SparseIntArray viewTagRequired = new SparseIntArray(0);

    /**
     * A holder class, so the map is initialized only when getLayoutId first runs.
     */
    private static class LayoutIdMap {
        static final HashMap<String, Integer> layoutIdMap = new HashMap<>(0);
    }

    private static class BrIdMap {
        static final SparseArray<String> brIdMap = new SparseArray<>(1);

        static {
            brIdMap.put(0, "_all");
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Each dependency mapper covers the layouts and binding ids of its own module.
        ArrayList<DataBinderMapper> result = new ArrayList<>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.fentatro.dorlavia.viewbinder.DataBinderMapperImpl());
        result.add(new com.login.nativesso.DataBinderMapperImpl());
        result.add(new com.ixvevel.np.shared.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Returns null when no tag is required or the view already has one; the throw is only for
        // a required tag that is missing.
        if (viewTagRequired.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // For a multi-root layout only the first view's tag is checked, and a null or empty array
        // returns null.
        if (views == null || views.length == 0 || viewTagRequired.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null or unknown tag maps to 0.
        if (tag == null || (tmpVal = LayoutIdMap.layoutIdMap.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // Returns null for any id other than 0.
        return BrIdMap.brIdMap.get(localId);
    }
}
