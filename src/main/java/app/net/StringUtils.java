/*
 * Static string helpers: tilde-joined composite keys, null-or-empty checks, delimited joining, a
 * 64-bit hash over several strings and date parsing.
 */
package app.net;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

public class StringUtils {
    /**
     * A process-wide counter starting at 1; AtomicLong keeps increments consistent across threads.
     */
    public static final AtomicLong idCounter = new AtomicLong(1L);

    public static String  buildKey(Long responseId, Integer itemIndex, String size) {
        if( !allNonNull(responseId,itemIndex,size)) return null;
            // For example responseId 42, itemIndex 3 and size "300x250" give "42~3~300x250"; the
            // result is null if any part is null.
            return responseId + "~" + itemIndex + "~" + size;
    }

    public static boolean allNonNull(Long responseId,Integer itemIndex,String size) {
        if (responseId == null || itemIndex == null || size == null) return false;
        else return true;

    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }


    public static String joinNonEmpty(Collection<String> values, String delimiter) {
        if (values == null || values.isEmpty()) return "";
        Iterator<String> iterator = values.iterator();
        // Remove those values which are not valid
        while (iterator.hasNext()) {
            // Empty and null entries are removed from the caller's own collection, not from a
            // copy.
            if (StringUtils.isEmpty(iterator.next())) {
                iterator.remove();
            }
        }
        if (values.isEmpty()) return "";
        iterator = values.iterator();
        // The first remaining value seeds the builder, so the delimiter only goes between values.
        StringBuilder sb = new StringBuilder(iterator.next().toString());
        while (iterator.hasNext()) {
            String value = iterator.next();
            if (value != null) {
                sb.append(delimiter);
                sb.append(value);
            }
        }
        return sb.toString();

    }

    /**
     * Fast non-cryptographic hash (FNV-1a)
     */
    public static String hashStrings(String[] strings) {
        final long FNV_PRIME = 1099511628211L;
        long hash = 0xcbf29ce484222325L;
        for (String str : strings) {
            if (!isEmpty(str)) {
                // Mixes in each string's 32-bit hashCode rather than its characters; the int is
                // sign-extended to long before the XOR, and the multiply wraps on overflow, so the
                // decimal result may be negative.
                hash ^= str.hashCode();
                hash *= FNV_PRIME;
            }
        }
        return String.valueOf(hash);
    }
    public static Date parseDate(String strDate) {
        if (StringUtils.isEmpty(strDate)) {
            return null;
        }
        try {
            // A new formatter is made on each call; it uses the default time zone, and any parse
            // failure returns null.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return sdf.parse(strDate);
        } catch (Exception e) {
        }

        return null;
    }

}
