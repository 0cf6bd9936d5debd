/*
 * Holds one language name with its texts and a list item; the item can be set but has no getter
 * here.
 */
package app.notification2;

import com.ixvevel.np.data.model.common.GenericListItem;

import java.util.ArrayList;

public class LanguageItem {
    ArrayList<CharSequence> texts;
    GenericListItem item;
    String language;

    public String getLanguage() {
        return this.language;
    }

    public ArrayList<CharSequence> getTexts() {
        return this.texts;
    }

    public void setItem(GenericListItem item) {
        this.item = item;
    }

    /**
     * Matching ignores case, so "Marathi" is stored as "hindi"; any other value, null included, is
     * kept as given.
     */
    public void setLanguage(String language) {
        // Marathi is served with the Hindi language
        if ("marathi".equalsIgnoreCase(language)) {
            language = "hindi";
        }
        this.language = language;
    }

    public void setTexts(ArrayList<CharSequence> texts) {
        this.texts = texts;
    }
}
