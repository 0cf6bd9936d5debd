/*
 * Abstract value type describing a connection: whether the internet is reachable, an int type and
 * a name. Instances come from builder(), whose build() insists on the first two values.
 */
package com.fentatro.dorlavia.components.network;

public abstract class ConnectionInfo {

  public abstract boolean connectedToInternet();

  public abstract int type();

  public abstract String name();

  public static ConnectionInfo.Builder builder() {
    return new AutoValue_ConnectionInfo.Builder();
  }

  public static abstract class Builder {

    public abstract ConnectionInfo.Builder setConnectedToInternet(boolean connectedToInternet);

    public abstract ConnectionInfo.Builder setType(int type);

    public abstract ConnectionInfo.Builder setName(String name);

    public abstract ConnectionInfo build();
  }
}
