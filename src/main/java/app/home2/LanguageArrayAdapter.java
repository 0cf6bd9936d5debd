/*
 * Builds menu rows for language choices on top of MenuModel, adding a per-item label and a fixed
 * font language to each row. getView prepares the row view by showing or hiding the label view and
 * setting the title's font language. It then hands the same view to MenuModel.getView to finish
 * binding.
 */
package app.home2;

import app.menu.MenuModel;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;

public class LanguageArrayAdapter extends MenuModel{
    private LayoutInflater inflater;
    private final int titleId;
    private final int resourceId;
    /**
     * Font language applied to the title view of every row, whatever the item.
     */
    private final int fontLanguage;

    public LanguageArrayAdapter(Context ctx, int resourceId, int textViewResourceId, int iconId, int titleId, int fontLanguage) {
        super(ctx, resourceId, textViewResourceId, iconId);
        inflater = LayoutInflater.from(ctx);
        this.resourceId = resourceId;
        this.titleId = titleId;
        this.fontLanguage = fontLanguage;
    }

    public void bindItem(LanguageItem item, int position) {
        super.addMenuItem(item, position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(resourceId, parent, false);
        }
        // Every item added to this adapter must be a LanguageItem, since the cast fails otherwise.
        LanguageItem item = (LanguageItem) getItem(position);
        // A null, empty or "0" label (compared ignoring case) hides the label view; INVISIBLE
        // rather than GONE keeps the space it takes in the layout.
        if (!TextUtils.isEmpty(item.getLabel()) && !item.getLabel().equalsIgnoreCase("0")) {
            convertView.findViewById(titleId).setVisibility(View.VISIBLE);
            ((TextView) convertView.findViewById(titleId)).setText(item.getLabel());
        } else {
            convertView.findViewById(titleId).setVisibility(View.INVISIBLE);
        }
        LanguageFontTextView titleView = convertView.findViewById(getTextViewResourceId());
        titleView.setLanguage(fontLanguage);
        return super.getView(position, convertView, parent);
    }

    public static class LanguageItem extends MenuItemModel {

        public static class ItemKind {
            public static int kindDefault = 0;
            public static int kindTitle = 1;
            public static int kindImage = 2;
            public static int kindHeader = 3;
            public static int kindFooter = 4;
            public static int kindLabel = 6;
        }

        private String label;

        public LanguageItem(int kind, String title, int icon, String label) {
            super(kind, title, icon);
            this.label = label;
        }

        public String getLabel() {
            return this.label;
        }
    }

    /**
     * Uses the default row layout, the platform's title and icon ids, and ViewIds.S as the label
     * view.
     */
    public LanguageArrayAdapter(Context ctx, int fontLanguage){
        this(ctx, ResourceIds.G0,android.R.id.title, android.R.id.icon, ViewIds.S, fontLanguage);
    }
}
