package app.drawer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter;
import app.volley.VolleyRequestHelper;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.navigation.NavigationMenuItem;

import java.util.List;

/**
 * Rows of one drawer group, each showing a menu item's text and icon in the group's language. The
 * last row shows its divider when setShowDivider(true) was called.
 */
public class MenuSectionAdapter extends ItemListAdapter<NavigationMenuItem> {

    private final int languageId;
    private boolean showDivider;

    public MenuSectionAdapter(int layoutId, int languageId) {
        super(layoutId);
        this.languageId = languageId;
    }

    public void setItems(List<NavigationMenuItem> items) {
        replaceItems(items);
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int position) {
        return new MenuItemHolder(viewType, context, parent);
    }

    @Override
    protected void onBindItem(TypedItemAdapter.TypedViewHolder holder, int position, NavigationMenuItem item) {
        super.onBindItem(holder, position, item);
        MenuItemHolder rowHolder = (MenuItemHolder) holder;
        bindMenuItem(rowHolder, item, languageId, getRequestManager());
        if (rowHolder.dividerView != null) {
            rowHolder.dividerView.setVisibility(showDivider && position == getDataCount() - 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Text in the given language and the item's icon, when it has one and a request manager is set.
     */
    static void bindMenuItem(MenuItemHolder holder, NavigationMenuItem item, int languageId, VolleyRequestHelper requestManager) {
        holder.titleView.setLanguage(languageId);
        holder.titleView.setText(item.getText());
        if (holder.iconView != null) {
            if (!TextUtils.isEmpty(item.getIcon()) && requestManager != null) {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.iconView.setImageUrl(item.getIcon(), requestManager.getImageCache());
            } else {
                holder.iconView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The row layout holds the title (expand_list_item), the icon (expand_list_image) and a
     * divider.
     */
    static class MenuItemHolder extends TypedItemAdapter.TypedViewHolder {
        final LanguageFontTextView titleView;
        final NPNetworkImageView iconView;
        final View dividerView;

        MenuItemHolder(int layoutId, Context context, ViewGroup parent) {
            super(layoutId, context, parent);
            titleView = (LanguageFontTextView) findView(R.id.expand_list_item);
            iconView = (NPNetworkImageView) findView(R.id.expand_list_image);
            dividerView = findView(R.id.divider);
        }
    }
}
