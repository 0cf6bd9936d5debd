package net.norvivia;

import com.android.volley.Request;
import com.android.volley.VolleyError;

/**
 * An HTTP stack abstraction.
 */
//http栈抽象
public interface HttpStack {

    /**
     * Performs the given request and returns its response.
     */
    public NetworkResponse performRequest(Request<?> r) throws VolleyError;

}
