package app.recyclerview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * What the list screens ask of a RecyclerView beyond the library's own members: a tap listener for
 * whole rows, the first and last visible rows, and whether scroll callbacks are being dispatched.
 */
public final class RecyclerViewHelper {

    public interface OnRecyclerItemClickListener {
        void onItemClick(int position, RecyclerView.ViewHolder holder, View view, RecyclerView parent);
    }

    private static final Map<RecyclerView, OnRecyclerItemClickListener> clickListeners = new WeakHashMap<>();
    private static Field dispatchScrollCounter;

    private RecyclerViewHelper() {
    }

    /**
     * A single tap on a row reports the row's adapter position, holder and view. The row's own
     * views still get the touch; a tap on one that has its own click is that view's, and a view
     * that hands it on to the row (the row view's performClick) reports it then. A null listener
     * removes the one set before.
     */
    public static void setOnRecyclerItemClickListener(final RecyclerView recyclerView, final OnRecyclerItemClickListener listener) {
        boolean first = !clickListeners.containsKey(recyclerView);
        clickListeners.put(recyclerView, listener);
        if (!first) {
            return;
        }
        final GestureDetector tapDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (tapDetector.onTouchEvent(e) && child != null && !hasClickAt(child, e.getX() - child.getLeft(), e.getY() - child.getTop())) {
                    onRowClick(rv, child);
                }
                return false;
            }
        });
        RecyclerView.OnChildAttachStateChangeListener rows = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View row) {
                // The row's click serves performClick only: touches stay the tap listener's.
                if (!row.hasOnClickListeners()) {
                    boolean clickable = row.isClickable();
                    row.setOnClickListener(v -> onRowClick(recyclerView, v));
                    row.setClickable(clickable);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View row) {
            }
        };
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            rows.onChildViewAttachedToWindow(recyclerView.getChildAt(i));
        }
        recyclerView.addOnChildAttachStateChangeListener(rows);
    }

    private static void onRowClick(RecyclerView recyclerView, View row) {
        OnRecyclerItemClickListener listener = clickListeners.get(recyclerView);
        int position = recyclerView.getChildAdapterPosition(row);
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onItemClick(position, recyclerView.getChildViewHolder(row), row, recyclerView);
        }
    }

    /** Whether a view inside the row, at that point of the row, takes the tap: a click of its own, or a row of a list inside. */
    private static boolean hasClickAt(View view, float x, float y) {
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            float childX = x + group.getScrollX() - child.getLeft();
            float childY = y + group.getScrollY() - child.getTop();
            if (child.getVisibility() == View.VISIBLE && childX >= 0 && childY >= 0 && childX < child.getWidth() && childY < child.getHeight()
                    && ((child.isClickable() && child.hasOnClickListeners()) || hasClickAt(child, childX, childY)
                    || (child instanceof RecyclerView && ((RecyclerView) child).findChildViewUnder(childX, childY) != null))) {
                return true;
            }
        }
        return false;
    }

    /** -1 (RecyclerView.NO_POSITION) when the layout manager is no LinearLayoutManager. */
    public static int findFirstCompletelyVisibleItemPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        return lm instanceof LinearLayoutManager ? ((LinearLayoutManager) lm).findFirstCompletelyVisibleItemPosition() : RecyclerView.NO_POSITION;
    }

    public static int findFirstVisibleItemPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        return lm instanceof LinearLayoutManager ? ((LinearLayoutManager) lm).findFirstVisibleItemPosition() : RecyclerView.NO_POSITION;
    }

    public static int findLastCompletelyVisibleItemPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        return lm instanceof LinearLayoutManager ? ((LinearLayoutManager) lm).findLastCompletelyVisibleItemPosition() : RecyclerView.NO_POSITION;
    }

    public static int findLastVisibleItemPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        return lm instanceof LinearLayoutManager ? ((LinearLayoutManager) lm).findLastVisibleItemPosition() : RecyclerView.NO_POSITION;
    }

    /**
     * Above 0 while the view runs its scroll callbacks, when adapter changes must wait. The library
     * keeps the count private, so it is read by reflection; 0 when it can't be read.
     */
    public static int getDispatchScrollCounter(RecyclerView recyclerView) {
        try {
            if (dispatchScrollCounter == null) {
                Field field = RecyclerView.class.getDeclaredField("mDispatchScrollCounter");
                field.setAccessible(true);
                dispatchScrollCounter = field;
            }
            return dispatchScrollCounter.getInt(recyclerView);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
