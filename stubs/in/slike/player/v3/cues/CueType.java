package in.slike.player.v3.cues;

/** Stand-in for the Slike player SDK (in.slike.player, not served here): what a cue track of a stream carries. */
public enum CueType {
    CUEPOINT, SUBTITLE
}
