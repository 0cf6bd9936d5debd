/*
 * Implements PlayerControlViewModel as an immutable value holding visibility, a ControlState and
 * two flags for whether next and previous videos are available. Instances come only from the
 * nested Builder: setters record values, build() checks that every property was supplied and then
 * calls the private constructor, and toBuilder() seeds a builder from an existing value so one
 * field can be changed and a new value built. equals, hashCode and toString all cover the same
 * four properties, so two values with matching fields are interchangeable as map keys or in
 * comparisons.
 */
package com.fentatro.dorlavia.presenter.player.video;

final class AutoValue_PlayerControlViewModel extends PlayerControlViewModel {
  private final boolean visible;
  /**
   * Never null in a built instance, because the constructor is private and only build() calls it,
   * after checking that controllerState is non-null.
   */
  private final ControlState controllerState;
  private final boolean nextVideoAvailable;
  private final boolean previousVideoAvailable;

  private AutoValue_PlayerControlViewModel(
      boolean visible,
      ControlState controllerState,
      boolean nextVideoAvailable,
      boolean previousVideoAvailable) {
    this.visible = visible;
    this.controllerState = controllerState;
    this.nextVideoAvailable = nextVideoAvailable;
    this.previousVideoAvailable = previousVideoAvailable;
  }

  @Override
  public boolean isVisible() {
    return visible;
  }

  @Override
  public ControlState getControllerState() {
    return controllerState;
  }

  @Override
  public boolean isNextVideoAvailable() {
    return nextVideoAvailable;
  }

  @Override
  public boolean isPreviousVideoAvailable() {
    return previousVideoAvailable;
  }

  @Override
  public String toString() {
    return "PlayerControlViewModel{"
        + "visible=" + visible + ", "
        + "controllerState=" + controllerState + ", "
        + "nextVideoAvailable=" + nextVideoAvailable + ", "
        + "previousVideoAvailable=" + previousVideoAvailable
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the getters against any PlayerControlViewModel, not just this class, so
    // another subclass holding the same four values is equal.
    if (o instanceof PlayerControlViewModel) {
      PlayerControlViewModel that = (PlayerControlViewModel) o;
      return (this.visible == that.isVisible())
           && (this.controllerState.equals(that.getControllerState()))
           && (this.nextVideoAvailable == that.isNextVideoAvailable())
           && (this.previousVideoAvailable == that.isPreviousVideoAvailable());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each property in turn by multiplying the running hash and XORing in the field's hash;
    // booleans contribute 1231 or 1237, the values Boolean.hashCode gives for true and false, so
    // equal values always hash alike.
    int h = 1;
    h *= 1000003;
    h ^= visible ? 1231 : 1237;
    h *= 1000003;
    h ^= controllerState.hashCode();
    h *= 1000003;
    h ^= nextVideoAvailable ? 1231 : 1237;
    h *= 1000003;
    h ^= previousVideoAvailable ? 1231 : 1237;
    return h;
  }

  @Override
  public PlayerControlViewModel.Builder toBuilder() {
    // The copied builder starts with every property marked as set, so calling build() on it
    // straight away yields a value equal to this one.
    return new Builder(this);
  }

  static final class Builder extends PlayerControlViewModel.Builder {
    private boolean visible;
    private ControlState controllerState;
    private boolean nextVideoAvailable;
    private boolean previousVideoAvailable;
    /**
     * Bit mask of which primitive properties were set: 1 for visible, 2 for nextVideoAvailable, 4
     * for previousVideoAvailable, and 7 means all three. Primitives need it because their default
     * false can't be told apart from an explicit false, while controllerState counts as set once
     * it is non-null.
     */
    private byte set$0;
    Builder() {
    }
    private Builder(PlayerControlViewModel source) {
      this.visible = source.isVisible();
      this.controllerState = source.getControllerState();
      this.nextVideoAvailable = source.isNextVideoAvailable();
      this.previousVideoAvailable = source.isPreviousVideoAvailable();
      set$0 = (byte) 7;
    }
    @Override
    public PlayerControlViewModel.Builder setVisible(boolean visible) {
      this.visible = visible;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public PlayerControlViewModel.Builder setControllerState(ControlState controllerState) {
      // Rejects null at the call, so a null fails here rather than later in build().
      if (controllerState == null) {
        throw new NullPointerException("Null controllerState");
      }
      this.controllerState = controllerState;
      return this;
    }
    @Override
    public PlayerControlViewModel.Builder setNextVideoAvailable(boolean nextVideoAvailable) {
      this.nextVideoAvailable = nextVideoAvailable;
      set$0 |= (byte) 2;
      return this;
    }
    @Override
    public PlayerControlViewModel.Builder setPreviousVideoAvailable(boolean previousVideoAvailable) {
      this.previousVideoAvailable = previousVideoAvailable;
      set$0 |= (byte) 4;
      return this;
    }
    @Override
    public PlayerControlViewModel build() {
      // Both checks must pass: all three bits set and a controllerState supplied.
      if (set$0 == (byte) 7
          && controllerState != null) {
        return new AutoValue_PlayerControlViewModel(
            this.visible,
            this.controllerState,
            this.nextVideoAvailable,
            this.previousVideoAvailable);
      }
      // Lists every missing property, not just the first. For example, after only setVisible(true)
      // and setControllerState(PLAY), set$0 is 1 and the message is "Missing required properties:
      // nextVideoAvailable previousVideoAvailable".
      StringBuilder missing = new StringBuilder();
      if ((set$0 & 1) == 0) {
        missing.append(" visible");
      }
      if (controllerState == null) {
        missing.append(" controllerState");
      }
      if ((set$0 & 2) == 0) {
        missing.append(" nextVideoAvailable");
      }
      if ((set$0 & 4) == 0) {
        missing.append(" previousVideoAvailable");
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }

}
