package lib.epaper.core.feature.presenter.home.viewdata;

import com.fentatro.dorlavia.epaperutils.EPaperTab;

/**
 * A tab of the e-paper home: which screen it shows, its name, and whether it opens first.
 */
public class HomeTab {
    private final Info info;
    private final boolean selected;

    public HomeTab(EPaperTab tab, String name, boolean selected) {
        this.info = new Info(tab, name);
        this.selected = selected;
    }

    public Info getInfo() {
        return info;
    }

    public boolean isSelected() {
        return selected;
    }

    public static class Info {
        private final EPaperTab tab;
        private final String name;

        Info(EPaperTab tab, String name) {
            this.tab = tab;
            this.name = name;
        }

        public EPaperTab getTab() {
            return tab;
        }

        public String getName() {
            return name;
        }
    }
}
