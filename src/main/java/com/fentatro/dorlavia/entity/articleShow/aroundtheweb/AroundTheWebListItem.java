package com.fentatro.dorlavia.entity.articleShow.aroundtheweb;

import com.google.auto.value.AutoValue;
import com.ixvevel.colombia.android.service.Item;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElement;

/**
 * One paid item of the around-the-web block, holding the ad item that the item view binds.
 */
@AutoValue
public abstract class AroundTheWebListItem implements ArticleElement {

    public abstract Item getAdItem();

    public static Builder builder() {
        return new AutoValue_AroundTheWebListItem.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setAdItem(Item adItem);

        public abstract AroundTheWebListItem build();
    }
}
