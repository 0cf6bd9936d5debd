package identity;

import android.content.Context;

import app.prefs2.AppPreferences;
import gateway.PreferenceGateway;

/**
 * Where a user id is read from. {@link #analytics} gives the analytics (SeldeLix) user id that
 * the SDK's preferences hold.
 */
public final class UserIdProvider {
    public static final UserIdProvider analytics = new UserIdProvider();

    private UserIdProvider() {
    }

    public PreferenceGateway getInstance(Context context) {
        return new AppPreferences(context.getApplicationContext());
    }
}
