/*
 * Backs a list view with section names. Each new row is inflated from one layout and gets a
 * ViewHolder stored as its tag, which is read back when a row is recycled. The row's text view is
 * filled with the section name at that position.
 */
package widget2;

import app.resources2.ViewIds;
import app.resources2.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvevel.np.data.model.sections.SECTION;

import java.util.ArrayList;

public class SectionAdapter extends BaseAdapter {

    public static class ViewHolder {
        TextView titleView;

    }

    public Context context;
    public LayoutInflater inflater;
    private ArrayList<SECTION> sections;

    public SectionAdapter(Context context, ArrayList<SECTION> sections) {
        super();
        this.context = context;
        this.sections = sections;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns the position itself, not the SECTION, so callers must index their own list.
        // getItemId returns 0 for every row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // With a null parent, the row root's layout params from XML are not applied.
            view = inflater.inflate(ResourceIds.section_list_item, null);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The lookup runs on every call, fresh or recycled, and overwrites the holder's field each
        // time.
        holder.titleView = (TextView) view.findViewById(ViewIds.section_name);
        holder.titleView.setText(sections.get(position).getSectionName());

        return view;
    }

}
