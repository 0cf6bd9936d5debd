package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here); no ad is ever served: the view that shows a native ad item and reports its clicks and impressions; nothing to show here. */
public class AdView extends FrameLayout {
    private Item item;
    private View headlineView;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(TextView headlineView) {
        this.headlineView = headlineView;
    }

    public void setTitleView(View view) {
    }

    public void setBrandView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    public void setImageView(View view) {
    }

    public void setPriceView(View view) {
    }

    public void setRating(View view) {
    }

    public void setColombiaView(android.widget.ImageView view) {
    }

    public void commitItem(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }
}
