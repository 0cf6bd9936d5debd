/*
 * Binds rows of one fixed view type. Each row gets a TypedViewHolder inflated with that view type
 * as its layout id, the row's item is stored in the holder, and subclasses draw it in onBindItem.
 * getItemAt here delegates to the parent, which returns null, so the items come from subclasses.
 */
package app.recycler2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.viewpool.ViewPool;

public abstract class TypedItemAdapter<T> extends RequestRecyclerAdapter {
    private int viewType;

    public static class TypedViewHolder extends BaseViewHolder {
        protected Object item;

        protected TypedViewHolder(BaseViewHolder baseViewHolder) {
            super(baseViewHolder);
        }

        protected TypedViewHolder(View view) {
            super(view);
        }

        public TypedViewHolder(int layoutId, Context context, ViewGroup container) {
            super(layoutId, context, container);

        }

        public TypedViewHolder(int layoutId, Context context, ViewGroup container, ViewPool binder) {
            super(layoutId, context, container, binder);
        }
        public Object getBoundItem() {
            return this.item;
        }
    }


    @Override
    public T getItemAt (int position) {
        // The unchecked cast passes on whatever the parent returns, so an item of the wrong type
        // fails only where it is used as T.
        return (T) super.getItemAt(position);
    }
    public TypedItemAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    protected int getItemViewTypeInternal(int position) {
        // Every position reports the type from the constructor, which must not be 0 because the
        // parent rejects 0.
        return this.viewType;
    }

    @Override
    public void bindItemView(BaseViewHolder barViewHolder, int position) {
        super.bindItemView(barViewHolder, position);
        TypedViewHolder typedViewHolder = (TypedViewHolder) barViewHolder;
        // The item is stored before onBindItem runs, so getBoundItem returns it during and after the
        // bind.
        typedViewHolder.item = getItemAt(position);
        onBindItem(typedViewHolder, position, (T) typedViewHolder.item);
    }

    public int getViewType(int position) {
        return this.viewType;
    }

    protected void onBindItem(TypedViewHolder typedViewHolder, int position, T item) {
    }

    @Override
    public TypedViewHolder createViewHolder(Context context, ViewGroup viewGroup, int viewType, int typePosition) {
        // The view type is used as the layout id, so the type given to the constructor must be a
        // layout resource.
        return new TypedViewHolder(viewType, context, viewGroup);
    }


}
