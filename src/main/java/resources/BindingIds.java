package resources;

/**
 * Layout ids; each field equals the R value it names.
 */
public final class BindingIds {

    public static final int fragment_s_s_o_message_bottomsheet = R.layout.fragment_s_s_o_message_bottomsheet;
    public static final int sso_item_view_passkey_detail = R.layout.sso_item_view_passkey_detail;
    public static final int sso_passkey_delete_bottom_sheet = R.layout.sso_passkey_delete_bottom_sheet;
}
