/*
 * Lazily created process-wide singleton keeping a summed count and an active flag; activate sets
 * the flag, and reset clears both.
 */
package app.feed;

/**
 * Singleton holding a running count and an active flag.
 */
public class SessionCounter {
    private static SessionCounter instance;
    private int count;
    private boolean active;

    private SessionCounter() {
    }

    public static SessionCounter getInstance() {
        if (instance == null) {
            instance = new SessionCounter();
        }

        return instance;
    }

    public void add(int n) {
        // Adds n without bounds, so a negative n lowers the count and int overflow wraps.
        count += n;
    }

    public void reset() {
        count = 0;
        active = false;
    }

    public int getCount() {
        return count;
    }

    public boolean isActive() {
        return active;
    }

    public void activate() {
        this.active = true;
    }
}
