package codec;

import dagger.internal.Factory;

public final class HandleFactory implements Factory<UserProfileCodec> {
  public static HandleFactory getInstance() {
    return HandleHolder.getInstance() ;
  }

  public static UserProfileCodec createHandle() {
    return new UserProfileCodec() ;
  }

  @Override
  public UserProfileCodec get() {
    // Builds a new UserProfileCodec on every call; only the factory itself is shared.
    return createHandle() ;
  }

  private static final class HandleHolder {
    private static final HandleFactory instance = new HandleFactory() ;

    static HandleFactory getInstance() {
      return instance ;
    }
  }
}
