package util;

import java.util.Collection;

public final class StringUtil {

    private StringUtil() {
    }

    /** Joins the items in iteration order, e.g. {"a=1", "b=2"} with "; " gives "a=1; b=2". */
    public static String join(Collection<String> items, String separator) {
        return String.join(separator, items);
    }
}
