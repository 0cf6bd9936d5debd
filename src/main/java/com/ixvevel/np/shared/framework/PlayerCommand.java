/*
 * Integer codes for the commands the service reads from its intent extra. fromValue maps a code
 * back, and any code not listed, such as 9 or -1, becomes NONE.
 */
package com.ixvevel.np.shared.framework;

/**
 * Commands sent to TimesNewsMusicService under the extra "EXTRA_PLAYER_COMMAND".
 */
public enum PlayerCommand {
    NONE(0),
    PLAY(1),
    STOP(2),
    PAUSE(3),
    RESUME(4),
    PLAY_PAUSE(5),
    REMOVE_NOTIFICATION(6),
    UPDATE_NOTIFICATION(7),
    HANDLE_ERROR(8);

    private final int value;

    PlayerCommand(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static PlayerCommand fromValue(int value) {
        for (PlayerCommand command : values()) {
            if (command.value == value)
                return command;
        }
        return NONE;
    }
}
