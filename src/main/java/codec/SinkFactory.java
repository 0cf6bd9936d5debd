package codec;

import dagger.internal.Factory;

public final class SinkFactory implements Factory<SeldeLixEventEncoder> {
  public static SinkFactory create() {
    return SinkHolder.getInstance() ;
  }

  public static SeldeLixEventEncoder createSink() {
    return new SeldeLixEventEncoder() ;
  }

  @Override
  public SeldeLixEventEncoder get() {
    // Builds a new SeldeLixEventEncoder on every call; only the factory is shared.
    return createSink() ;
  }

  private static final class SinkHolder {
    private static final SinkFactory instance = new SinkFactory() ;

    static SinkFactory getInstance() {
      return instance ;
    }
  }
}
