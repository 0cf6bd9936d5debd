/*
 * Exercises the recycler2 adapters: ItemListAdapter's row limit and change notices, and
 * CompositeAdapter joining children end to end. It also covers HeadTailAdapter before its tail is
 * set, ForwardingAdapter passing a child's full change on, and RecyclerViewHelper's click listener
 * and visible-position lookups. Tests that need real rows attach the adapter to a RecyclerView
 * laid out at 480 by 2000 pixels, so every row of these short lists is bound. Tests that edit
 * getItems() directly call resetCount and then notifyDataSetChanged, the full-change path.
 */
package app.recycler2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.recyclerview.RecyclerViewHelper;

@RunWith(RobolectricTestRunner.class)
public class RequestRecyclerAdapterTest {

    /**
     * A framework layout with one line of text serves as the row layout for every adapter here.
     */
    private static final int ROW = android.R.layout.simple_list_item_1;
    private final Context context = RuntimeEnvironment.getApplication();

    /** A child whose rows are built by its own holder class. */
    static class MarkedAdapter extends ItemListAdapter<String> {
        /**
         * The holder adds nothing but its own class, so the composite test can tell with
         * instanceof which child built a row.
         */
        static class MarkedHolder extends TypedViewHolder {
            MarkedHolder(Context context, ViewGroup parent) {
                super(ROW, context, parent);
            }
        }

        MarkedAdapter() {
            super(ROW);
        }

