/*
 * Collects eleven string resource ids, each copied from the R.string entry of the same name; a
 * class of the same name exists in package res, so the import decides which one is used.
 */
package resources;

/**
 * String ids; each field equals the R value it names.
 */
public final class Strings {

    /**
     * Each value is only an id; the text comes from Context.getString or Resources, which resolve
     * it for the current locale.
     */
    public static final int email_or_mobile_placeholder = R.string.email_or_mobile_placeholder;
    public static final int email_placeholder = R.string.email_placeholder;
    public static final int mobile_placeholder = R.string.mobile_placeholder;
    public static final int sso_continue_as = R.string.sso_continue_as;
    public static final int sso_ok = R.string.sso_ok;
    public static final int sso_passkey_already_exists_on_device = R.string.sso_passkey_already_exists_on_device;
    public static final int sso_passkey_already_exists_on_device_msg = R.string.sso_passkey_already_exists_on_device_msg;
    public static final int sso_passkey_description = R.string.sso_passkey_description;
    public static final int sso_passkey_not_supported = R.string.sso_passkey_not_supported;
    public static final int sso_passkey_not_supported_on_device = R.string.sso_passkey_not_supported_on_device;
    public static final int sso_text_okay = R.string.sso_text_okay;
}
