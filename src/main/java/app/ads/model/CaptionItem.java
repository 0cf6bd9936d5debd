/*
 * Holds a single caption string, stored as given with null allowed; release() does nothing.
 */
package app.ads.model;

public class CaptionItem extends AdModelBase {

    private String caption;

    public CaptionItem() {

    }


    public String getCaption() {
        return caption;
    }


    public void setCaption(String caption) {
        this.caption = caption;
    }

    @Override
    public void release() {

    }
}
