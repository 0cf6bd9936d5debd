/*
 * Runnable that, when run, fails its ExceptionTarget with a new TimeoutException that carries no
 * message.
 */
package app.tasks;

import java.util.concurrent.TimeoutException;

final class TimeoutNotifier implements Runnable {

    private final ExceptionTarget source;
    
    TimeoutNotifier(ExceptionTarget source) {
        this.source = source;
    }

    @Override
    public final void run() {
        TimeoutException timeoutException = new TimeoutException();
        source.setException(timeoutException);
    }
    
}
