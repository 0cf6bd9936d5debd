package codec;

import dagger.internal.Factory;

public final class SinkFactory implements Factory<EventEncoder> {
  public static SinkFactory getInstance() {
    return SinkHolder.getInstance() ;
  }

  public static EventEncoder createSink() {
    return new EventEncoder() ;
  }

  @Override
  public EventEncoder get() {
    // Builds a new EventEncoder on every call; only the factory is shared.
    return createSink() ;
  }

  private static final class SinkHolder {
    private static final SinkFactory instance = new SinkFactory() ;

    static SinkFactory getInstance() {
      return instance ;
    }
  }
}
