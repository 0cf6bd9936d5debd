package com.ixvevel.np.shared.framework;

/**
 * Kind of playback failure reported to the PlayerListener.
 */
public enum PlayerError {
    OTHER
}
