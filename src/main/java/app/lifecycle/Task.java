package app.lifecycle;

public interface Task {

    /**
    * Callback that a component runs once it is ready.
    */

    void execute();
}
