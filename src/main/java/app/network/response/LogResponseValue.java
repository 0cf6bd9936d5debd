/*
 * Immutable implementation of LogResponse that stores a single wait time in milliseconds.
 */
package app.network.response;

final class LogResponseValue extends LogResponse {
    private final long waitMillis;

    LogResponseValue(long waitMillis) {
        this.waitMillis = waitMillis;
    }

    @Override
    public long getNextRequestWaitMillis() {
        return waitMillis;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Equality accepts any LogResponse and compares only the wait value, read through the
        // getter.
        if (other instanceof LogResponse) {
            LogResponse that = (LogResponse) other;
            return this.waitMillis == that.getNextRequestWaitMillis();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the high and low 32 bits of the long together, then XORs in a fixed constant.
        return (int) ((waitMillis >>> 32) ^ waitMillis) ^ 0xf4243;
    }

    @Override
    public String toString() {
        return "LogResponse{" + "nextRequestWaitMillis=" + waitMillis + "}";
    }
}
