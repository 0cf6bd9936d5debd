package in.slike.player.v3core.livehandling;

/** Stand-in for the Slike player SDK (in.slike.player, not served here): where a live (or simulated live) stream stands: -1 before its start, 1 while on, 0 after its end. */
public class LiveStatusMDO {
    private final int status;
    private final long startTime;

    public LiveStatusMDO(int status, long startTime) {
        this.status = status;
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public long getStartTime() {
        return startTime;
    }
}
