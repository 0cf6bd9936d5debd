/*
 * Copies six string resource ids of app.R for passkey and sign-in messages into constants of this
 * package; each gets its value when the class is initialised.
 */
package x6;

import app.R;

/**
 * String ids; each field equals the R value it names.
 */
public final class Strings {

    public static final int passkeyExistsMessage = R.string.passkeyExistsMessage;
    public static final int passkeyExistsTitle = R.string.passkeyExistsTitle;
    public static final int sso_ok = R.string.sso_ok;
    public static final int sso_passkey_not_supported = R.string.sso_passkey_not_supported;
    public static final int sso_passkey_not_supported_on_device = R.string.sso_passkey_not_supported_on_device;
    public static final int sso_text_okay = R.string.sso_text_okay;
}
