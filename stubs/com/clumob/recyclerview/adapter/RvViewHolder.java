package com.clumob.recyclerview.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.clumob.listitem.controller.source.ItemController;

/**
 * Stand-in for the clumob recycler-view library's view holder (no registry serves that library): the
 * view of one list item. The adapter binds it to the item's controller (attaching the controller to it),
 * unbinds it when it is recycled, and tells it when the screen comes into or goes out of focus.
 *
 * @param <T> the controller (or item) that it shows
 */
public abstract class RvViewHolder<T> extends RecyclerView.ViewHolder {
    private T controller;
    private boolean screenInFocus;

    public RvViewHolder(View itemView) {
        super(itemView);
    }

    public T getController() {
        return controller;
    }

    public View getItemView() {
        return itemView;
    }

    public boolean isBound() {
        return controller != null;
    }

    protected abstract void bindView();

    protected abstract void unBindView();

    protected void onScreenIsInFocus() {
    }

    protected void onScreenIsOutOfFocus() {
    }

    public boolean isScreenInFocus() {
        return screenInFocus;
    }

    public void bind(T controller) {
        if (this.controller != null) {
            unBind();
        }
        this.controller = controller;
        if (controller instanceof ItemController) {
            ((ItemController) controller).onAttach(this);
        }
        bindView();
    }

    public void unBind() {
        if (controller == null) {
            return;
        }
        unBindView();
        if (controller instanceof ItemController) {
            ((ItemController) controller).onDetach(this);
        }
        controller = null;
    }

    void setScreenInFocus(boolean inFocus) {
        if (screenInFocus != inFocus) {
            screenInFocus = inFocus;
            if (inFocus) {
                onScreenIsInFocus();
            } else {
                onScreenIsOutOfFocus();
            }
        }
    }
}
