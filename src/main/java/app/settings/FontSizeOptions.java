package app.settings;

/**
 * Label positions 0, 1 and 2 match the stored font-size values.
 */
public class FontSizeOptions {

    public static final String[] fontSizeLabels = new String[] {
            "Small",
            "Normal",
            "Large",
    };

}
