/*
 * Lists cities as full-width rows with sticky section headers. The header id of a row is its item
 * id. When initials are shown, the id is the city's sort index, so rows that share an index share
 * a header showing the first letter of the city name. In full-name mode every id is 1, so all rows
 * share one header that shows the local state name. setCities sets the mode before replacing the
 * items, so new rows are bound with the new mode.
 */
package home.widgets;

import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.others.LocalCityItem;

import headers.HeaderAdapter;

import java.util.ArrayList;

public class LocalCityAdapter<T extends LocalCityItem> extends ItemListAdapter<T> implements HeaderAdapter<LocalCityAdapter<T>.CityInitialHolder> {

    private int languageIndex;
    private boolean useFullName;

    public LocalCityAdapter() {
        super(ResourceIds.O);
    }

    @Override
    protected int defaultSpanSize(int position, int spanCount) {
        // Each row spans all columns of the grid.
        return spanCount;
    }

    @Override
    public long getItemId(int position) {
        // Rows whose sort indexes are equal fall under the same header; full-name mode returns 1
        // for every row, so ids are not unique there.
        if(!useFullName)
            return ((LocalCityItem)getItemAt(position)).getSortIndex();
        else
            return 1;
    }

    @Override
    public long getHeaderId(int position) {
        return getItemId(position);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup viewGroup, int viewType, int groupId) {
        return new LanguageCityHolder(viewType ,context, viewGroup);
    }

    /**
     * The language index set by setLanguageIndex is applied on every bind, after the display name.
     */
    @Override
    public void onBindItem(TypedItemAdapter.TypedViewHolder holder, int position, T item) {
       ((LanguageCityHolder)holder).languageTextView.setText(item.getDisplayName());
       ((LanguageCityHolder)holder).languageTextView.setLanguage(languageIndex);
    }

    @Override
    public void onBindHeaderViewHolder(CityInitialHolder holder, int position) {
        // The header text comes from the item at the bound position, so each group shows the name
        // of whichever item it is bound with; an empty city name would throw in substring.
        if(useFullName)
            holder.initialView.setText(((LocalCityItem)getItemAt(position)).getStateNameLocal());
        else
            holder.initialView.setText(((LocalCityItem)getItemAt(position)).getCityName().substring(0,1));
    }

    @Override
    public CityInitialHolder onCreateHeader(Context context, ViewGroup viewGroup, int viewType) {
        return new CityInitialHolder(ResourceIds.N ,context, viewGroup);
    }

    public void setCities(ArrayList<T> items,boolean useFullName) {
        // The mode is set first because replaceItems may rebind rows and headers right away.
        this.useFullName = useFullName;
        replaceItems(items);
    }

    public void setLanguageIndex(int languageIndex) {
        this.languageIndex = languageIndex;
    }

    public class CityInitialHolder extends TypedItemAdapter.TypedViewHolder{

        private final TextView initialView;

        protected CityInitialHolder(int viewType, Context context, ViewGroup parent) {
            super(viewType, context, parent);

            // Header and row holders both read the view id Sb, each from its own layout.
            initialView = (TextView)findView(ViewIds.Sb);
        }
    }

    public class LanguageCityHolder extends TypedItemAdapter.TypedViewHolder {

        private final LanguageFontTextView languageTextView;

        protected LanguageCityHolder(int viewType, Context context, ViewGroup parent) {
            super(viewType, context, parent);

            languageTextView = (LanguageFontTextView)findView(ViewIds.Sb);

        }
    }
}
