/*
 * Lets a thread block on a request's outcome. onResponse and onErrorResponse store the response or
 * the error under the object's monitor and wake waiters, and get waits in doGet until one arrives,
 * the request is cancelled, or the timeout runs out. setRequest must be called before cancel or
 * isCancelled can see the request. With no request set, cancel returns false and cancellation is
 * never reported.
 */
package app.image;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Listener of a request that a background thread waits on: get() blocks until the response or
 * the error is delivered, and throws an ExecutionException for the error.
 */
public class RequestFuture<T> implements Future<VolleyResponse<T>>,
        VolleyResponse.ResponseListener<T>, VolleyResponse.ErrorListener {

    /**
     * Set by setRequest; until then cancel does nothing and isCancelled is false.
     */
    private Request<?> request;
    private boolean resultReceived;
    private VolleyResponse<T> result;
    private VolleyError error;

    private RequestFuture() {
    }

    public static <E> RequestFuture<E> newFuture() {
        return new RequestFuture<>();
    }

    public void setRequest(Request<?> request) {
        this.request = request;
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (request == null || isDone()) {
            return false;
        }
        request.cancel();
        notifyAll();
        return true;
    }

    @Override
    public VolleyResponse<T> get() throws InterruptedException, ExecutionException {
        try {
            return doGet(null);
        } catch (TimeoutException e) {
            // With a null timeout doGet waits until isDone is true, so it cannot reach the timeout
            // branch; a TimeoutException here is wrapped as an AssertionError.
            throw new AssertionError(e);
        }
    }

    @Override
    public VolleyResponse<T> get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // The timeout is converted to milliseconds; for example 2 SECONDS becomes 2000.
        return doGet(TimeUnit.MILLISECONDS.convert(timeout, unit));
    }

    private synchronized VolleyResponse<T> doGet(Long timeoutMs)
            throws InterruptedException, ExecutionException, TimeoutException {
        if (timeoutMs == null) {
            while (!isDone()) {
                wait(0);
            }
        } else {
            // An absolute deadline lets an early wake-up wait only for the remainder: a 500 ms
            // wait woken after 200 ms waits 300 ms more.
            long end = System.currentTimeMillis() + timeoutMs;
            long left = timeoutMs;
            while (!isDone() && left > 0) {
                wait(left);
                left = end - System.currentTimeMillis();
            }
        }
        // The error is checked first, so a stored error wins over a received result or a
        // cancellation.
        if (error != null) {
            throw new ExecutionException(error);
        }
        // Cancellation without a result throws CancellationException; with neither a result nor a
        // cancellation, the loop ended because the time ran out.
        if (!resultReceived && isCancelled()) {
            throw new CancellationException();
        }
        if (!resultReceived) {
            throw new TimeoutException();
        }
        return result;
    }

    @Override
    public boolean isCancelled() {
        return request != null && request.isCanceled();
    }

    @Override
    public synchronized boolean isDone() {
        return resultReceived || error != null || isCancelled();
    }

    @Override
    public synchronized void onResponse(VolleyResponse<T> response, T result) {
        // The parsed result argument is ignored; get returns the whole response.
        resultReceived = true;
        this.result = response;
        notifyAll();
    }

    @Override
    public synchronized void onErrorResponse(VolleyError error) {
        this.error = error;
        notifyAll();
    }
}
