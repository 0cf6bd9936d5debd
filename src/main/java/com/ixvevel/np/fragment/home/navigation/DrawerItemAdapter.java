/*
 * Turns a list of APPITEM values into navigation drawer rows that show an English name beside a
 * network-loaded icon. createViewHolder builds a DrawerItemViewHolder, which looks up its title,
 * icon and row views once, and onBindItem then fills those views for the item at the bound
 * position.
 */
package com.ixvevel.np.fragment.home.navigation;

import app.lifecycle.NetworkComponent;
import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fentatro.dorlavia.R;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.publication.APPITEM;

public class DrawerItemAdapter extends ItemListAdapter<APPITEM> {


    public DrawerItemAdapter(int itemType) {
        super(itemType);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int position, int viewType) {
        return  new DrawerItemViewHolder( position , context, parent);
    }

    @Override
    public void onBindItem(TypedItemAdapter.TypedViewHolder holder, int position, APPITEM item) {
        // The base binding runs first, before this row's title and icon are set.
        super.onBindItem(holder, position, item);
        DrawerItemViewHolder titleViewHolder = (DrawerItemViewHolder) holder;
        titleViewHolder.getTitleText().setText(getItemAt(position).getEngName());
        // The icon is fetched through the image cache of the main loader named "drawer", which
        // comes from the network factory for the icon view's context.
        titleViewHolder.getIconImage().setImageUrl( getItemAt(position).getIcon() , NetworkComponent.networkFactoryFor(titleViewHolder.getIconImage().getContext()).createMainLoader("drawer").getImageCache());
    }

    public static class DrawerItemViewHolder extends TypedItemAdapter.TypedViewHolder
    {
        private LanguageFontTextView      titleText;
        private NPNetworkImageView        iconImage;
        public View rowView;

        /**
         * Views are found once here and kept in fields, so binding does no further lookups.
         */
        protected DrawerItemViewHolder(int type, Context context, ViewGroup parent) {
            super(type, context, parent);


            titleText = (LanguageFontTextView) findView(R.id.expand_list_item);
            iconImage = (NPNetworkImageView) findView(R.id.expand_list_image);
            rowView = findView( R.id.row_view );
        }

        private NPNetworkImageView getIconImage() {
            return iconImage;
        }

        private LanguageFontTextView getTitleText() {
            return titleText;
        }
    }
}
