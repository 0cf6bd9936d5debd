/*
 * Task backed by its own TaskSource. Completion state is read from the source, and listeners are
 * attached through a ListenerAdapter on AdUtils.directExecutor. setNullResult completes the task
 * with null through trySetResult.
 */
package app.tasks;

final class PendingTask extends TaskImpl {

    private final TaskSource taskSource;

    PendingTask() {
        this.taskSource = new TaskSource();
    }

    @Override
    public final boolean isComplete() {
        return this.taskSource.isComplete();
    }

    @Override
    public final TaskImpl addOnCompleteListener(OnCompleteListener listener) {
        ListenerAdapter completeListener = new ListenerAdapter(this, listener);
        this.taskSource.addOnCompleteListener(AdUtils.directExecutor, completeListener);
        return this;
    }

    public final void setNullResult() {
        this.taskSource.trySetResult(null);
    }
}
