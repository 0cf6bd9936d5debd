/*
 * Turns a story photo entry into an immutable display element and resolves a bare photo id into a
 * full image URL using the configured photo URL template. createItem copies the title, id, story
 * title and optional load parameters across unchanged and rewrites only the image source.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.articleShow.ConfigurationData;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryPhotoViewItem;

@AutoValue
public abstract class ArticlePhotoViewItem implements ArticleElement {
    public abstract String getImageSrc() ;
    public abstract String getImageTitle() ;
    public abstract String getId() ;
    public abstract String getStoryTitle() ;
    /**
     * This is the only property that may be null; the story's load parameters are passed through
     * as they are.
     */
    @Nullable public abstract LoadDetailParameters getLoadDetailParameters() ;


    public static ArticlePhotoViewItem createItem(ConfigurationData configurationData ,
                                                  StoryPhotoViewItem storyItem)
    {

        // A value that already starts with "http" (which also covers "https") is kept, and
        // anything else is treated as a photo id. A null source skips the rewrite and then fails
        // at build, because imageSrc is required.
        String imageSrcUrl = storyItem.getImageSrc() ;
        if(imageSrcUrl!=null && !imageSrcUrl.startsWith("http"))
        {
            // Every occurrence of the <photoid> placeholder is replaced, so a template
            // "base/<photoid>/img" with id "123" becomes "base/123/img". A template without the
            // placeholder comes back unchanged.
            imageSrcUrl = configurationData.getUrls().getUrlPhoto()
                    .replace("<photoid>" ,imageSrcUrl) ;
        }

        return builder()
                .setImageSrc(imageSrcUrl)
                .setImageTitle(storyItem.getImageTitle())
                .setId(storyItem.getId())
                .setStoryTitle(storyItem.getStoryTitle())
                .setLoadDetailParameters(storyItem.getLoadDetailParameters())
                .build() ;
    }

    public static Builder builder() {
        return new AutoValue_ArticlePhotoViewItem.Builder();
    }


    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setImageSrc(String imageSrc) ;
        public abstract Builder setImageTitle(String title) ;
        public abstract Builder setId(String id) ;
        public abstract Builder setStoryTitle(String storyTitle) ;
        public abstract Builder setLoadDetailParameters(LoadDetailParameters loadDetailParameters) ;
        public abstract ArticlePhotoViewItem build() ;

    }
}
