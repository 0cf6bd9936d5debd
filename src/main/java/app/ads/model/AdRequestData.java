/*
 * Mutable holder for an ad request's enabled flag, ad type, slot index and title. Each value is
 * set through its own setter and stored as given, with no checks on range or null. The getters
 * cover the title, slot index and ad type, and release() does nothing.
 */
package app.ads.model;

public class AdRequestData extends AdModelBase {
    private boolean enabled;
    private int adType, slotIndex;
    private String title;

    public AdRequestData() {

    }

    public String getTitle() {
        return title;
    }

    public int getSlotIndex() {
        return slotIndex;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    /**
     * There is nothing to free here, so this implementation leaves the fields untouched.
     */
    @Override
    public void release() {

    }

    public int getAdType() {
        return adType;
    }
}
