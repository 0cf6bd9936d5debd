package com.fentatro.dorlavia.components.network;

import Lc.e_2;

public interface ConnectionManager {
  e_2<ConnectionInfo> observeNetworkChanges();

  boolean isConnected();

  /**
   * ConnectionInfo.type holds an int rather than one of these constants.
   */
  enum ConnectionType {
    TYPE_UNKNWON,
    TYPE_OFFLINE,
    TYPE_WIFI,
    TYPE_MOBILE
  }
}
