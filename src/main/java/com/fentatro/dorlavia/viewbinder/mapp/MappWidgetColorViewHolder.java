/*
 * Shows one color-style promo item: it inflates its own cell layout, fills image and text from the
 * controller's item on bind, and forwards cell taps to the controller's deeplink action with a
 * one-based position.
 */
package com.fentatro.dorlavia.viewbinder.mapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.mapp.MappWidgetItem;
import com.fentatro.dorlavia.presenter.mapp.PromoMappItemController;
import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.widget.NetworkImageView;

public class MappWidgetColorViewHolder extends RvViewHolder<PromoMappItemController> implements View.OnClickListener {

    NetworkImageView imageView;
    TextView textView;
    View layout;

    public MappWidgetColorViewHolder(ViewGroup viewGroup) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the item view
        // itself.
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_promo_widget_color, viewGroup, false));
        initView(getItemView());
    }

    private void initView(View view) {
        imageView = view.findViewById(R.id.image);
        textView = view.findViewById(R.id.text);
        layout = view.findViewById(R.id.layout);
    }

    @Override
    protected void bindView() {
        MappWidgetItem item = getController().getItem();
        // A null item leaves the image and text as they were, but the click listener below is
        // still set.
        if (item != null) {
            imageView.setDefaultImage(R.drawable.ic_default_circle_80);
            imageView.setImageUrl(item.getImage());
            textView.setText(item.getText());
        }
        layout.setOnClickListener(this);
    }

    @Override
    protected void unBindView() {
        // Clears the URL set in bindView before the holder is reused for another item.
        imageView.setImageUrl(null);
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition is zero-based, so the first cell reports 1; while the position is
        // unknown it returns -1, which becomes 0 here.
        getController().performDeeplinkAction(getController().getItem(),getAdapterPosition()+1);
    }
}
