package app.component;

/**
 * The graph that an activity hands its fragments through ComponentProvider.getComponent().
 */
public interface ActivityComponent {
}
