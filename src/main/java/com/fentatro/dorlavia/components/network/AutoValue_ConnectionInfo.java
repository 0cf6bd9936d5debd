/*
 * Immutable implementation of ConnectionInfo, built only through the nested Builder. The Builder
 * requires connectedToInternet and type, while name may stay null. equals accepts any
 * ConnectionInfo and compares the three values through their accessors. hashCode mixes the same
 * three values, so equal objects always hash alike.
 */
package com.fentatro.dorlavia.components.network;

final class AutoValue_ConnectionInfo extends ConnectionInfo {

  private final boolean connectedToInternet;
  private final int type;
  private final String name;

  private AutoValue_ConnectionInfo(
      final boolean connectedToInternet,
      final int type,
      final String name) {
    this.connectedToInternet = connectedToInternet;
    this.type = type;
    this.name = name;
  }

  @Override public boolean connectedToInternet() {
    return connectedToInternet;
  }
  @Override public int type() {
    return type;
  }
  @Override public String name() {
    return name;
  }
  @Override public String toString() {
    return "ConnectionInfo{"
        + "connectedToInternet=" + connectedToInternet + ", "
        + "type=" + type + ", "
        + "name=" + name
        + "}";
  }
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any ConnectionInfo subclass through its accessors, not only this class, so
    // values from other implementations can be equal to this one.
    if (o instanceof ConnectionInfo) {
      ConnectionInfo that = (ConnectionInfo) o;
      return (this.connectedToInternet == that.connectedToInternet())
          && (this.type == that.type())
          && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()));
    }
    return false;
  }
  @Override public int hashCode() {
    // Each value is folded in by multiplying by 1000003 and then XOR-ing its hash. The boolean
    // uses 1231 for true and 1237 for false, the same codes Boolean.hashCode returns, and a null
    // name adds 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= connectedToInternet ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= type;
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    return h$;
  }

  static final class Builder extends ConnectionInfo.Builder {
    private boolean connectedToInternet;
    private int type;
    private String name;
    // Bit 1: connectedToInternet set, bit 2: type set
    private byte set$0;
    Builder() {
    }
    @Override
    public ConnectionInfo.Builder setConnectedToInternet(boolean connectedToInternet) {
      this.connectedToInternet = connectedToInternet;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public ConnectionInfo.Builder setType(int type) {
      this.type = type;
      set$0 |= (byte) 2;
      return this;
    }
    @Override
    public ConnectionInfo.Builder setName(String name) {
      // name has no bit in set$0, so leaving it unset is allowed and build() passes null.
      this.name = name;
      return this;
    }
    @Override
    public ConnectionInfo build() {
      // 3 means both required bits are set. For example, set$0 == 1 (only connectedToInternet set)
      // throws with "Missing required properties: type".
      if (set$0 != 3) {
        StringBuilder missing = new StringBuilder();
        if ((set$0 & 1) == 0) {
          missing.append(" connectedToInternet");
        }
        if ((set$0 & 2) == 0) {
          missing.append(" type");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ConnectionInfo(
          this.connectedToInternet,
          this.type,
          this.name);
    }
  }

}
