package app.cache;

import android.content.Context;

import app.imageutil.Md5Hasher;

import com.fentatro.dorlavia.entity.detail.network.ResponseModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Keeps byte arrays by key in files under the app's cache directory, so every instance sees what
 * any other stored. A key is kept as the MD5 of its text.
 */
public class BinaryDataCache {
    private static final String DIRECTORY = "binary_data";

    private final File directory;

    public BinaryDataCache(Context context) {
        this.directory = new File(context.getCacheDir(), DIRECTORY);
    }

    private File fileFor(String key) {
        return new File(directory, new Md5Hasher().md5Hex(key));
    }

    /**
     * Replaces what the key held. Returns false when the bytes could not be written.
     */
    public boolean storeData(String key, byte[] data) {
        if (key == null || data == null || (!directory.isDirectory() && !directory.mkdirs())) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(fileFor(key))) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reads the key's bytes on subscription. A key with nothing stored gives an unsuccessful
     * response carrying a FileNotFoundException.
     */
    public io.reactivex.Observable<ResponseModel<byte[]>> observeCachedBinaryDataLoad(final String key) {
        return io.reactivex.Observable.fromCallable(() -> load(key));
    }

    private ResponseModel<byte[]> load(String key) {
        File file = fileFor(key);
        if (!file.isFile()) {
            return ResponseModel.createResponse(false, null, new FileNotFoundException("Nothing cached for " + key));
        }
        try {
            return ResponseModel.createResponse(true, Files.readAllBytes(file.toPath()), null);
        } catch (IOException e) {
            return ResponseModel.createResponse(false, null, e);
        }
    }
}