        /**
         * Overriding createViewHolder makes this child build its own rows; the composite test
         * expects MarkedHolder at positions 2 to 4.
         */
        @Override
        public TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int position) {
            return new MarkedHolder(context, parent);
        }
    }

    /**
     * Measuring and laying out with exact sizes makes the LinearLayoutManager create and bind a
     * child for each row. Without this, getChildCount is 0 and findViewHolderForAdapterPosition
     * returns null.
     */
    private RecyclerView laidOut(RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv;
    }

    @Test
    public void limitCapsTheRowsAndEveryDataChangeRecountsThem() {
        ItemListAdapter<String> adapter = new ItemListAdapter<>(ROW);
        adapter.replaceItems(new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e")));
        // Trace with five items: limit 2 shows 2 rows, limit 4 shows 4, and a negative limit shows
        // all 5. After that the count follows the list: adding gives 6, two removals give 4 and
        // clearing gives 0.
        adapter.setLimit(2);
        assertEquals(2, adapter.getItemCount());
        adapter.setLimit(4);
        assertEquals(4, adapter.getItemCount());
        adapter.setLimit(-5);
        assertEquals(5, adapter.getItemCount());
        adapter.addItem("f");
        assertEquals(6, adapter.getItemCount());
        adapter.removeItem(0);
        adapter.removeItem(0);
        assertEquals(4, adapter.getItemCount());
        adapter.clearItems();
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void raisingTheLimitAnnouncesTheRowsItAdds() {
        ItemListAdapter<String> adapter = new ItemListAdapter<>(ROW);
        adapter.replaceItems(new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e")));
        adapter.setLimit(2);
        // The tally starts at the limited count of 2, then adds inserted ranges and subtracts
        // removed ones; raising the limit to 4 must net exactly +2.
        final int[] rows = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                rows[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                rows[0] -= itemCount;
            }
        });
        adapter.setLimit(4);
        assertEquals(4, rows[0]);
    }

    @Test
    public void compositeFindsTheChildOfAPositionAndThatChildBuildsItsRows() {
        ItemListAdapter<String> first = new ItemListAdapter<>(ROW);
        first.replaceItems(new ArrayList<>(Arrays.asList("a", "b")));
        MarkedAdapter second = new MarkedAdapter();
        second.replaceItems(new ArrayList<>(Arrays.asList("c", "d", "e")));
        CompositeAdapter composite = new CompositeAdapter();
        composite.appendAdapter(first);
        composite.appendAdapter(second);

        // The composite's count is the sum of its children's counts, 2 + 3.
        assertEquals(5, composite.getItemCount());
        // Position 4 lies past the first child's 2 rows, so it maps to position 4 - 2 = 2 in the
        // second child, which is "e".
        RequestRecyclerAdapter.ItemRef ref = composite.locateItem(4);
        assertSame(second, ref.adapter);
        assertEquals(2, ref.position);
        assertEquals("e", composite.getItemAt(4));

        RecyclerView rv = laidOut(composite);
        // All five rows fit in 2000 pixels, so each one gets a child view.
        assertEquals(5, rv.getChildCount());
        for (int i = 0; i < 5; i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            // Rows 0 and 1 come from the plain child's holders; rows 2 to 4 come from
            // MarkedHolder, so the composite hands each position to the child that owns it.
            assertEquals(i >= 2, holder instanceof MarkedAdapter.MarkedHolder);
        }

        second.addItem("f");
        // Idling the main looper lets any queued work run before the composite's count is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, composite.getItemCount());
    }

    @Test
    public void aHeadThatGrowsBeforeTheTailIsSetShowsNothingYet() {
        ItemListAdapter<String> head = new ItemListAdapter<>(ROW);
        HeadTailAdapter headTail = new HeadTailAdapter();
        headTail.setHeadAdapter(head);
        head.addItem("a");
        // With a head but no tail set, the adapter reports no rows even after the head gains an
        // item.
        assertEquals(0, headTail.getItemCount());
    }

    @Test
    public void aChildsFullChangeReachesTheComposite() {
        ItemListAdapter<String> child = new ItemListAdapter<>(ROW);
        child.replaceItems(new ArrayList<>(Arrays.asList("a", "b")));
        CompositeAdapter composite = new CompositeAdapter();
        composite.appendAdapter(child);
        // Laying out attaches the composite to a RecyclerView, so the child's change travels
        // through a composite that has an observer, as it does on screen.
        laidOut(composite);

        child.getItems().add("c");
        child.resetCount();
        child.notifyDataSetChanged();
        assertEquals(3, composite.getItemCount());
    }

    @Test
    public void aBaseAdaptersFullChangeReachesTheForwardingAdapterAndItsObserver() {
        ItemListAdapter<String> base = new ItemListAdapter<>(ROW);
        base.replaceItems(new ArrayList<>(Arrays.asList("a", "b")));
        final int[] changes = {0};
        // The observer counts onChanged calls; a single full change on the base must reach it
        // exactly once.
        ForwardingAdapter forwarding = new ForwardingAdapter(base, new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        RecyclerView rv = laidOut(forwarding);

        base.getItems().add("c");
        base.resetCount();
        base.notifyDataSetChanged();
        assertEquals(3, forwarding.getItemCount());
        assertEquals(1, changes[0]);
        // A second measure and layout after the change must produce a child for the new third row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        assertEquals(3, rv.getChildCount());
    }

    @Test
    public void aTapOnARowReportsItsPositionUntilTheListenerIsRemoved() {
        ItemListAdapter<String> adapter = new ItemListAdapter<>(ROW);
        adapter.replaceItems(new ArrayList<>(Arrays.asList("a", "b", "c")));
        RecyclerView rv = laidOut(adapter);
        final List<Integer> clicks = new ArrayList<>();
        // The listener records each clicked position in order.
        RecyclerViewHelper.setOnRecyclerItemClickListener(rv, (position, holder, view, parent) -> clicks.add(position));

        View row = rv.getChildAt(1);
        // The tap lands one pixel below the top of the second child, so it falls inside row 1.
        tap(rv, row.getTop() + 1);
        assertEquals(Arrays.asList(1), clicks);
        assertEquals(0, RecyclerViewHelper.findFirstVisibleItemPosition(rv));
        // All three rows are visible, so the first visible position is 0 and the last is 2.
        assertEquals(2, RecyclerViewHelper.findLastVisibleItemPosition(rv));
        assertTrue(adapter.isIdle());

        // Passing null removes the listener, and a second tap on the same spot adds no click.
        RecyclerViewHelper.setOnRecyclerItemClickListener(rv, null);
        tap(rv, row.getTop() + 1);
        assertEquals(1, clicks.size());
    }

    /**
     * A down event and an up event 50 ms apart at the same point (x 10) make a short press that
     * the helper reports as a click.
     */
    private static void tap(RecyclerView rv, float y) {
        long now = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
    }
}
