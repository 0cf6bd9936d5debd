/*
 * Article variant of the news prompt. It fills the shared prompt layout's message text and an
 * optional thumbnail, then lets NewsItemSnackbar wire the title and click handling.
 */
package prompt;

import android.text.TextUtils;
import android.view.View;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.sybezo.imageloader.imageview.TOIImageView;

import app.feed.ImageHelper;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

public class ArticleActionSnackbar extends NewsItemSnackbar {
    @Override
    public int getLayoutId() {
        return ResourceIds.newsPromptLayout;
    }

    @Override
    public void bindViews(View layoutView) {
        LanguageFontTextView textView = (LanguageFontTextView) layoutView.findViewById(ViewIds.messageText);
        TOIImageView imageView = (TOIImageView) layoutView.findViewById(ViewIds.promptImage);
        textView.setText(this.newsItem.getText());
        if (!TextUtils.isEmpty(this.newsItem.getCaption())) {
            // The caption is parsed as an integer language id. A caption that is not numeric
            // throws NumberFormatException while the views are bound.
            textView.setLanguage(Integer.parseInt(this.newsItem.getCaption()));
        }
        if (this.newsItem.getThumbnail() != null) {
            // The image view is shown only when the item has a thumbnail, but the picture loaded
            // is getImageData, not the thumbnail.
            imageView.setVisibility(View.VISIBLE);
            ImageHelper.setPlaceholderImage(imageView, 8);
            ImageHelper.loadImage(imageView, this.newsItem.getImageData());
        } else {
            imageView.setVisibility(View.GONE);
        }
        // Called last so the parent can set the title view and attach the close and content click
        // listeners.
        super.bindViews(layoutView);
    }

    @Override
    public String getActionName() {
        return "Article - Action";
    }
}
