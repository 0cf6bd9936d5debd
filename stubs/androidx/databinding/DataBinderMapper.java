package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the data binding runtime's DataBinderMapper (androidx.databinding:databinding-runtime,
 * not served here): the base of the generated DataBinderMapperImpl classes, which turn an inflated
 * layout into its binding class.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The layout id of a root view's tag; 0 for a layout that this mapper does not know. */
    public int getLayoutId(String tag) {
        return 0;
    }

    /** The name of a binding variable id; null for one that this mapper does not know. */
    public String convertBrIdToString(int id) {
        return null;
    }

    /** The mappers of the modules this one depends on; they are asked for layouts it doesn't know. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
