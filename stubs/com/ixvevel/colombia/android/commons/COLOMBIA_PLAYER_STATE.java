package com.ixvevel.colombia.android.commons;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here): the states of its video ad player. */
public enum COLOMBIA_PLAYER_STATE {
    NULL, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, COMPLETED, ERROR, END
}
