/*
 * Parses an election widget with one state whose seat total is the text TBA. The state adapter is
 * wrapped in a composite adapter, as the section wraps it. A RecyclerView is then measured and
 * laid out by hand so that row 0 is bound without a window, and the test reads that row's seat
 * count and subtitle views. The expectation is that a non-numeric total is shown as text instead
 * of losing the row.
 */
package app.election2;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.JsonReader;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler2.CompositeAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import com.ixvevel.np.data.model.election.ElectionWidgetModel;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The election section's state rows, built as the section builds them from its feed. */
@RunWith(RobolectricTestRunner.class)
public class ElectionStateAdapterTest {

    @Test
    public void aStateWhoseSeatTotalIsNotANumberStillShowsItsRow() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The widget holds one state, Bihar, with current seats 40 and total TBA, and one party at
        // 25.
        ElectionWidgetModel widget = new ElectionWidgetModel().parse(new JsonReader(new StringReader(
                "{\"states\":{\"items\":[{\"display_name\":\"Bihar\",\"total_seats\":{\"current\":\"40\",\"total\":\"TBA\"},"
                        + "\"items\":[{\"partyName\":\"Party A\",\"current\":\"25\",\"color\":\"#ff0000\"}]}]}}")));
        ElectionStateAdapter states = new ElectionStateAdapter(ResourceIds.item_election_state,
                PublicationsManager.PubLang.fromPreferences(context));
        states.setWidgetModel(widget);
        CompositeAdapter composite = new CompositeAdapter();
        composite.appendAdapter(states);

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(composite);
        // A height of 2000 fits the first row, so findViewHolderForAdapterPosition(0) below finds
        // a bound holder rather than null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The seat count shows the current value, 40, and the subtitle shows the raw total, TBA.
        assertEquals("40", ((TextView) row.findViewById(ViewIds.seatCount)).getText().toString());
        assertEquals("TBA", ((TextView) row.findViewById(ViewIds.subtitle)).getText().toString());
    }
}
