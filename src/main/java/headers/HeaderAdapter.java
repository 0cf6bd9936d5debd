package headers;

import android.content.Context;
import android.view.ViewGroup;

/**
 * An adapter whose rows are grouped under headers: it makes and binds the header view of a row.
 */
public interface HeaderAdapter<VH> {
    VH onCreateHeader(Context context, ViewGroup viewGroup, int viewType);

    void onBindHeaderViewHolder(VH holder, int position);

    /** Rows with the same id share one header; -1 means the row has none. */
    long getHeaderId(int position);
}
