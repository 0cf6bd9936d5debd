package com.seldelix.library.notifications;

/**
 * Where an audio notification's MediaPlayer is in its preparation.
 */
enum PLAYER_STATE {
  UNINITIALIZED,
  INITIALIZING,
  INITIALIZED
}
