package response;

import com.dravenix.netkit.exception.HttpException;

/**
 * Hears how a request of the network kit ended.
 */
public interface ResponseListener {
    void onSuccess(HttpResponse response);

    void onError(HttpException exception);
}
