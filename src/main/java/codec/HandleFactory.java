package codec;

import dagger.internal.Factory;

public final class HandleFactory implements Factory<SeldeLixUserProfileCodec> {
  public static HandleFactory create() {
    return HandleHolder.getInstance() ;
  }

  public static SeldeLixUserProfileCodec createHandle() {
    return new SeldeLixUserProfileCodec() ;
  }

  @Override
  public SeldeLixUserProfileCodec get() {
    // Builds a new SeldeLixUserProfileCodec on every call; only the factory itself is shared.
    return createHandle() ;
  }

  private static final class HandleHolder {
    private static final HandleFactory instance = new HandleFactory() ;

    static HandleFactory getInstance() {
      return instance ;
    }
  }
}
