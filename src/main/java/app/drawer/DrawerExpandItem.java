/*
 * Binds one expandable drawer header row: the title, a network-loaded logo, an arrow icon and two
 * background colours that follow the item's expanded state. onBindItem receives the holder built
 * by createViewHolder. Tapping the toggle view flips the state through the parent adapter's
 * toggleFooter, then redraws the icon and both backgrounds and logs an analytics event, so
 * everything shown matches the state after the flip.
 */
package app.drawer;

import analytics.AnalyticsEvents;

import app.lifecycle.NetworkComponent;

import app.feed.AppUtils;

import app.recycler2.CollapsibleHeaderAdapter;

import app.recycler2.TypedItemAdapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class DrawerExpandItem extends CollapsibleHeaderAdapter.HeaderItem {
    /**
     * pubLang and sectionName are never drawn; they are only passed to the hamburger analytics
     * event on each toggle.
     */
    private PublicationsManager.PubLang pubLang;
    private String title;
    private String imageUrl;
    private String sectionName;


    public DrawerExpandItem(int viewTypeInAdapter, String title, String sectionName, String imageUrl
            , PublicationsManager.PubLang pubLang) {
        super(viewTypeInAdapter);
        this.title = title;
        this.imageUrl = imageUrl;
        this.sectionName = sectionName;
        this.pubLang = pubLang;
    }




    /**
     * Background for the toggle view: the light alpha colour while collapsed, the extra-dark alpha
     * colour while expanded.
     */
    private int getInactiveColor(Context menu) {
        return AppUtils.getColorCompat(menu, !isExpanded() ? R.color.home_color_light_alpha : R.color.home_color_extra_dark_alpha);
    }
    /**
     * Background for the content view, using the opposite pairing: white alpha while expanded, the
     * menu item background while collapsed.
     */
    private int getActiveColor(Context menu) {
        return AppUtils.getColorCompat(menu, isExpanded() ? R.color.home_color_white_alpha : R.color.menu_expand_item_bg);
    }

    private void applyIcon(ImageView imageView) {
        int colorArrow = AppUtils.getColorCompat(imageView.getContext(),R.color.home_color_extra_dark);
        if(isExpanded())
        {
            imageView.setImageResource(R.drawable.ic_arrow_drop_down_selector);
        }else
        {
            imageView.setImageResource(R.drawable.ic_arrow_drop_down_gray);
        }
        // SRC_IN keeps each drawable's shape but replaces its colours with colorArrow, so both
        // arrows get the same extra-dark tint and differ only in shape.
        imageView.setColorFilter(colorArrow, PorterDuff.Mode.SRC_IN);
    }
    /**
     * The owner's "collapsed" flag is true while the tail is shown, that is while this item is
     * expanded.
     */
    private boolean isExpanded() {
        return isCollapsed();
    }

    @Override
    public void toggleFooter() {
        super.toggleFooter();
    }

    @Override
    protected void onBindItem(TypedItemAdapter.TypedViewHolder viewHolder, int position, Object subItem) {
        super.onBindItem(viewHolder, position, subItem);
        // The cast needs the holder made by createViewHolder below; any other holder type throws
        // ClassCastException.
        final ExpandItemHolder expandItemHolder = (ExpandItemHolder) viewHolder;

        expandItemHolder.titleView.setText(title);
        // The logo loads through the image cache of the "drawer" main loader, taken from the
        // holder view's own context.
        expandItemHolder.logoView.setImageUrl(imageUrl, NetworkComponent.networkFactoryFor(expandItemHolder.logoView.getContext()).createMainLoader("drawer").getImageCache());

        applyIcon(expandItemHolder.iconView);
        applyInactiveBackground(expandItemHolder.toggleView);
        applyActiveBackground(expandItemHolder.contentView);
        expandItemHolder.iconView.setVisibility(View.VISIBLE);

        // A new listener is set on every bind and replaces whatever a recycled holder carried, so
        // a tap always acts on the item bound last and on this holder's views.
        expandItemHolder.toggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggleFooter runs first so the icon, backgrounds and action label all read the
                // new state; for example, tapping a collapsed item flips it, shows the selector
                // arrow and logs "expand".
                toggleFooter();
                refreshIcon(DrawerExpandItem.this,expandItemHolder.iconView);
                applyInactiveBackground(expandItemHolder.toggleView);
                applyActiveBackground(expandItemHolder.contentView);
                AnalyticsEvents.trackHamburger(v.getContext(), getPubLang(DrawerExpandItem.this), isExpanded() ? "expand" : "collapse", getSectionName(DrawerExpandItem.this));
            }
        });
    }

    static PublicationsManager.PubLang getPubLang(DrawerExpandItem item){
        return  item.pubLang;
    }
    static String getSectionName(DrawerExpandItem item){
        return  item.sectionName;
    }


    static void refreshIcon(DrawerExpandItem item,ImageView view){
        item.applyIcon(view);
    }


    public static class ExpandItemHolder extends TypedItemAdapter.TypedViewHolder {
        public View contentView;
        public LanguageFontTextView titleView;
        public NPNetworkImageView logoView;
        public ImageView iconView;
        public View toggleView;

        protected ExpandItemHolder(int viewTypeInAdapter, Context context, ViewGroup parent) {
            super(viewTypeInAdapter, context, parent);
            // Views are looked up once by id in the inflated layout; a cast fails if the view at
            // that id has another type.
            titleView = (LanguageFontTextView) findView(R.id.title);
            iconView = (ImageView) findView(R.id.icon);
            contentView = findView(R.id.content);
            logoView = (NPNetworkImageView) findView(R.id.logo);
            toggleView = findView(R.id.toggle);
        }
    }

    @Override
    public ExpandItemHolder createViewHolder(Context context, ViewGroup parent, int viewTypeInAdapter, int dataType) {
        return new ExpandItemHolder(viewTypeInAdapter, context, parent);
    }

    public void applyInactiveBackground(View toggleView) {
        toggleView.setBackgroundColor(getInactiveColor(toggleView.getContext()));
    }

    public void applyActiveBackground(View toggleView) {
        toggleView.setBackgroundColor(getActiveColor(toggleView.getContext()));
    }
}
