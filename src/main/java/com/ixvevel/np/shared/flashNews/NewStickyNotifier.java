package com.ixvevel.np.shared.flashNews;

import android.app.Service;

import androidx.core.app.NotificationCompat;

/**
 * The flash card of the new UI ("key_new_ui_sticky_news_enabled"): the whole story text and its
 * place in the list, e.g. "2/5".
 */
class NewStickyNotifier extends StickyNotifier {

    NewStickyNotifier(Service service) {
        super(service);
    }

    @Override
    protected void applyContent(NotificationCompat.Builder builder, CharSequence title, CharSequence text) {
        builder.setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        if (getCount() > 0) {
            builder.setSubText((getIndex() + 1) + "/" + getCount());
        }
    }
}
