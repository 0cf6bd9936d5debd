/*
 * Calls PackageValidator.checkProviderHash from the main thread for an unknown package and expects
 * false. It then waits for the background fetch that the call starts to end, and checks that the
 * failed fetch leaves syncRunning false. The wrapped context records the first non-main thread
 * that asks for SharedPreferences and takes it as the fetch thread, so the test can wait for it
 * and join it.
 */
package app.sso;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PackageValidatorTest {

    @Test
    public void aFailedRefreshFromTheMainThreadLetsALaterCallRefreshAgain() throws Exception {
        // No app list server answers here, so the background fetch fails.
        AtomicReference<Thread> fetcher = new AtomicReference<>();
        CountDownLatch fetching = new CountDownLatch(1);
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                // compareAndSet keeps only the first such thread, and the latch frees the waiting
                // test once that thread is known.
                if (Thread.currentThread() != Looper.getMainLooper().getThread()
                        && fetcher.compareAndSet(null, Thread.currentThread())) {
                    fetching.countDown();
                }
                return super.getSharedPreferences(name, mode);
            }
        };

        assertFalse(PackageValidator.checkProviderHash(context, "com.example.other", "a1b2"));
        // The wait is at most 30 seconds; if no background thread asks for preferences in that
        // time, the test fails.
        assertTrue(fetching.await(30, TimeUnit.SECONDS));
        // Joining waits for the fetch to end, so syncRunning is read only after the failure has
        // been handled.
        fetcher.get().join();

        assertFalse(PackageValidator.syncRunning);
    }
}
