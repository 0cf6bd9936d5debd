/*
 * Describes an ArticleElement carrying an ordered list of micro-app entries, a title, colour
 * strings for the title and a gradient, and optional publication information. Its builder requires
 * the list and the four strings, refuses null for each of them, and leaves publication information
 * optional.
 */
package com.fentatro.dorlavia.entity.articleShow.microapp;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElement;

import java.util.List;

public abstract class MicroAppResponse implements ArticleElement {

    public abstract List<MicroAppItem> getMicroAppItems();

    public abstract String getTitle();

    public abstract String getTitleColor();

    public abstract String getGradientStartColor();

    public abstract String getGradientEndColor();

    public abstract PublicationInformation getPublicationInformation();



    public static Builder builder(){
        // Every call starts a new builder with all fields unset, so nothing carries over from one
        // response to the next.
        return new AutoValue_MicroAppResponse.Builder();

    }

    public abstract static class Builder {

        public abstract Builder setMicroAppItems(List<MicroAppItem> value);

        public abstract Builder setTitle(String title);

        public abstract Builder setTitleColor(String value);

        public abstract Builder setGradientStartColor(String value);

        public abstract Builder setGradientEndColor(String value);

        public abstract Builder setPublicationInformation(PublicationInformation value);

        public abstract MicroAppResponse build();

    }
}
