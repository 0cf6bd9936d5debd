/*
 * Despite the class name, each of the thirteen constants is a layout id copied from the R.layout
 * entry with the same name, not a binding object.
 */
package resources;

/**
 * Layout ids; each field equals the R value it names.
 */
public final class BindingIds {

    /**
     * These are only ints and inflate nothing themselves; a caller still has to pass one to a
     * LayoutInflater or setContentView to get a view.
     */
    public static final int fragment_s_s_o_message_bottomsheet = R.layout.fragment_s_s_o_message_bottomsheet;
    public static final int sso_item_view_passkey_detail = R.layout.sso_item_view_passkey_detail;
    public static final int sso_passkey_delete_bottom_sheet = R.layout.sso_passkey_delete_bottom_sheet;
    public static final int activity_sso_login = R.layout.activity_sso_login;
    public static final int fragment_delete_passkey_bottomsheet = R.layout.fragment_delete_passkey_bottomsheet;
    public static final int fragment_sso_forgot_password = R.layout.fragment_sso_forgot_password;
    public static final int fragment_sso_forgot_password_success = R.layout.fragment_sso_forgot_password_success;
    public static final int sign_up_success = R.layout.sign_up_success;
    public static final int sso_bottom_sheet = R.layout.sso_bottom_sheet;
    public static final int sso_login = R.layout.sso_login;
    public static final int sso_passkey = R.layout.sso_passkey;
    public static final int passkey_info_sheet = R.layout.passkey_info_sheet;
    public static final int passkey_list = R.layout.passkey_list;
}
