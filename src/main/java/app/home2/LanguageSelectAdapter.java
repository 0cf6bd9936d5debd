/*
 * Shows a list of language models in which one row, matched by English name against selectedCode,
 * is drawn as selected. onBindItem styles each row and reports the matching language to the
 * LanguageSelectListener whenever that row is bound. onClick is shared by every row label. It
 * changes the selection, rebinds the old and new rows through notifyItemChanged, and logs an
 * analytics event.
 */
package app.home2;

import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import analytics.AnalyticsEvents;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.gaana.GaanaLangModel;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class LanguageSelectAdapter<T extends GaanaLangModel> extends ItemListAdapter implements View.OnClickListener{

    /**
     * English name of the selected language, compared ignoring case; set from outside through
     * setSelectedCode or by a click.
     */
    private String selectedCode;
    private  LanguageSelectListener listener;
    /**
     * Starts at -1, meaning no row is selected until a bind or a click sets it.
     */
    private int selectedPosition = -1;

    public interface LanguageSelectListener{
        void onLanguageSelected(String code);
    }
    private void trackEvent(Context ctx, String cat, String action, String label){
        if (ctx == null) {
            return;
        }
        AnalyticsEvents.trackNamedEvent(ctx,
                PublicationsManager.PubLang.fromPreferences(ctx),
                cat,
                action,
                label);
    }

    public LanguageSelectAdapter(int kind) {
        super(kind);
    }

    @Override
    protected void onBindItem(TypedItemAdapter.TypedViewHolder holder, int position, Object data) {
        super.onBindItem(holder, position, (T) data);
        LanguageViewHolder itemHolder = (LanguageViewHolder) holder;
        GaanaLangModel item = (GaanaLangModel) data;

        itemHolder.getLabel().setText(item.getName());
        // The position stored as the tag is how onClick finds the row that was tapped.
        itemHolder.getLabel().setTag(position);

        // When selectedCode or the item's English name is empty, neither the selected nor the
        // unselected style is applied on this bind.
        if (!TextUtils.isEmpty(selectedCode) && !TextUtils.isEmpty(item.getEnglishName())) {
            if (selectedCode.equalsIgnoreCase(item.getEnglishName())) {
                itemHolder.getLabel().setBackgroundResource(DrawableIds.C0);
                itemHolder.getLabel().setTextColor(Color.WHITE);
                selectedPosition = position;
                // The listener is called on every bind of the matching row, including rebinds
                // after a click, so setListener must run before any such row is bound.
                listener.onLanguageSelected(item.getEnglishName());
            } else {
                itemHolder.getLabel().setBackgroundResource(DrawableIds.B0);
                itemHolder.getLabel().setTextColor(Color.RED);
            }
        }
        itemHolder.getLabel().setOnClickListener(this);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context ctx, ViewGroup parent, int viewType, int flags) {
        return new LanguageViewHolder(viewType,ctx,parent);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==ViewIds.D3){
            final Context ctx = v.getContext();
            // Relies on the Integer tag set in onBindItem; tapping the already selected row
            // returns early, so no rebind or event happens.
            int position=(int)v.getTag();
            int previousPosition = selectedPosition;
            if(position == previousPosition){
                return;
            }
            selectedPosition=position;
            selectedCode = ((GaanaLangModel) getItems().get(selectedPosition)).getEnglishName();
            // previousPosition is -1 until a selection exists, in which case only the new row is
            // rebound. Rebinding the new row is what calls the listener with the new code.
            if (previousPosition >= 0) {
                notifyItemChanged(previousPosition);
            }
            notifyItemChanged(selectedPosition);

            trackEvent(ctx,"Music-lang-" + selectedCode,"Tap","");
        }
    }

    public class LanguageViewHolder extends TypedItemAdapter.TypedViewHolder{

        private LanguageFontTextView label;

        public LanguageViewHolder(int kind, Context ctx, ViewGroup parent) {
            super(kind, ctx, parent);

            label = (LanguageFontTextView) getItemView().findViewById(ViewIds.D3);
        }

        public LanguageFontTextView getLabel() {
            return label;
        }
    }


    public void setSelectedCode(String selectedCode) {
        this.selectedCode = selectedCode;
    }

    public void setListener(LanguageSelectListener listener) {
        this.listener = listener;
    }
}
