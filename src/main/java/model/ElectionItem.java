package model;

import com.ixvevel.np.data.model.election.ElectionAllStateModel;
import com.ixvevel.np.data.model.election.ElectionStateModel;

/**
 * One tab of the election widget: the all-states summary or one state, with the captions of its
 * table's columns.
 */
public class ElectionItem {

    public static final int VIEW_TYPE_ALL_STATES = 1;
    public static final int VIEW_TYPE_STATE = 2;

    private Object data;
    private String deepLink;
    private String allianceTitle;
    private String leadTitle;
    private String winTitle;
    private String totalTitle;

    public void setData(Object data) {
        this.data = data;
    }

    /** The ElectionAllStateModel or ElectionStateModel given to setData. */
    public Object getModel() {
        return data;
    }

    /** 1 for the all-states summary, 2 for one state, 0 for anything else. */
    public int getViewType() {
        if (data instanceof ElectionAllStateModel) {
            return VIEW_TYPE_ALL_STATES;
        }
        return data instanceof ElectionStateModel ? VIEW_TYPE_STATE : 0;
    }

    /** The tab's title: the model's display name. */
    public String getPageTitle() {
        if (data instanceof ElectionAllStateModel) {
            return ((ElectionAllStateModel) data).getDisplayName();
        }
        return data instanceof ElectionStateModel ? ((ElectionStateModel) data).getDisplayName() : null;
    }

    /** The model's English name, which analytics events carry. */
    public String getStateCode() {
        if (data instanceof ElectionAllStateModel) {
            return ((ElectionAllStateModel) data).getEnglishDisplayName();
        }
        return data instanceof ElectionStateModel ? ((ElectionStateModel) data).getEnglishDisplayName() : null;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setAllianceTitle(String allianceTitle) {
        this.allianceTitle = allianceTitle;
    }

    public void setLeadTitle(String leadTitle) {
        this.leadTitle = leadTitle;
    }

    public void setWinTitle(String winTitle) {
        this.winTitle = winTitle;
    }

    public void setTotalTitle(String totalTitle) {
        this.totalTitle = totalTitle;
    }

    /** Caption of the first column: the alliance. */
    public String getTitle() {
        return allianceTitle;
    }

    /** Caption of the leading-seats column. */
    public String getColumnOne() {
        return leadTitle;
    }

    /** Caption of the won-seats column. */
    public String getColumnTwo() {
        return winTitle;
    }

    /** Caption of the total column. */
    public String getColumnThree() {
        return totalTitle;
    }
}
