package app.host;

import app.component.ActivityComponent;

/**
 * An activity that holds the component its fragments take their dependencies from.
 */
public interface ComponentProvider {
    ActivityComponent getComponent();
}
