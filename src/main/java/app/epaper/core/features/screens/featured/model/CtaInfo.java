package app.epaper.core.features.screens.featured.model;

/**
 * The texts of an edition row's two action buttons; an empty text hides its button.
 */
public class CtaInfo {
    private String leftText;
    private String rightText;

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }
}
