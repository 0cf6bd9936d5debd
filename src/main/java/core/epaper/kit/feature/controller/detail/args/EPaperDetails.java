/*
 * An immutable value that can only be made through its Builder, because the constructor is private
 * and builder() is the only public way in. Each builder setter stores one field and returns the
 * same builder, so the setters can be chained in any order. build() then hands the builder to the
 * private constructor, which copies the four values. Any field that was never set stays null.
 */
package core.epaper.kit.feature.controller.detail.args;

import core.base.screen.state.FeaturedScreenState;
import lib.epaper.core.feature.entity.edition.EPaperEdition;

/**
 * What an edition's detail screen opens with: the edition and its state, main and sub edition.
 */
public class EPaperDetails extends FeaturedScreenState {
    private final String mainEdition;
    private final String subEdition;
    private final String stateName;
    private final EPaperEdition epaperEdition;

    /**
     * Reads the builder's fields at this moment, so later setter calls on that builder do not
     * change this object.
     */
    private EPaperDetails(Builder builder) {
        this.mainEdition = builder.mainEdition;
        this.subEdition = builder.subEdition;
        this.stateName = builder.stateName;
        this.epaperEdition = builder.epaperEdition;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getMainEdition() {
        return mainEdition;
    }

    public String getSubEdition() {
        return subEdition;
    }

    public String getStateName() {
        return stateName;
    }

    public EPaperEdition getEpaperEdition() {
        return epaperEdition;
    }

    public static class Builder {
        private String mainEdition;
        private String subEdition;
        private String stateName;
        private EPaperEdition epaperEdition;

        public Builder mainEdition(String mainEdition) {
            this.mainEdition = mainEdition;
            return this;
        }

        public Builder subEdition(String subEdition) {
            this.subEdition = subEdition;
            return this;
        }

        public Builder stateName(String stateName) {
            this.stateName = stateName;
            return this;
        }

        public Builder epaperEdition(EPaperEdition epaperEdition) {
            this.epaperEdition = epaperEdition;
            return this;
        }

        /**
         * Checks nothing, so every field may be null. The builder is not reset, so calling build()
         * again gives a new object with the builder's current values.
         */
        public EPaperDetails build() {
            return new EPaperDetails(this);
        }
    }
}
