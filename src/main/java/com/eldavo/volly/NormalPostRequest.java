/*
 * Sends a form-encoded POST of the given map and parses the answer as a JSONObject. Each answer's
 * session cookie is saved before its body is parsed, and sessionHeaders reads it again for every
 * new request. So once an answer carrying Set-Cookie arrives, later requests from both request
 * classes send that session.
 */
package com.eldavo.volly;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.eldavo.ZingGrowApp;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 表单方式的POST请求，返回JSONObject。
 * The session cookie arrives in the login answer's Set-Cookie; its name=value pair is kept in
 * ZingGrowApp.JSESSIONID and sent back as Cookie on every request.
 */
public class NormalPostRequest extends Request<JSONObject> {

    private final Response.Listener<JSONObject> mListener;
    private final Map<String, String> mMap;

    public NormalPostRequest(String url, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener, HashMap<String, String> map) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        mMap = map;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley form-encodes this map as the body; a null or empty map sends no body.
        return mMap;
    }

    @Override
    public Map<String, String> getHeaders() {
        return sessionHeaders();
    }

    /** The session cookie header that every POST of the app sends. */
    static Map<String, String> sessionHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Cookie", ZingGrowApp.getJSESSIONID());
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String setCookie = response.headers.get("Set-Cookie");
            if (setCookie != null) {
                // Only the part before the first ';' is kept: "JSESSIONID=abc; Path=/; HttpOnly"
                // stores "JSESSIONID=abc".
                ZingGrowApp.setJSESSIONID(setCookie.split(";")[0].trim());
            }
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(new JSONObject(json));
        } catch (Exception e) {
            // A charset error or invalid JSON becomes a VolleyError, which goes to the error
            // listener.
            return Response.error(new VolleyError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        mListener.onResponse(response);
    }
}
