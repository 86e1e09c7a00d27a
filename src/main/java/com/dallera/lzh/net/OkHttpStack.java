/*
 * Lets Volley send over OkHttp. performRequest copies the Volley request into an OkHttp one and
 * runs it synchronously on a per-call copy of the client. It then wraps the answer in an Apache
 * HttpResponse for Volley's network layer.
 */
package com.dallera.lzh.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Volley 的 HttpStack，用 OkHttp 发请求：请求的方法、头与正文照搬，超时取请求的超时
 */
public class OkHttpStack implements HttpStack {

    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // The clone carries the shared client's settings, so the per-request timeouts set next
        // leave the client that other requests use unchanged.
        OkHttpClient call = client.clone();
        // One Volley timeout serves connect, read and write alike: 10000 ms gives each phase 10000
        // ms.
        int timeout = request.getTimeoutMs();
        call.setConnectTimeout(timeout, TimeUnit.MILLISECONDS);
        call.setReadTimeout(timeout, TimeUnit.MILLISECONDS);
        call.setWriteTimeout(timeout, TimeUnit.MILLISECONDS);

        com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder().url(request.getUrl());
        // addHeader appends, so a name in both maps is sent twice instead of replaced; the
        // request's own headers go first.
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        setMethod(builder, request);

        // execute blocks this thread until the answer's headers arrive, and Volley calls
        // performRequest off the main thread.
        Response response = call.newCall(builder.build()).execute();

        // The status line always says HTTP/1.1, whatever protocol OkHttp used; only the code and
        // message are copied.
        BasicStatusLine status = new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1), response.code(), response.message());
        BasicHttpResponse httpResponse = new BasicHttpResponse(status);
        ResponseBody body = response.body();
        BasicHttpEntity entity = new BasicHttpEntity();
        // The body is handed over as an unread stream for Volley to read later; its length may be
        // -1 when unknown.
        entity.setContent(body.byteStream());
        entity.setContentLength(body.contentLength());
        MediaType type = body.contentType();
        if (type != null) entity.setContentType(type.toString());
        httpResponse.setEntity(entity);
        Headers headers = response.headers();
        // Headers are copied by index so that repeated names all survive.
        for (int i = 0; i < headers.size(); i++) {
            httpResponse.addHeader(headers.name(i), headers.value(i));
        }
        return httpResponse;
    }

    private static void setMethod(com.squareup.okhttp.Request.Builder builder, Request<?> request)
            throws AuthFailureError {
        switch (request.getMethod()) {
            // Sends a body only when getPostBody has one; otherwise the builder stays at its
            // default, GET.
            case Request.Method.DEPRECATED_GET_OR_POST:
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), postBody));
                }
                break;
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                builder.delete();
                break;
            case Request.Method.POST:
                // POST, PUT and PATCH always get a body, empty when the request has none, since
                // OkHttp requires one for these methods.
                builder.post(body(request));
                break;
            case Request.Method.PUT:
                builder.put(body(request));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.PATCH:
                builder.patch(body(request));
                break;
            default:
                // Any other Volley method, such as OPTIONS or TRACE, ends up here.
                throw new IllegalStateException("Unknown method type.");
        }
    }

    private static RequestBody body(Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        return RequestBody.create(MediaType.parse(request.getBodyContentType()), body == null ? new byte[0] : body);
    }
}
