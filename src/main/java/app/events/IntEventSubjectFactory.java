/*
 * Dagger factory for IntEventSubject. The factory itself is a lazily created singleton through
 * InstanceHolder, while get returns a new subject each time.
 */
package app.events;

import dagger.internal.Factory;

public final class IntEventSubjectFactory implements Factory<IntEventSubject> {

  @Override
  public IntEventSubject get() {
    return newInstance();
  }

  public static IntEventSubjectFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IntEventSubject newInstance() {
    return new IntEventSubject();
  }

  private static final class InstanceHolder {
    private static final IntEventSubjectFactory INSTANCE = new IntEventSubjectFactory();
  }
}
