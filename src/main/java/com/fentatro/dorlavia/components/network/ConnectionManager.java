/*
 * Connectivity contract: a stream of ConnectionInfo changes, a synchronous connected check, and an
 * enum of connection types.
 */
package com.fentatro.dorlavia.components.network;

import io.reactivex.Observable;

public interface ConnectionManager {
  Observable<ConnectionInfo> observeNetworkChanges();

  boolean isConnected();

  enum ConnectionType {
    TYPE_UNKNWON,
    TYPE_OFFLINE,
    TYPE_WIFI,
    TYPE_MOBILE
  }
}
