/*
 * Checks the binary cache round trip under Robolectric. Bytes stored under a key by one cache
 * instance are read back through a fresh instance, so the stored data must outlive the instance
 * that wrote it. A key that was never stored loads as a failed response whose exception is a
 * FileNotFoundException.
 */
package app.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fentatro.dorlavia.entity.detail.network.ResponseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class BinaryDataCacheTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bytesStoredByOneInstanceAreLoadedByAnother() {
        byte[] data = {1, 2, 3};
        assertTrue(new BinaryDataCache(context).storeData("videos/section?id=1", data));

        // blockingFirst blocks until the load observable emits its first result and returns that
        // result.
        ResponseModel<byte[]> loaded = new BinaryDataCache(context)
                .observeCachedBinaryDataLoad("videos/section?id=1").blockingFirst();
        assertTrue(loaded.isSuccess());
        assertArrayEquals(data, loaded.getData());
    }

    @Test
    public void aKeyWithNothingStoredLoadsAsAFailure() {
        ResponseModel<byte[]> loaded = new BinaryDataCache(context)
                .observeCachedBinaryDataLoad("never stored").blockingFirst();
        assertFalse(loaded.isSuccess());
        assertTrue(loaded.getException() instanceof FileNotFoundException);
    }
}
