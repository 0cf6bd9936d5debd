/*
 * A lazily created singleton that wraps one Android TimingLogger, tagged "slv3timing", to time
 * named steps. Callers add splits, and finishSplit adds a last split and then dumps. restart dumps
 * what was gathered and resets with a new label.
 */
package app.player;

import android.util.TimingLogger;

public final class Slv3Timer {
    private TimingLogger timingLogger = null;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile Slv3Timer instance = null;

    private Slv3Timer() {
        // Refuses construction once an instance exists, so only getInstance creates one.
        if (instance != null) {
            throw new RuntimeException("Use get() method to get the single instance of this class.");
        } else {
            timingLogger = new TimingLogger("slv3timing", "SLV3");
        }
    }

    public static Slv3Timer getInstance() {
        if (instance == null) {
            synchronized (Slv3Timer.class) {
                if (instance == null) {
                    instance = new Slv3Timer();
                }
            }
        }
        return instance;
    }

    public void addSplit(String splitName) {
        timingLogger.addSplit(splitName);
    }

    public void finishSplit(String splitName) {
        timingLogger.addSplit(splitName);
        // TimingLogger writes only when its tag is loggable at VERBOSE, so a dump may produce no
        // output.
        timingLogger.dumpToLog();
    }

    public void restart(String label, String splitName) {
        timingLogger.dumpToLog();
        timingLogger.reset(label, splitName);
    }
}
