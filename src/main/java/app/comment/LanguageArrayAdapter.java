/*
 * Backs a spinner with a fixed String array and draws both the closed selection and the drop-down
 * rows with LanguageFontTextView set to one language id. The superclass gets only the drop-down
 * layout and no list, so getItem and getCount read the array directly. An empty array yields zero
 * rows.
 */
package app.comment;

import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;

public class LanguageArrayAdapter extends ArrayAdapter<String> {

    private int language;
    private String[] items;
    private Context context;

    public LanguageArrayAdapter(Context context, String[] items, int language) {
        super(context, ResourceIds.spinnerDropDownItem);
        this.items = items;
        this.context = context;
        this.language = language;

    }

    @Override
    public String getItem(int position) {
        return items[position];
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is. The language and text are set again on every call
        // because the view may have shown another position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(ResourceIds.spinnerDropDownItem, parent, false);
        }

        LanguageFontTextView nameView = (LanguageFontTextView) convertView.findViewById(ViewIds.dropDownText);
        nameView.setLanguage(language);
        nameView.setText(items[position]);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id matches the same string only while the array is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(ResourceIds.spinnerItem, parent, false);
        }

        LanguageFontTextView nameView = (LanguageFontTextView) convertView.findViewById(ViewIds.selectedText);
        nameView.setLanguage(language);
        nameView.setText(items[position]);
        return convertView;
    }
}
