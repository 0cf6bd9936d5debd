/*
 * A recycler list item that shows one labelled switch. Its checked state is read from the
 * auto-play setting in AppUtils each time the item is bound. The label and an optional change
 * listener come from the constructor. createViewHolder builds the holder that finds the switch
 * view, and bindItemView fills it with the label, the current setting and the listener.
 */
package app.ui;

import app.resources2.ViewIds;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;

import app.feed.AppUtils;

public class SwitchItem extends EmptyStateAdapter {
    private String label;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public SwitchItem(int layoutId, String s, CompoundButton.OnCheckedChangeListener checkedChangeListener1) {
        super(layoutId);
        label = s;
        checkedChangeListener = checkedChangeListener1;
    }

    @Override
    protected int defaultSpanSize(int widthSpanSize, int loadingStateSpanCount) {
        // The switch spans as many columns as the loading-state row, whatever the width span is.
        return loadingStateSpanCount;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder viewHolder, int position) {
        super.bindItemView(viewHolder, position);
        SwitchViewHolder holder = (SwitchViewHolder) viewHolder;
        holder.switchView.setText(label);
        // The setting is read again on every bind, so a recycled view shows the current value
        // rather than an old one.
        boolean checked = AppUtils.isAutoPlayGvmEnabled(viewHolder.getItemView().getContext());
        holder.switchView.setChecked(checked);
        // With a null listener nothing is attached here.
        if (checkedChangeListener != null)
            holder.switchView.setOnCheckedChangeListener(checkedChangeListener);

    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int layout, int widthSpanSize) {
        return new SwitchViewHolder(layout, context, parent);
    }

    private class SwitchViewHolder extends TypedItemAdapter.TypedViewHolder {
        /**
         * A field initializer runs after the superclass constructor returns, so the lookup happens
         * once per holder.
         */
        final SwitchCompat switchView = (SwitchCompat) findView(ViewIds.toggleSwitch);

        protected SwitchViewHolder(int mLayoutId, Context context, ViewGroup parent) {
            super(mLayoutId, context, parent);
        }
    }
}
