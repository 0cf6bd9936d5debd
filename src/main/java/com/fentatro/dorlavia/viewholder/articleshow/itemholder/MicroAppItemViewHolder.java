/*
 * Shows a micro-app strip: a title over a gradient background and four tiles, each with a title,
 * an icon and an optional deep link. bindView reads the MicroAppResponse through the controller,
 * colours the title and background, then binds the first four micro-app items to the four tile
 * views in order. A tile click opens its deep link through the controller's navigation and reports
 * the tile's 1-based position and label.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import io.reactivex.disposables.CompositeDisposable;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.microapp.MicroAppItem;
import com.fentatro.dorlavia.entity.articleShow.microapp.MicroAppResponse;
import com.fentatro.dorlavia.presenter.articleShow.itemController.MicroItemController;
import com.fentatro.dorlavia.viewbinder.AppResources;
import com.fentatro.dorlavia.widget.NetworkImageView;

import java.util.List;

public class MicroAppItemViewHolder extends RvViewHolder<MicroItemController> {
    private CompositeDisposable compositeDisposable;

    View item1;
    View item2;
    View item3;
    View item4;
    TextView text;

    public MicroAppItemViewHolder(View view, int viewType) {
        super(view);
        initView(view);
        initListeners();
    }

    /**
     * position is the tile's 1-based slot, passed to fireGa together with the item's label on
     * click.
     */
    private void bindDataToView(View view, MicroAppItem microAppItem, int position) {
        String deeplink = microAppItem.getDeeplink();
        String gaLabel = microAppItem.getGaLabel();
        if (!TextUtils.isEmpty(deeplink)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getController().getArticleShowNavigation().openDeepLink(deeplink);
                    getController().fireGa(position, gaLabel);
                }
            });
        } else {
            // Clearing the listener keeps a link from an earlier bind from staying on a tile whose
            // new item has none.
            view.setOnClickListener(null);
        }
        TextView textView = view.findViewById(AppResources.ViewIds.title);
        NetworkImageView networkImageView = view.findViewById(AppResources.ViewIds.icon);
        textView.setText(microAppItem.getTitle());
        int color = Color.BLACK;
        // A null or malformed colour string throws here, and the tile title then stays black.
        try {
            color = Color.parseColor(microAppItem.getTitleColor());
        } catch (Exception unused) {
        }
        textView.setTextColor(color);
        networkImageView.setDefaultImage(AppResources.drawable.ic_default_circle_80);
        networkImageView.setImageUrl(microAppItem.getIconUrl());
    }

    private MicroAppResponse getResponse() {
        return (MicroAppResponse) ((ArticleElementItem) getController().getItem()).getArticleElement();
    }

    private void initListeners() {
        this.text.setOnClickListener(this::parentClick);
    }

    private void initView(View view) {
        this.text = view.findViewById(AppResources.ViewIds.title);
        this.item1 = view.findViewById(AppResources.ViewIds.item1);
        this.item2 = view.findViewById(AppResources.ViewIds.item2);
        this.item3 = view.findViewById(AppResources.ViewIds.item3);
        this.item4 = view.findViewById(AppResources.ViewIds.item4);
    }

    @Override
    protected void bindView() {
        // A fresh composite on every bind, because unBindView disposes the previous one.
        this.compositeDisposable = new CompositeDisposable();
        MicroAppResponse response = getResponse();
        this.text.setText(response.getTitle());
        int color = Color.BLACK;
        // As with the tiles, a bad or missing colour leaves the title black.
        try {
            color = Color.parseColor(response.getTitleColor());
        } catch (Exception e) {
        }

        this.text.setTextColor(color);
        // Both colours must parse; if either fails, the background is left as it was. A corner
        // radius of 0 keeps the edges square.
        try {
            int[] iArr = {Color.parseColor(response.getGradientStartColor()), Color.parseColor(response.getGradientEndColor())};
            android.graphics.drawable.GradientDrawable gradientDrawable = new android.graphics.drawable.GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, iArr);
            gradientDrawable.setCornerRadius(0.0f);
            getItemView().setBackground(gradientDrawable);
        } catch (Exception e2) {
        }
        // The list must hold at least four items, since get(3) throws on fewer. Items past the
        // fourth are not shown.
        List<MicroAppItem> microAppItems = response.getMicroAppItems();
        bindDataToView(this.item1, microAppItems.get(0), 1);
        bindDataToView(this.item2, microAppItems.get(1), 2);
        bindDataToView(this.item3, microAppItems.get(2), 3);
        bindDataToView(this.item4, microAppItems.get(3), 4);
    }

    public void parentClick(View v) {
        Toast.makeText(v.getContext(), "demo ank", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void unBindView() {
        this.compositeDisposable.dispose();
    }
}
