/*
 * Value object for one edition. The id and the state, main edition and sub edition names are fixed
 * at construction. Date, url and position can only be set through Builder, which calls the
 * constructor and then writes those three fields directly.
 */
package lib.epaper.core.feature.entity.edition;

import java.io.Serializable;

/**
 * One e-paper edition: its id and where it stands in the state / main edition / sub edition choice.
 * It travels in intents ("epaperId"), so it is Serializable.
 */
public class EPaperEdition implements Serializable {

    private final String id;
    private final String stateName;
    private final String mainEdition;
    private final String subEdition;
    /**
     * Not final, so build() can assign them after construction; editions made with the constructor
     * keep null here and 0 for position.
     */
    private String date;
    private String url;
    private int position;

    /**
     * No argument is checked; an edition made here has no date or url and position 0.
     */
    public EPaperEdition(String id, String stateName, String mainEdition, String subEdition) {
        this.id = id;
        this.stateName = stateName;
        this.mainEdition = mainEdition;
        this.subEdition = subEdition;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getId() {
        return id;
    }

    public String getStateName() {
        return stateName;
    }

    public String getMainEdition() {
        return mainEdition;
    }

    public String getSubEdition() {
        return subEdition;
    }

    public String getDate() {
        return date;
    }

    public String getUrl() {
        return url;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Builder fields start as null and 0, so any setter left uncalled passes that default into the
     * built edition; nothing is validated.
     */
    public static class Builder {
        private String id;
        private String stateName;
        private String mainEdition;
        private String subEdition;
        private String date;
        private String url;
        private int position;

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder stateName(String stateName) {
            this.stateName = stateName;
            return this;
        }

        public Builder mainEdition(String mainEdition) {
            this.mainEdition = mainEdition;
            return this;
        }

        public Builder subEdition(String subEdition) {
            this.subEdition = subEdition;
            return this;
        }

        public Builder date(String date) {
            this.date = date;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder position(int position) {
            this.position = position;
            return this;
        }

        /**
         * Each call creates a new edition from the builder's current values, so one builder can
         * make several editions, each reflecting the setters called before it.
         */
        public EPaperEdition build() {
            EPaperEdition edition = new EPaperEdition(id, stateName, mainEdition, subEdition);
            edition.date = date;
            edition.url = url;
            edition.position = position;
            return edition;
        }
    }
}
