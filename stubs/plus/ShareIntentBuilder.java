package plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the Google+ platform SDK's share intent builder, which no registry serves: it
 * builds a plain text share (the text, then the content url) that any app taking text can handle.
 */
public final class ShareIntentBuilder {

    private ShareIntentBuilder() {
    }

    public static final class Builder {
        private final Intent intent = new Intent(Intent.ACTION_SEND);
        private String text = "";
        private Uri contentUrl;

        public Builder(Context context) {
        }

        public Builder setType(String type) {
            intent.setType(type);
            return this;
        }

        public Builder setText(String text) {
            this.text = text == null ? "" : text;
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Intent build() {
            String shared = contentUrl == null ? text : (text + " " + contentUrl).trim();
            return intent.putExtra(Intent.EXTRA_TEXT, shared);
        }
    }
}
