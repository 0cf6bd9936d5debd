/*
 * Holds one summary string, stored as given with null allowed; release() is a no-op.
 */
package app.ads.model;

public class SummaryItem2 extends AdModelBase {

    private String summary;
    public SummaryItem2() {

    }


    public String getSummary() {
        return summary;
    }


    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public void release() {

    }
}
