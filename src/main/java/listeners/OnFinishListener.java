package listeners;

/**
 * Told when the user is done with a widget, such as by tapping the election widget's dropdown.
 */
public interface OnFinishListener {
    void onFinish();
}
