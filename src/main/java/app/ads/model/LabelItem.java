/*
 * Holds one label string, stored as given with null allowed; release() is a no-op.
 */
package app.ads.model;

public class LabelItem extends AdModelBase {

    private String label;

    public LabelItem() {

    }


    public String getLabel() {
        return label;
    }


    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public void release() {

    }
}
