/*
 * Supplies the FontSizeChange BehaviorSubject that ArticleShowComponent exposes through
 * getFontSizeChangeSubject, by delegating to ArticleShowModule.provideFontSizeChangeSubject.
 */
package app.di;

import com.fentatro.dorlavia.entity.articleShow.FontSizeChange;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no dependencies. get() asks the module for io.reactivex.subjects.BehaviorSubject.create() again each time, so sharing one
 * subject needs scoping outside this class.
 */
public final class FontSizeChangeSubjectFactory implements Factory<io.reactivex.subjects.BehaviorSubject<FontSizeChange>> {
  private final ArticleShowModule articleShowModule;

  public FontSizeChangeSubjectFactory(ArticleShowModule articleShowModule) {
    this.articleShowModule = articleShowModule;
  }

  public static FontSizeChangeSubjectFactory create(ArticleShowModule articleShowModule) {
    return new FontSizeChangeSubjectFactory(articleShowModule);
  }

  /**
   * Static form of get(). The module call it wraps always returns a new subject, so the null check
   * never fires for this binding.
   */
  public static io.reactivex.subjects.BehaviorSubject<FontSizeChange> proxyProvideFontSizeChangeSubject(
      ArticleShowModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFontSizeChangeSubject());
  }

  @Override
  public io.reactivex.subjects.BehaviorSubject<FontSizeChange> get() {
    return proxyProvideFontSizeChangeSubject(articleShowModule);
  }
}
