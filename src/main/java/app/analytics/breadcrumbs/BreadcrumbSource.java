package app.analytics.breadcrumbs;

/**
 * Hands the breadcrumbs that it produces to the handler registered with it.
 */
public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler handler);
}
