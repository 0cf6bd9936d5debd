/*
 * Supplies the Boolean BehaviorSubject that ArticleShowComponent exposes through
 * getBooleanSubject, by delegating to ArticleShowModule.provideBooleanSubject.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no dependencies. Every get() calls io.reactivex.subjects.BehaviorSubject.create() through the module once more.
 */
public final class BooleanSubjectFactory implements Factory<io.reactivex.subjects.BehaviorSubject<Boolean>> {
  private final ArticleShowModule articleShowModule;

  public BooleanSubjectFactory(ArticleShowModule articleShowModule) {
    this.articleShowModule = articleShowModule;
  }

  public static BooleanSubjectFactory create(ArticleShowModule articleShowModule) {
    return new BooleanSubjectFactory(articleShowModule);
  }

  /**
   * Static form of get() that needs only a module instance; BehaviorSubject.create() never returns
   * null, so the check here does not fire.
   */
  public static io.reactivex.subjects.BehaviorSubject<Boolean> proxyProvideBooleanSubject(ArticleShowModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBooleanSubject());
  }

  @Override
  public io.reactivex.subjects.BehaviorSubject<Boolean> get() {
    return proxyProvideBooleanSubject(articleShowModule);
  }
}
