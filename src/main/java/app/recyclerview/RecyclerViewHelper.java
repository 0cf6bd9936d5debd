package app.recyclerview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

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

    private static final Map<RecyclerView, RecyclerView.OnItemTouchListener> clickListeners = new WeakHashMap<>();
    private static Field dispatchScrollCounter;

    private RecyclerViewHelper() {
    }

    /**
     * A single tap on a row reports the row's adapter position, holder and view. The row's own
     * views still get the touch. A null listener removes the one set before.
     */
    public static void setOnRecyclerItemClickListener(final RecyclerView recyclerView, final OnRecyclerItemClickListener listener) {
        RecyclerView.OnItemTouchListener previous = clickListeners.remove(recyclerView);
        if (previous != null) {
            recyclerView.removeOnItemTouchListener(previous);
        }
        if (listener == null) {
            return;
        }
        final GestureDetector tapDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        RecyclerView.OnItemTouchListener touchListener = new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (tapDetector.onTouchEvent(e) && child != null) {
                    int position = rv.getChildAdapterPosition(child);
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(position, rv.getChildViewHolder(child), child, rv);
                    }
                }
                return false;
            }
        };
        clickListeners.put(recyclerView, touchListener);
        recyclerView.addOnItemTouchListener(touchListener);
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
