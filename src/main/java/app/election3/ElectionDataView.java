/*
 * Builds the election results table shown on one page of the tabbed election widget from a single
 * ElectionItem. createView must be called first: it creates the inflater that every other method
 * uses, inflates the outer layout and picks a branch by the item's view type. Type 1 fills the
 * container with one summary row per state. Type 2 fills it with a header row, party rows and a
 * seat-total row for one state. Each row is inflated detached and then appended, and each text
 * cell goes through setTextOrHide, which hides empty values and colours winning or leading
 * figures.
 */
package app.election3;

import app.resources2.ColorIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.election.AllStateItem;
import com.ixvevel.np.data.model.election.ElectionAllStateModel;
import com.ixvevel.np.data.model.election.ElectionPartyModel;
import com.ixvevel.np.data.model.election.ElectionStateModel;
import com.ixvevel.np.data.model.election.StateSeatInfo;

import java.util.ArrayList;

import model.ElectionItem;

public class ElectionDataView extends View {
    /**
     * getViewType picks the branch, and getModel is then cast to the model class for that branch,
     * so the two must agree.
     */
    private ElectionItem data;
    /**
     * Stays null until createView assigns it, so the populate and row-building methods fail if
     * they are called before createView.
     */
    private LayoutInflater inflater;

    public ElectionDataView(Context context, ElectionItem object) {
        super(context);
        this.data = object;
    }




