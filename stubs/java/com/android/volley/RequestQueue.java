// Stand-in for VolleyPlus's com.android.volley.RequestQueue: performs each request with HttpURLConnection on a worker thread and delivers on the main looper.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.error.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {

    private final ExecutorService mExecutor = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "volley-network");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Runs the request at once on one of four daemon threads, with no start() call, cache or
     * cancelling, unlike Volley, whose queue holds added requests until start() and can answer
     * from its cache.
     */
    public <T> Request<T> add(final Request<T> request) {
        mExecutor.execute(() -> {
            Response<T> response;
            try {
                response = request.parseNetworkResponse(performWithRetries(request));
            } catch (VolleyError error) {
                response = Response.error(error);
            } catch (RuntimeException e) {
                response = Response.error(new VolleyError(e));
            }
            final Response<T> delivered = response;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (delivered.isSuccess()) {
                    request.deliverResponse(delivered.result);
                } else {
                    request.deliverError(delivered.error);
                }
            });
        });
        return request;
    }

    private NetworkResponse performWithRetries(Request<?> request) throws VolleyError {
        while (true) {
            try {
                return perform(request, request.getRetryPolicy().getCurrentTimeout());
            } catch (SocketTimeoutException e) {
                request.getRetryPolicy().retry(new VolleyError(e));
            } catch (IOException e) {
                // Other I/O failures end the request without retry as a plain VolleyError, where
                // Volley's network raises NoConnectionError.
                throw new VolleyError(e);
            }
        }
    }

    // Percent-encodes the UTF-8 bytes of non-ASCII characters, as Android's network stack does.
    private static String asciiUrl(String url) {
        StringBuilder out = new StringBuilder();
        for (char c : url.toCharArray()) {
            if (c < 128) {
                out.append(c);
            } else {
                for (byte b : String.valueOf(c).getBytes(StandardCharsets.UTF_8)) {
                    out.append(String.format("%%%02X", b & 0xff));
                }
            }
        }
        return out.toString();
    }

    private NetworkResponse perform(Request<?> request, int timeoutMs) throws IOException, VolleyError {
        HttpURLConnection connection = (HttpURLConnection) new URL(asciiUrl(request.getUrl())).openConnection();
        try {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setUseCaches(false);
            connection.setRequestMethod(request.getMethod() == Request.Method.POST ? "POST" : "GET");
            Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getValue() != null) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            byte[] body = request.getMethod() == Request.Method.POST ? request.getBody() : null;
            if (body != null) {
                connection.setDoOutput(true);
                if (connection.getRequestProperty("Content-Type") == null) {
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                }
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                // A status outside 2xx becomes a plain VolleyError naming it and dropping the
                // body, where Volley gives ServerError or ClientError with the response and
                // retries 401 and 403.
                throw new VolleyError("HTTP " + status);
            }
            Map<String, String> responseHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    responseHeaders.put(header.getKey(), header.getValue().get(0));
                }
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                data.write(buffer, 0, n);
            }
            in.close();
            return new NetworkResponse(data.toByteArray(), responseHeaders);
        } finally {
            connection.disconnect();
        }
    }
}
