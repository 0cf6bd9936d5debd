/*
 * Feeds a list of CandidateModel items into the recycler base class and binds each row's
 * ElectionItemView. replaceItems keeps its own reference to the list so getDataCount can report
 * its size. createViewHolder builds ItemViewHolder rows, and onBindItem casts back to that holder.
 * It then binds the candidate with the publication language read from preferences and sizes the
 * item to about a third of the screen width.
 */
package com.ixvevel.np.shared.ui.widget.election.view;

import app.resources2.ViewIds;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.List;

import sponsor.CandidateModel;

import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter;

public class ElectionItemAdapter extends ItemListAdapter<CandidateModel> {
    /**
     * List last passed to replaceItems; it is null until then, which getDataCount treats as zero
     * items.
     */
    private List<CandidateModel> items2;

    ElectionItemAdapter(int itemLayoutResId) {
        super(itemLayoutResId);
    }

    @Override
    protected int getDataCount() {
        return this.items2 == null ? 0 : this.items2.size();
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int itemLayoutResId, int viewType) {
        return new ItemViewHolder(itemLayoutResId, context, parent);
    }

    @Override
    public void replaceItems(List<CandidateModel> items) {
        // Stored before delegating, so getDataCount reports the new list's size from here on.
        this.items2 = items;
        super.replaceItems(items);
    }


    @Override
    protected void onBindItem(TypedItemAdapter.TypedViewHolder holder, int position, CandidateModel modelItem) {
        super.onBindItem(holder, position, modelItem);

        ItemViewHolder rootHolder;

        // The cast holds because createViewHolder only ever returns ItemViewHolder.
        rootHolder = (ItemViewHolder) holder;
        Context context = rootHolder.electionItemView.getContext();
        // Language is read from preferences on every bind, so rebinding picks up a changed
        // publication language. Its code is passed as the section name and its language id as the
        // index.
        PublicationsManager.PubLang pubLang = PublicationsManager.PubLang.fromPreferences(context);
        rootHolder.electionItemView.bind(modelItem, pubLang.code, pubLang.languageId);

        DisplayMetrics metrics;
        ConstraintLayout.LayoutParams layoutParams;


        metrics = context.getResources().getDisplayMetrics();
        // The cast assumes the item view's parent is a ConstraintLayout; any other parent type
        // throws ClassCastException here.
        layoutParams = (ConstraintLayout.LayoutParams) rootHolder.electionItemView.getLayoutParams();
        // The width is an integer third of the screen width, minus 50 pixels in landscape and plus
        // 50 in portrait. For example, a 1080-pixel portrait width gives 360 + 50 = 410, and a
        // 1920-pixel landscape width gives 640 - 50 = 590.
        if (isLandscape(rootHolder.electionItemView.getContext()))
            layoutParams.width = metrics.widthPixels / 3 - 50;
        else
            layoutParams.width = metrics.widthPixels / 3 + 50;
        // Setting the params back is what makes the changed width take effect in layout.
        rootHolder.electionItemView.setLayoutParams(layoutParams);


    }

    private boolean isLandscape(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        return (orientation == Configuration.ORIENTATION_LANDSCAPE);
    }


    public static class ItemViewHolder extends TypedItemAdapter.TypedViewHolder {
        ElectionItemView electionItemView;

        ItemViewHolder(int itemViewResId, Context context, ViewGroup parent) {
            super(itemViewResId, context, parent);
            // The row layout must contain an ElectionItemView with this id, or the cast fails when
            // the holder is built.
            electionItemView = (ElectionItemView) this.findView(ViewIds.election_item);
        }

    }


}
