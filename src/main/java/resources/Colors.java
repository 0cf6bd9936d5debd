package resources;

/**
 * Colour ids; each field equals the R value it names.
 */
public final class Colors {

    public static final int sso_error = R.color.sso_error;
    public static final int sso_error_global = R.color.sso_error_global;
    public static final int sso_text = R.color.sso_text;
    public static final int sso_text_global = R.color.sso_text_global;
}
