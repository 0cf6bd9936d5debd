package app.analytics.breadcrumbs;

/**
 * Takes one breadcrumb, a short text that is kept with the next crash report.
 */
public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
