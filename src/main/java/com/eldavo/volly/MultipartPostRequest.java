/*
 * Builds a multipart/form-data POST body in memory from string fields plus one file. It sends the
 * same session Cookie header as NormalPostRequest and delivers the answer as a string. getBody
 * reads the whole file into a byte array, so memory use grows with the file size.
 */
package com.eldavo.volly;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * multipart/form-data 上传：表单参数加一个文件，返回字符串
 */
public class MultipartPostRequest extends Request<String> {

    /**
     * Set once when the class loads, so every request in the process shares it. The content type
     * and each part delimiter must use this same value.
     */
    private static final String BOUNDARY = "----ZingGrowBoundary" + System.currentTimeMillis();

    private final Response.Listener<String> mListener;
    private final Map<String, String> mParams;
    private final String mFileParamName;
    private final File mFile;

    public MultipartPostRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                                HashMap<String, String> params, String fileParamName, File file) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        mParams = params;
        mFileParamName = fileParamName;
        mFile = file;
    }

    @Override
    public Map<String, String> getHeaders() {
        return NormalPostRequest.sessionHeaders();
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Null params and null values are skipped. Each field becomes a part made of a
            // delimiter line, a Content-Disposition header, a blank line and the value.
            if (mParams != null) {
                for (Map.Entry<String, String> entry : mParams.entrySet()) {
                    if (entry.getValue() != null) {
                        body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                                + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
                    }
                }
            }
            // The file part is always written, so mFile must be non-null and readable.
            body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + mFileParamName
                    + "\"; filename=\"" + mFile.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                    .getBytes("UTF-8"));
            InputStream in = new FileInputStream(mFile);
            byte[] buffer = new byte[4096];
            // Copies the file in 4096-byte chunks until read returns -1.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // The CRLF in front belongs to the closing delimiter, not to the file bytes, and the
            // two trailing hyphens end the body.
            body.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            return body.toByteArray();
        } catch (IOException e) {
            // IO errors are rethrown unchecked, because this override cannot throw IOException.
            throw new RuntimeException(e);
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, with UTF-8 as the default.
            return Response.success(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
        } catch (Exception e) {
            return Response.error(new VolleyError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
