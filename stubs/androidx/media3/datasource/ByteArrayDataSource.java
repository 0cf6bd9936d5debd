/*
 * Tracks a read position and a remaining count that open sets, with the count capped by the
 * DataSpec's length.
 */
package androidx.media3.datasource;

import android.net.Uri;

import androidx.media3.common.C;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): a data source that reads a byte array, from the position that the DataSpec asks for. */
public final class ByteArrayDataSource implements DataSource {
    private final byte[] data;
    private final List<TransferListener> listeners = new ArrayList<>();
    private DataSpec dataSpec;
    private int readPosition;
    private int bytesRemaining;

    public ByteArrayDataSource(byte[] data) {
        this.data = data;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        // Duplicates are kept, so a listener added twice hears each event twice; in Media3 this
        // class ignores a listener that was already added.
        listeners.add(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        for (TransferListener listener : listeners) {
            listener.onTransferInitializing(this, dataSpec, false);
        }
        if (dataSpec.position > data.length) {
            throw new IOException("Position " + dataSpec.position + " is past the end of " + data.length + " bytes");
        }
        this.dataSpec = dataSpec;
        readPosition = (int) dataSpec.position;
        bytesRemaining = data.length - readPosition;
        if (dataSpec.length != C.LENGTH_UNSET) {
            bytesRemaining = (int) Math.min(bytesRemaining, dataSpec.length);
        }
        for (TransferListener listener : listeners) {
            listener.onTransferStart(this, dataSpec, false);
        }
        return dataSpec.length != C.LENGTH_UNSET ? dataSpec.length : bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        if (length == 0) {
            return 0;
        }
        if (bytesRemaining == 0) {
            return C.RESULT_END_OF_INPUT;
        }
        int count = Math.min(length, bytesRemaining);
        System.arraycopy(data, readPosition, buffer, offset, count);
        readPosition += count;
        bytesRemaining -= count;
        for (TransferListener listener : listeners) {
            listener.onBytesTransferred(this, dataSpec, false, count);
        }
        return count;
    }

    @Override
    public Uri getUri() {
        return dataSpec == null ? null : dataSpec.uri;
    }

    @Override
    public void close() {
        if (dataSpec != null) {
            for (TransferListener listener : listeners) {
                listener.onTransferEnd(this, dataSpec, false);
            }
        }
        dataSpec = null;
    }
}
