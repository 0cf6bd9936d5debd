package androidx.media3.session;

import android.app.PendingIntent;
import android.content.Context;

import androidx.media3.common.Player;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the media session that shows a player to the system and to controllers (none connects here). */
public final class MediaSession {
    private final Context context;
    private final String id;
    private Player player;
    private PendingIntent sessionActivity;
    private boolean released;

    private MediaSession(Context context, String id, Player player, PendingIntent sessionActivity) {
        this.context = context;
        this.id = id;
        this.player = player;
        this.sessionActivity = sessionActivity;
    }

    /**
     * Takes a null player, unlike Media3, which rejects it; here only a released session throws.
     */
    public void setPlayer(Player player) {
        if (released) {
            throw new IllegalStateException("Session " + id + " is released");
        }
        this.player = player;
    }

    public void release() {
        released = true;
        player = null;
    }

    public static final class Builder {
        private final Context context;
        private final Player player;
        private String id = "";
        private PendingIntent sessionActivity;

        public Builder(Context context, Player player) {
            this.context = context;
            this.player = player;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setSessionActivity(PendingIntent sessionActivity) {
            this.sessionActivity = sessionActivity;
            return this;
        }

        /**
         * No duplicate-id check here, unlike Media3's build, which throws for an id already in
         * use.
         */
        public MediaSession build() {
            return new MediaSession(context, id, player, sessionActivity);
        }
    }
}
