package resources;

/**
 * String ids; each field equals the R value it names.
 */
public final class StringIds {

    public static final int appScheme = R.string.appScheme;
    public static final int publicationName = R.string.publicationName;
}
