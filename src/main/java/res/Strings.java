package res;

/**
 * String ids; each field equals the R value it names.
 */
public final class Strings {

    public static final int detailSectionId = R.string.detailSectionId;
    public static final int oem_name = R.string.oem_name;
    public static final int verifyOtp = R.string.verifyOtp;
}
