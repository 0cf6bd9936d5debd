/*
 * Draws section headers over a RecyclerView whose adapter is a CompositeAdapter. locateItem maps
 * an adapter position to a sub-adapter and a local position, and the HeaderAdapter supplies header
 * ids and header views. getItemOffsets reserves a header's height above the first item of each
 * group. onDrawOver paints one header per distinct id at an offset from getHeaderOffset. That
 * offset pins the top header at the list top until the next group's header pushes it up. Header
 * holders are created, bound and measured once per id and cached in headerViews.
 */
package app.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import headers.HeaderAdapter;
import app.recycler2.CompositeAdapter;

import java.util.HashMap;
import java.util.Map;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private CompositeAdapter adapter;
    private HeaderAdapter headerProvider;
    /**
     * Header holders keyed by header id. A cached holder is returned as is, so it keeps the
     * binding from its first creation.
     */
    private Map<Long, RecyclerView.ViewHolder> headerViews;
    /**
     * When true, headers count as zero height: no space is reserved above groups, and the push-up
     * limit uses only the next header's height.
     */
    private boolean inline;

    public StickyHeaderDecoration(CompositeAdapter adapter, HeaderAdapter headerProvider) {
        this.adapter = adapter;
        this.headerProvider = headerProvider;
        this.headerViews = new HashMap<>();
        this.inline = false;
    }

    /**
     * Measures the header to the parent's exact width minus horizontal padding and lets its height
     * follow its layout params. It then lays it out at the origin, so it has a size before it is
     * drawn or translated.
     */
    private RecyclerView.ViewHolder getHeaderView(RecyclerView parent, int pos) {
        long headerId = headerProvider.getHeaderId(pos);
        if (headerViews.containsKey(headerId))
            return headerViews.get(headerId);

        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) headerProvider.onCreateHeader(parent.getContext(), parent, pos);
        View header = holder.itemView;
        headerProvider.onBindHeaderViewHolder(holder, pos);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);

        header.measure(childWidth, childHeight);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        headerViews.put(headerId, holder);
        return holder;
    }

    private int getHeaderHeight(View headerView) {
        return inline ? 0 : headerView.getHeight();
    }

    // The first visible header is pushed up by the next group's header.
    private int getHeaderOffset(RecyclerView parent, View child, View headerView, int headerPos, int pos) {
        int headerHeight = getHeaderHeight(headerView);
        int childY = (int) child.getY();
        int top = childY - headerHeight;

        if (pos == 0) {
            int count = parent.getChildCount();
            long childHeaderId = headerProvider.getHeaderId(headerPos);
            for (int i = 1; i < count; ++i) {
                View next = parent.getChildAt(i);
                int adapterPos = parent.getChildAdapterPosition(next);
                int nextHeaderPos = getHeaderPosition(adapterPos);
                // Children whose adapter position is -1, such as views being removed, do not count
                // as the next group.
                if (adapterPos != -1 && headerProvider.getHeaderId(nextHeaderPos) != childHeaderId) {
                    int nextChildY = (int) parent.getChildAt(i).getY();
                    int limit = headerHeight + getHeaderView(parent, nextHeaderPos).itemView.getHeight();
                    int offset = nextChildY - limit;

                    if (offset < 0)
                        return offset;

                    else
                        break;
                }
            }
            top = Math.max(0, top);
        }
        return top;
    }

    /**
     * Converts an adapter position to the local position inside whichever sub-adapter holds it,
     * which is the position the HeaderAdapter's ids are keyed by.
     */
    private int getHeaderPosition(int childPos) {
        return adapter.locateItem(childPos).position;
    }

    /**
     * A header is drawn only for items that belong to a HeaderAdapter section and whose header id
     * is not -1.
     */
    private boolean shouldDrawHeader(int childPos, int headerPos) {
        return isHeaderItem(childPos) && headerProvider.getHeaderId(headerPos) != -1;
    }

    private boolean isHeaderItem(int pos) {
        return adapter.locateItem(pos).adapter instanceof HeaderAdapter;
    }

    /**
     * A group starts where the header id differs from the previous position's id. Position 0
     * always starts one.
     */
    private boolean isGroupStart(int pos) {
        if (pos == 0)
            return true;

        long headerId = headerProvider.getHeaderId(pos);
        long lastHeaderId = headerProvider.getHeaderId(pos - 1);
        return lastHeaderId != headerId;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int headerPos = getHeaderPosition(pos);
        int offset = 0;
        // Space is reserved only above the first item of a group, so items later in the same group
        // get a zero offset.
        if (pos != -1 && shouldDrawHeader(pos, headerPos) && isGroupStart(headerPos)) {
            View headerView = getHeaderView(parent, headerPos).itemView;
            offset = getHeaderHeight(headerView);
        }
        outRect.set(0, offset, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        long lastHeaderId = -1;

        for (int i = 0; i < count; ++i) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            int headerPos = getHeaderPosition(pos);
            if (pos != -1 && shouldDrawHeader(pos, headerPos)) {
                long headerId = headerProvider.getHeaderId(headerPos);
                // Consecutive children of one group share an id, so only the first visible child
                // of each group draws its header.
                if (headerId != lastHeaderId) {
                    View header = getHeaderView(parent, headerPos).itemView;
                    c.save();
                    int left = child.getLeft();
                    int top = getHeaderOffset(parent, child, header, headerPos, i);
                    c.translate(left, top);
                    // The header's translation is set to the same values as the canvas
                    // translation, so its reported position matches where it is drawn.
                    header.setTranslationX(left);
                    header.setTranslationY(top);
                    header.draw(c);
                    c.restore();
                    lastHeaderId = headerId;
                }
            }
        }
    }
}
