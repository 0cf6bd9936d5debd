/*
 * Dagger factory for StringEventSubject. InstanceHolder builds the single factory on first access
 * through create, and each get yields a separate StringEventSubject.
 */
package app.events;

import dagger.internal.Factory;

public final class StringEventSubjectFactory implements Factory<StringEventSubject> {

  @Override
  public StringEventSubject get() {
    return newInstance();
  }

  public static StringEventSubjectFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StringEventSubject newInstance() {
    return new StringEventSubject();
  }

  private static final class InstanceHolder {
    private static final StringEventSubjectFactory INSTANCE = new StringEventSubjectFactory();
  }
}