    /**
     * Appends one row per state, up to five, each showing the state name, a seat count and up to
     * four party name and value pairs. If building any row fails, the trace is printed and the
     * method returns, so rows already added stay and later states are skipped.
     */
    private void populateAllStates(LinearLayout container) {

        // The cast and the size read below sit outside the try. A model of another type or a null
        // state list therefore throws back to createView's catch, leaving the container empty.
        ElectionAllStateModel electionAllStateModel = (ElectionAllStateModel) data.getModel();

        // With seven states, only indexes 0 to 4 become rows.
        int N = electionAllStateModel.getStates().size();
        if (N > 5) {
            N = 5;
        }
        for (int i = 0; i < N; i++) {
            try {
                View view = inflater.inflate(ResourceIds.election_all_state_item, container, false);
                LanguageFontTextView stateName = (LanguageFontTextView) view.findViewById(ViewIds.state_name);
                LanguageFontTextView stateTotalCount = (LanguageFontTextView) view.findViewById(ViewIds.state_seat_count);
                LanguageFontTextView party1 = (LanguageFontTextView) view.findViewById(ViewIds.party_name_1);
                LanguageFontTextView party1Val = (LanguageFontTextView) view.findViewById(ViewIds.party_value_1);
                LanguageFontTextView party2 = (LanguageFontTextView) view.findViewById(ViewIds.party_name_2);
                LanguageFontTextView party2Val = (LanguageFontTextView) view.findViewById(ViewIds.party_value_2);
                LanguageFontTextView party3 = (LanguageFontTextView) view.findViewById(ViewIds.party_name_3);
                LanguageFontTextView party3Val = (LanguageFontTextView) view.findViewById(ViewIds.party_value_3);
                LanguageFontTextView party4 = (LanguageFontTextView) view.findViewById(ViewIds.party_name_4);
                LanguageFontTextView party4Val = (LanguageFontTextView) view.findViewById(ViewIds.party_value_4);
                View horizontalDivider = view.findViewById(ViewIds.state_divider);
                horizontalDivider.setVisibility(View.VISIBLE);
                AllStateItem s = electionAllStateModel.getStates().get(i);
                setTextOrHide(stateName, s.getName(), false);
                // Current and total are shown in brackets; for example, current 12 and total 30
                // give "(12/30)".
                setTextOrHide(stateTotalCount, "(" + s.getCurrent() + "/" + s.getTotal() + ")", false);
                ArrayList<ElectionPartyModel> parties = s.getParties();
                int M = parties.size();
                if (M > 5) {
                    M = 5;
                }
                // only four party columns exist in the row layout
                for (int j = 0; j < M; j++) {
                    ElectionPartyModel p = parties.get(j);
                    if (j == 0) {
                        setTextOrHide(party1, p.getPartyName(), false);
                        // Only the value cell is highlighted, and only when the party is winning;
                        // the name cell always passes false.
                        setTextOrHide(party1Val, p.getCurrent(), p.isWinning());
                    }
                    if (j == 1) {
                        setTextOrHide(party2, p.getPartyName(), false);
                        setTextOrHide(party2Val, p.getCurrent(), p.isWinning());
                    }
                    if (j == 2) {
                        setTextOrHide(party3, p.getPartyName(), false);
                        setTextOrHide(party3Val, p.getCurrent(), p.isWinning());
                    }
                    if (j == 3) {
                        setTextOrHide(party4, p.getPartyName(), false);
                        setTextOrHide(party4Val, p.getCurrent(), p.isWinning());
                    }
                }
                // The row is attached only after all its cells are set, so a row that throws part
                // way through is never added.
                container.addView(view);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Rebuilds the container as a table for one state: a header row, up to six party rows in list
     * order, then the seat-total row. Any exception prints its trace and stops, keeping the rows
     * appended so far.
     */
    private void populateStates(LinearLayout container) {
        try {
            ElectionStateModel stateModel = (ElectionStateModel) data.getModel();
            int N = stateModel.getParties().size();
            if (N > 6) {
                N = 6;
            }
            // Clears earlier children so that calling this again does not stack a second table
            // under the first.
            container.removeAllViews();
            container.addView(createHeaderRow(container));
            for (int i = 0; i < N; i++) {
                ElectionPartyModel p = stateModel.getParties().get(i);
                container.addView(createPartyRow(container, p));
            }
            container.addView(createSeatInfoRow(container, stateModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the name, lead, win and current cells; lead is highlighted when the party is leading
     * and win when it is winning. Inflation happens outside the try, so only binding errors are
     * swallowed, and a partly bound row is still returned.
     */
    private View createPartyRow(LinearLayout container, ElectionPartyModel partyModel) {
        View row = inflater.inflate(ResourceIds.election_party_row, container, false);
        try {
            LanguageFontTextView partyName = (LanguageFontTextView) row.findViewById(ViewIds.party_name);
            LanguageFontTextView lead = (LanguageFontTextView) row.findViewById(ViewIds.party_lead);
            LanguageFontTextView win = (LanguageFontTextView) row.findViewById(ViewIds.party_win);
            LanguageFontTextView current = (LanguageFontTextView) row.findViewById(ViewIds.party_current);
            setTextOrHide(partyName, partyModel.getPartyName(), false);
            setTextOrHide(lead, partyModel.getLead(), partyModel.isLeading());
            setTextOrHide(win, partyModel.getWin(), partyModel.isWinning());
            setTextOrHide(current, partyModel.getCurrent(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }

    /**
     * Uses the same row layout as the header but hides its top border, so only the header row
     * carries that line. A null seat info throws inside the try, and the row comes back with the
     * layout's default texts.
     */
    private View createSeatInfoRow(LinearLayout container, ElectionStateModel model) {
        View row = inflater.inflate(ResourceIds.election_table_row, container, false);
        try {
            row.findViewById(ViewIds.row_top_border).setVisibility(View.GONE);
            LanguageFontTextView cola = (LanguageFontTextView) row.findViewById(ViewIds.row_title);
            LanguageFontTextView colb = (LanguageFontTextView) row.findViewById(ViewIds.row_lead);
            LanguageFontTextView colc = (LanguageFontTextView) row.findViewById(ViewIds.row_win);
            LanguageFontTextView cold = (LanguageFontTextView) row.findViewById(ViewIds.row_current);
            StateSeatInfo seatInfo = model.getSeatInfo();
            setTextOrHide(cola, seatInfo.getDisplay(), false);
            setTextOrHide(colb, seatInfo.getLead(), false);
            setTextOrHide(colc, seatInfo.getWin(), false);
            setTextOrHide(cold, seatInfo.getCurrent(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }

    /**
     * Column labels come from the ElectionItem itself (its title and three column names), not from
     * the state model.
     */
    private View createHeaderRow(LinearLayout container) {
        View row = inflater.inflate(ResourceIds.election_table_row, container, false);
        try {
            View topBorder = row.findViewById(ViewIds.row_top_border);
            topBorder.setVisibility(View.VISIBLE);
            LanguageFontTextView cola = (LanguageFontTextView) row.findViewById(ViewIds.row_title);
            LanguageFontTextView colb = (LanguageFontTextView) row.findViewById(ViewIds.row_lead);
            LanguageFontTextView colc = (LanguageFontTextView) row.findViewById(ViewIds.row_win);
            LanguageFontTextView cold = (LanguageFontTextView) row.findViewById(ViewIds.row_current);
            setTextOrHide(cola, data.getTitle(), false);
            setTextOrHide(colb, data.getColumnOne(), false);
            setTextOrHide(colc, data.getColumnTwo(), false);
            setTextOrHide(cold, data.getColumnThree(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }

    /**
     * Non-empty text is set and shown. Null or empty text makes the cell INVISIBLE rather than
     * GONE, so its space is kept and the columns stay aligned. The highlight colour is applied
     * only when the flag is true; otherwise the layout's colour is left as it is, which holds here
     * because every row is freshly inflated.
     */
    private void setTextOrHide(LanguageFontTextView cola, String title, boolean isWinning) {
        if (!TextUtils.isEmpty(title)) {
            cola.setText(title);
            cola.setVisibility(View.VISIBLE);
            if (isWinning) {
                int color = ResourcesCompat.getColor(getResources(), ColorIds.election_highlight, null);
                cola.setTextColor(color);
            }
        } else {
            cola.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * View type 1 shows the outer table header and adds state summary rows. Type 2 hides it
     * because populateStates adds its own header row. Any other type leaves the inflated layout
     * unfilled. Errors are printed and the root is still returned.
     */
    public View createView(ViewGroup container) {
        this.inflater = LayoutInflater.from(getContext());
        View root = inflater.inflate(ResourceIds.election_data_view, container, false);
        try {
            LinearLayout stateDataContainer = (LinearLayout) root.findViewById(ViewIds.state_data_container);
            View header = root.findViewById(ViewIds.table_header);
            if (data.getViewType() == 1) {
                header.setVisibility(View.VISIBLE);
                populateAllStates(stateDataContainer);
            } else if (data.getViewType() == 2) {
                header.setVisibility(View.GONE);
                populateStates(stateDataContainer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }
}
