package androidx.browser.customtabs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Stand-in for the AndroidX browser library (androidx.browser:browser, not served here): opens a URL in the device's browser with a view intent. The look that its builder asks for
 * (toolbar colour, title, close icon) is kept but not passed on, as there is no tab service here.
 */
public final class CustomTabsIntent {
    public final Intent intent;
    final Integer toolbarColor;
    final boolean showTitle;
    final boolean urlBarHiding;
    final Bitmap closeButtonIcon;

    CustomTabsIntent(Builder builder) {
        intent = new Intent(Intent.ACTION_VIEW);
        toolbarColor = builder.toolbarColor;
        showTitle = builder.showTitle;
        urlBarHiding = builder.urlBarHiding;
        closeButtonIcon = builder.closeButtonIcon;
    }

    public void launchUrl(Context context, Uri url) {
        intent.setData(url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static final class Builder {
        private Integer toolbarColor;
        private boolean showTitle;
        private boolean urlBarHiding;
        private Bitmap closeButtonIcon;

        public Builder setToolbarColor(int color) {
            toolbarColor = color;
            return this;
        }

        public Builder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setUrlBarHidingEnabled(boolean enabled) {
            urlBarHiding = enabled;
            return this;
        }

        public Builder setCloseButtonIcon(Bitmap icon) {
            closeButtonIcon = icon;
            return this;
        }

        public CustomTabsIntent build() {
            return new CustomTabsIntent(this);
        }
    }
}
