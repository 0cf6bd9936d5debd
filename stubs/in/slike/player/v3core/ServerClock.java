package in.slike.player.v3core;

import android.content.Context;

/**
 * Stand-in for the Slike player SDK's server clock (in.slike.player, not served here): no time
 * server answers here, so the clock is the device's and a sync has nothing to fetch.
 */
public final class ServerClock {
    private static final ServerClock INSTANCE = new ServerClock();

    private ServerClock() {
    }

    public static ServerClock getInstance() {
        return INSTANCE;
    }

    public void sync(Context context) {
    }

    public long currentTimeMillis(Context context) {
        return System.currentTimeMillis();
    }
}
