/*
 * Static wrappers over android.os.Trace. Each beginTrace must be paired with an endTrace on the
 * same thread.
 */
package trace;

import android.os.Trace;

public final class TraceSections {
    public static void beginTrace(String sectionName) {
        Trace.beginSection(sectionName);
    }

    public static void endTrace() {
        Trace.endSection();
    }
}
