package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a popup menu, shown one row each from the given layout: the title in the text
 * view, the icon (when it has one) in the image view.
 */
public class MenuModel extends BaseAdapter {

    /**
     * One menu row: its kind, title and icon resource (0 for none).
     */
    public static class MenuItemModel {
        private final int kind;
        private final String title;
        private final int icon;

        public MenuItemModel(int kind, String title, int icon) {
            this.kind = kind;
            this.title = title;
            this.icon = icon;
        }

        public int getKind() {
            return kind;
        }

        public String getTitle() {
            return title;
        }

        public int getIcon() {
            return icon;
        }
    }

    private final List<MenuItemModel> items = new ArrayList<>();
    private final LayoutInflater inflater;
    private final int resourceId;
    private final int textViewResourceId;
    private final int iconId;

    public MenuModel(Context context, int resourceId, int textViewResourceId, int iconId) {
        this.inflater = LayoutInflater.from(context);
        this.resourceId = resourceId;
        this.textViewResourceId = textViewResourceId;
        this.iconId = iconId;
    }

    /**
     * Inserts item at position, or appends it when position is past the end.
     */
    public void addMenuItem(MenuItemModel item, int position) {
        items.add(Math.max(0, Math.min(position, items.size())), item);
        notifyDataSetChanged();
    }

    public int getTextViewResourceId() {
        return textViewResourceId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MenuItemModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(resourceId, parent, false);
        MenuItemModel item = getItem(position);
        TextView title = row.findViewById(textViewResourceId);
        if (title != null) {
            title.setText(item.getTitle());
        }
        ImageView icon = row.findViewById(iconId);
        if (icon != null) {
            if (item.getIcon() != 0) {
                icon.setImageResource(item.getIcon());
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
        return row;
    }
}
