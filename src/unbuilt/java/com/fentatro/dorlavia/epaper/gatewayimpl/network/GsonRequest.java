/*
 * A request that sends a fixed byte body labelled as UTF-8 JSON, parses the response bytes into T
 * with a Gson TypeAdapter, and hands each parsed result to a ResponseDeliverer whose stream
 * observe() exposes. The constructor is private; create builds the deliverer and request together,
 * and createGet passes method 0 with no body. Parsing uses the charset named in the response
 * headers, defaulting to utf-8, and attaches cache headers parsed from the response.
 */
package com.fentatro.dorlavia.epaper.gatewayimpl.network;

import com.google.gson.TypeAdapter;
import com.ixvevel.np.android.volley.AuthFailureError;
import com.ixvevel.np.android.volley.NetworkResponse;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import app.image.HeaderParser;

import core.epaper.kit.feature.entity.Result;

import stream.core.StateStream;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class GsonRequest<T> extends Request<T> {

  public static class UnKnownException extends RuntimeException {
    public UnKnownException(Exception e) {
      super(e);
    }
  }

  /**
   * Content type for request.
   */
  private static final String CONTENT_TYPE = String.format(
      "application/json; charset=%s", "utf-8");

  private final TypeAdapter<T> gson;
  private final ResponseDeliverer<T> deliverer;
  private byte[] body;

  /**
   * Make a request and return a parsed object from JSON.
   *
   * @param url        URL of the request to make
   */
  private GsonRequest(
      int method,
      TypeAdapter<T> gson,
      String url,
      byte[] body,

      ResponseDeliverer<T> deliverer) {

    super(method, url,deliverer);

    this.deliverer = deliverer;
    this.gson = gson;
    this.body = body;
  }


  public static <T> GsonRequest<T> create(TypeAdapter<T> gson,
                                          int method, String url, byte[] body) {
    ResponseDeliverer<T> deliverer = new ResponseDeliverer<>();
    return new GsonRequest<>(method, gson, url, body, deliverer);
  }

  public static <T> GsonRequest<T> createGet(TypeAdapter<T> gson, String url) {
    return create(gson, 0, url, null);
  }

  @Override
  protected VolleyResponse<T> parseNetworkResponse(NetworkResponse response) {
    Reader reader;
    try {
      String charset = HeaderParser.parseCharset(response.headers, "utf-8");
      reader = new InputStreamReader(new ByteArrayInputStream(response.data), charset);
    } catch (Exception e) {
      // If the charset cannot be read or is not supported, the bytes are decoded with the platform
      // default charset instead.
      reader = new InputStreamReader(new ByteArrayInputStream(response.data));
    }

    try {
      T result = gson.fromJson(reader);
      return VolleyResponse.success(response, result, HeaderParser.parseCacheHeaders(response));
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new UnKnownException(e);
    }

  }

  @Override
  protected void deliverResponse(VolleyResponse<T> response, T item) {
    deliverer.deliver(response, item);
  }

  @Override
  public byte[] getBody() throws AuthFailureError {
    // Returns the array given at creation, which is null for createGet.
    return body;
  }

  @Override
  public String getBodyContentType() {
    return CONTENT_TYPE;
  }

  public StateStream<Result<T>> observe() {
    return deliverer.observe();
  }
}
