/*
 * Runs each submitted command by posting it to a MainHandler bound to the given looper, so
 * commands run on that looper's thread.
 */
package app.concurrent;

import app.core.MainHandler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class HandlerExecutor implements Executor {
    private final Handler handler;

    public HandlerExecutor(Looper looper) {
        this.handler = new MainHandler(looper);
    }

    @Override
    public final void execute(Runnable command) {
        Handler handler = this.handler;
        handler.post(command);
    }
}
