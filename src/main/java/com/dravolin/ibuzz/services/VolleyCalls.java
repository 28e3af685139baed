/*
 * Wraps Volley for the app's JSON calls. Both public entry points go through the private sendRaw.
 * It builds a StringRequest for the address under the base, adds the Accept and Authorization
 * headers, and reports through the package-private Handler. send parses the reply into a model
 * with the Gson it is given, while the public sendRaw passes only the raw text on. All calls share
 * one lazily created request queue.
 */
package com.dravolin.ibuzz.services;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dravolin.ibuzz.Base.BaseModel;
import com.dravolin.ibuzz.Base.StringResInterface;
import com.dravolin.ibuzz.Base.VolleyResponseInterface;
import com.dravolin.ibuzz.entities.UserSession;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The Volley requests of the helpers that call back through VolleyResponseInterface or
 * StringResInterface. Addresses are relative to ServiceGenerator's base, the session token goes in
 * an "Authorization: Bearer" header, bodies are JSON. Callbacks come on the main thread: the parsed
 * model and the HTTP status code on success, null and the error text on failure.
 */
public class VolleyCalls {

    private static final String TAG = "VolleyCalls";
    /**
     * Built from the application context, so the queue does not hold on to the screen whose
     * context was passed in.
     */
    private static RequestQueue queue;

    private static synchronized RequestQueue queue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }

    /** Sends the request and parses the reply with gson into type. */
    public static <T extends BaseModel> void send(Context context, int method, String relativePath, String jsonBody,
                                                  final Gson gson, final Class<T> type, final VolleyResponseInterface callback) {
        // The model callback gets (model, status text) on success, e.g. (model, "200"). It gets
        // (null, message) when the request fails or the body cannot be parsed.
        sendRaw(context, method, relativePath, jsonBody, new Handler() {
            @Override
            public void done(String body, int status, String error) {
                if (callback == null) {
                    return;
                }
                // A null body means the request failed. In that case error holds the status code
                // or Volley's message.
                if (body == null) {
                    callback.onResponse(null, error);
                    return;
                }
                BaseModel model;
                try {
                    model = gson.fromJson(body, type);
                } catch (Exception e) {
                    // A parse error is logged and reported like a failed request, with the
                    // parser's message as the error text.
                    Log.e(TAG, "Unreadable reply of " + relativePath, e);
                    callback.onResponse(null, e.getMessage());
                    return;
                }
                // The status was recorded in parseNetworkResponse before this listener ran.
                callback.onResponse(model, String.valueOf(status));
            }
        });
    }

    /** Sends the request and hands back the raw reply (null on failure). */
    public static void sendRaw(Context context, int method, String relativePath, String jsonBody,
                               final StringResInterface callback) {
        sendRaw(context, method, relativePath, jsonBody, new Handler() {
            @Override
            public void done(String body, int status, String error) {
                if (callback != null) {
                    // Only the body is passed on, so a failure reaches this callback as null and
                    // its error text is dropped.
                    callback.response(body);
                }
            }
        });
    }

    /**
     * The common callback of both paths. On success it gets the body and the status. On failure it
     * gets a null body, status 0 and the error text.
     */
    interface Handler {
        void done(String body, int status, String error);
    }

    private static void sendRaw(Context context, int method, String relativePath, final String jsonBody,
                                final Handler handler) {
        final String url = ServiceGenerator.url(relativePath);
        // A one-element array lets the anonymous request record the status in
        // parseNetworkResponse, which runs before delivery. The success listener then reads it.
        final int[] status = {0};
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handler.done(response, status[0], null);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Request failed: " + url, error);
                // With a reply, the error text is its status code, e.g. "404". Without one, such
                // as on a timeout or no connection, it is Volley's message, or "null" when there
                // is none.
                String message = error.networkResponse != null
                        ? String.valueOf(error.networkResponse.statusCode)
                        : String.valueOf(error.getMessage());
                handler.done(null, 0, message);
            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                status[0] = response.statusCode;
                // The reply is decoded as UTF-8 whatever charset its headers declare.
                return Response.success(new String(response.data, StandardCharsets.UTF_8),
                        com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                String token = null;
                // Any failure reading the session is ignored, and the request goes out without
                // Authorization.
                try {
                    token = UserSession.getInstance().getToken();
                } catch (Exception ignored) {
                }
                String authorization = ServiceGenerator.bearer(token);
                if (authorization != null) {
                    headers.put("Authorization", authorization);
                }
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // A null body sends no content, as for a GET.
                return jsonBody == null ? null : jsonBody.getBytes(StandardCharsets.UTF_8);
            }
        };
        // Replies are never cached, so each call reaches the server.
        request.setShouldCache(false);
        // Allows 30 seconds for the attempt with zero retries, so Volley sends a request, a POST
        // included, at most once.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue(context).add(request);
    }

    /** Request methods, re-exported so callers need not import Volley. */
    public static final int GET = Request.Method.GET;
    public static final int POST = Request.Method.POST;
}
