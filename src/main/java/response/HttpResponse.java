package response;

/**
 * What the network kit's client read back for one request: the id of its call, the status code,
 * the body text, and whether the body could be read. The setters return the response itself.
 */
public class HttpResponse {

    private String requestId;
    private String body;
    private int code;
    private boolean success;

    public HttpResponse setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public HttpResponse setBody(String body) {
        this.body = body;
        return this;
    }

    public HttpResponse setCode(int code) {
        this.code = code;
        return this;
    }

    public HttpResponse setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }
}
