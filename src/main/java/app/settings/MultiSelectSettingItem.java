/*
 * Base for settings rows where several string values can be picked, with the whole set saved under
 * one preference key. The constructor copies the initial values into its own HashSet.
 * updateSelection adds or removes one value and writes the full set back each time. The nested
 * helper makes a whole row act like its checkbox by forwarding clicks to it.
 */
package app.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.HashSet;
import java.util.Set;

import app.prefs.PreferenceStore2;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.TypedItemAdapter.TypedViewHolder;

abstract class MultiSelectSettingItem extends EmptyStateAdapter {

    private String key;
    private PreferenceStore2 prefs;
    private Set<String> selectedValues;

    public MultiSelectSettingItem(PreferenceStore2 prefs, int layoutId, String key, Set<String> initialValues) {
        super(layoutId);
        this.prefs = prefs;
        this.key = key;
        // The values are copied into a new set, so later edits do not change the caller's set.
        this.selectedValues = new HashSet<>();
        selectedValues.addAll(initialValues);
    }



    void updateSelection(String value, boolean checked) {
        if(checked)
            selectedValues.add(value);
        else
            selectedValues.remove(value);

        // The whole set is written on every call, not just the change. Adding a value already
        // present, or removing one that is absent, still rewrites it.
        prefs.putStringSet(key,selectedValues);
    }

    public Set<String> getSelectedValues() {
        // Returns the live internal set, so a caller's edits change what the next save writes.
        return selectedValues;
    }



    abstract static class MultiSelectViewHolder extends TypedViewHolder {


        protected MultiSelectViewHolder(int res, Context context, ViewGroup parent) {
            super(res, context, parent);
        }

        static class CheckBoxRowHandler implements View.OnClickListener {

            final View row;
            final CheckBox checkBox;

            CheckBoxRowHandler(View parent, int rowId, int checkBoxId) {
                this.row = parent.findViewById(rowId);
                checkBox = (CheckBox) row.findViewById(checkBoxId);
                row.setOnClickListener(this);
            }

            public CheckBox getCheckBox() {
                return checkBox;
            }

            @Override
            public void onClick(View v) {
                // performClick toggles the checkbox and fires its own listeners, so tapping
                // anywhere on the row has the same effect as tapping the box.
                checkBox.performClick();
            }
        }

    }

}
