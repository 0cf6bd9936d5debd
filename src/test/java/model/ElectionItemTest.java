/*
 * Checks how ElectionItem derives its view type and texts from the data it is given. A parsed
 * state model yields the state-table type, the page title and the state code, and the column
 * titles come back through the item's getters. Data that is not a model leaves type 0 and no page
 * title.
 */
package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.JsonReader;

import com.ixvevel.np.data.model.election.ElectionStateModel;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ElectionItemTest {

    @Test
    public void stateTabShowsTheStateTableWithItsNamesAndCaptions() throws Exception {
        // display_name comes back as the page title and englishdisplay_name as the state code, so
        // the two values differ here to tell them apart.
        ElectionStateModel state = new ElectionStateModel().parse(new JsonReader(new StringReader(
                "{\"display_name\":\"Bihar\",\"englishdisplay_name\":\"bihar-en\"}")));
        ElectionItem item = new ElectionItem();
        item.setData(state);
        // The four titles are set apart from the model and read back as the title and columns one
        // to three.
        item.setAllianceTitle("Alliance");
        item.setLeadTitle("Lead");
        item.setWinTitle("Won");
        item.setTotalTitle("Total");

        assertEquals(ElectionItem.VIEW_TYPE_STATE, item.getViewType());
        assertEquals("Bihar", item.getPageTitle());
        assertEquals("bihar-en", item.getStateCode());
        assertEquals("Alliance", item.getTitle());
        assertEquals("Lead", item.getColumnOne());
        assertEquals("Won", item.getColumnTwo());
        assertEquals("Total", item.getColumnThree());
    }

    @Test
    public void itemWithoutAModelHasNoTableType() {
        ElectionItem item = new ElectionItem();
        // A plain String stands in for any data that is not a model.
        item.setData("not a model");

        assertEquals(0, item.getViewType());
        assertNull(item.getPageTitle());
    }
}
