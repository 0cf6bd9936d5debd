package com.ixvevel.np.shared.flashNews;

import android.app.Service;

import androidx.core.app.NotificationCompat;

/**
 * The flash card in its first form: the title and one line of the story.
 */
class LegacyStickyNotifier extends StickyNotifier {

    LegacyStickyNotifier(Service service) {
        super(service);
    }

    @Override
    protected void applyContent(NotificationCompat.Builder builder, CharSequence title, CharSequence text) {
        builder.setContentTitle(title).setContentText(text);
    }
}
