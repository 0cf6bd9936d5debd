package login;

import app.home.ObjectHandoffHolder;
import app.user.UserProfile;

/**
 * Hands a signed-in profile on to the cross-walk screen, which reads it back by the id it is
 * started with.
 */
public final class SsoUtils {

    private SsoUtils() {
    }

    public static int getCrossWalkRequestCode(UserProfile profile) {
        return ObjectHandoffHolder.store(profile);
    }
}
