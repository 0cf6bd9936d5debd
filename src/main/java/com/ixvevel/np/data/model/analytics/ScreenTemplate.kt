/*
 * Maps screen-template strings to enum constants, falling back to CUSTOM when no constant matches.
 */
package com.ixvevel.np.data.model.analytics

/**
 * value is a var so that fromTemplate can overwrite CUSTOM's string. Enum constants are
 * singletons, so that change is seen by every holder of CUSTOM.
 */
enum class ScreenTemplate(var value: String) {
    LANGUAGE_SELECTION("language_selection"),
    PUBLICATION_SELECTION("publication_selection"),
    LISTING("listing"),
    ARTICLE_SHOW("article_show"),
    PHOTO_STORY("photo_story"),
    LIVE_BLOG_SHOW("live_blog_show"),
    PHOTO_SHOW("photo_show"),
    VIDEO_SHOW("video_show"),
    LOGIN("login"),
    WEBVIEW("webview"),
    OTHERS("others"),
    CURATED_ITEM_SELECTION("curated_item_selection"),
    USER_ACCOUNT("user_account"),
    EXPLORE("explore"),
    BRIEF("brief"),
    CUSTOM("others"),
    ;

    companion object {
        @JvmStatic
        fun from(s: String) = fromTemplate(s)
        fun fromTemplate(template: String): ScreenTemplate {
            values().forEach {
                if (it.value == template) {
                    return it
                }
            }
            // Example: fromTemplate("home") returns CUSTOM with value "home". The search runs in
            // declaration order, so "others" always matches OTHERS before CUSTOM.
            val screenTemplate = CUSTOM
            screenTemplate.value = template
            return screenTemplate
        }
    }
}
