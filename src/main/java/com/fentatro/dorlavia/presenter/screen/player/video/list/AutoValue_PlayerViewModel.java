/*
 * Immutable value implementation of PlayerViewModel: the private constructor sets two final fields
 * once, equals and hashCode compare by value, and the nested Builder is the only way to create an
 * instance and will not build until showPlayer has been set.
 */
package com.fentatro.dorlavia.presenter.screen.player.video.list;

import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;

final class AutoValue_PlayerViewModel extends PlayerViewModel {

  private final boolean showPlayer;
  private final VideoPlayerItem videoItem;

  private AutoValue_PlayerViewModel(
      boolean showPlayer,
      VideoPlayerItem videoItem) {
    this.showPlayer = showPlayer;
    this.videoItem = videoItem;
  }

  @Override
  public boolean isShowPlayer() {
    return showPlayer;
  }

  @Override
  public VideoPlayerItem getVideoItem() {
    return videoItem;
  }

  @Override
  public String toString() {
    return "PlayerViewModel{"
        + "showPlayer=" + showPlayer + ", "
        + "videoItem=" + videoItem
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any PlayerViewModel and compares it through its getters, so an instance of another
    // subclass holding equal values is equal too.
    if (o instanceof PlayerViewModel) {
      PlayerViewModel that = (PlayerViewModel) o;
      return (this.showPlayer == that.isShowPlayer())
           && ((this.videoItem == null) ? (that.getVideoItem() == null) : this.videoItem.equals(that.getVideoItem()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the fields like Boolean.hashCode and Objects.hashCode: with showPlayer true, 1 *
    // 1000003 = 1000003, and XOR 1231 gives 1001100; the next multiply wraps around int, and a
    // null videoItem adds XOR 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= showPlayer ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (videoItem == null) ? 0 : this.videoItem.hashCode();
    return h$;
  }

  static final class Builder extends PlayerViewModel.Builder {
    private boolean showPlayer;
    private VideoPlayerItem videoItem;
    /**
     * Bit 1 records that setShowPlayer was called, because a plain boolean cannot show whether it
     * was set; videoItem has no bit and may stay null.
     */
    private byte setFlags;
    @Override
    public PlayerViewModel.Builder setShowPlayer(boolean showPlayer) {
      this.showPlayer = showPlayer;
      setFlags |= 1;
      return this;
    }
    @Override
    public PlayerViewModel.Builder setVideoItem(VideoPlayerItem videoItem) {
      this.videoItem = videoItem;
      return this;
    }
    @Override
    public PlayerViewModel build() {
      // There is only one required property, so any value other than 1 means showPlayer was never
      // set, and the message reads "Missing required properties: showPlayer".
      if (setFlags != 1) {
        StringBuilder missing = new StringBuilder();
        if ((setFlags & 1) == 0) {
          missing.append(" showPlayer");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PlayerViewModel(
          this.showPlayer,
          this.videoItem);
    }
  }

}
