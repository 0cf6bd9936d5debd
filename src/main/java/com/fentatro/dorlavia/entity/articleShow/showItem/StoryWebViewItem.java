/*
 * Wraps one web URL string as a Story item. createResponse(webUrl) is shorthand for
 * builder().setWebUrl(webUrl).build(), and the URL is required and must be non-null.
 */
package com.fentatro.dorlavia.entity.articleShow.showItem;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class StoryWebViewItem implements Story {
    public static Builder builder() {
        return new AutoValue_StoryWebViewItem.Builder();
    }

    public abstract String getWebUrl();

    public static StoryWebViewItem createResponse(String webUrl) {
        return builder().setWebUrl(webUrl)
                .build();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setWebUrl(String webUrl);

        public abstract StoryWebViewItem build();
    }
}
