package app.di;

import com.fentatro.dorlavia.entity.articleShow.FontSizeChange;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no dependencies. get() asks the module for bd.a_2.S() again each time, so sharing one
 * subject needs scoping outside this class.
 */
public final class FontSizeChangeSubjectFactory implements Factory<bd.a_2<FontSizeChange>> {
  private final ArticleShowModule articleShowModule;

  public FontSizeChangeSubjectFactory(ArticleShowModule articleShowModule) {
    this.articleShowModule = articleShowModule;
  }

  public static FontSizeChangeSubjectFactory create(ArticleShowModule articleShowModule) {
    return new FontSizeChangeSubjectFactory(articleShowModule);
  }

  public static bd.a_2<FontSizeChange> proxyProvideFontSizeChangeSubject(
      ArticleShowModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFontSizeChangeSubject());
  }

  @Override
  public bd.a_2<FontSizeChange> get() {
    return proxyProvideFontSizeChangeSubject(articleShowModule);
  }
}
