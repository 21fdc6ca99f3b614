/*
 * Sends a JSON POST to the platform through one shared OkHttpClient with 60-second timeouts. post
 * builds the request, adds an Authorization header and registers the request with TallatoSDK
 * before enqueueing it. Both OkHttp callbacks turn their outcome into a JsonResponse, and deliver
 * hands it to the listener on the main looper. deliver first unregisters the request and drops the
 * result if cancel ran in the meantime. onCancel aborts the in-flight Call.
 */
package co.tallato.sdk.Api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import co.tallato.sdk.ApiRequest;
import co.tallato.sdk.TallatoSDK;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * A JSON call to the platform with the user's token. The answer (or, when no answer came, an
 * error 107 (no answer) or 102 (unreadable answer)) goes to the listener on the main thread. With alertOnErrors and a context, the
 * first error is also shown in a dialog.
 */
public class JsonRestRequest extends ApiRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * A single client for all requests, created on first use, so they share its connection pool
     * and timeouts.
     */
    private static OkHttpClient client;

    private final Context context;
    private final JsonRestRequestListener listener;
    private final boolean alertOnErrors;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by post and read by onCancel. Before post runs it is null and cancelling only sets the
     * flag.
     */
    private Call call;

    public JsonRestRequest(Context context, JsonRestRequestListener listener, boolean alertOnErrors) {
        this.context = context;
        this.listener = listener;
        this.alertOnErrors = alertOnErrors;
    }

    /**
     * synchronized prevents two threads from each building a client on the first concurrent calls.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public void post(String url, JSONObject body) {
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, body.toString()));
        // A user token takes precedence, and the client ID is used only without one. When neither
        // exists, the request goes out with no Authorization header.
        String token = TallatoSDK.SDKUtility.getAuthToken();
        if (token != null) {
            builder.header("Authorization", "Bearer " + token);
        } else if (TallatoSDK.SDKUtility.getClientId() != null) {
            builder.header("Authorization", "Client client_id=" + TallatoSDK.SDKUtility.getClientId());
        }
        // Registering before enqueueing lets a logout cancel this request even while it is in
        // flight.
        register();
        call = getClient().newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Timber.w(e, "POST %s", url);
                // Transport failures, including a cancelled Call, become error 107. The listener
                // still receives it unless the request was cancelled.
                deliver(JsonResponse.forError(107, TallatoSDK.ResponseCode.getResultMessage(107)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                JsonResponse jsonResponse;
                try {
                    // A missing body reads as "", which JsonResponse turns into an empty object
                    // rather than a parse error.
                    String text = response.body() == null ? "" : response.body().string();
                    jsonResponse = new JsonResponse(text);
                    // A non-2xx status whose body has no "errors" gets one built from the HTTP
                    // code and message. For example, a 500 with an HTML body becomes error 500,
                    // while a 400 that carries platform errors keeps them.
                    if (!response.isSuccessful() && jsonResponse.getErrors().length() == 0) {
                        jsonResponse = JsonResponse.forError(response.code(), response.message());
                    }
                } catch (Exception e) {
                    // Any failure reading or parsing the body becomes error 102, whatever the HTTP
                    // status was.
                    jsonResponse = JsonResponse.forError(102, TallatoSDK.ResponseCode.getResultMessage(102));
                } finally {
                    // Closing in finally frees the connection on every path, including a parse
                    // exception.
                    response.close();
                }
                deliver(jsonResponse);
            }
        });
    }

    private void deliver(JsonResponse response) {
        mainHandler.post(() -> {
            // Unregistering comes before the cancel check, so cancelled requests also leave
            // TallatoSDK's list.
            unregister();
            if (isCancelled()) {
                return;
            }
            JSONArray errors = response.getErrors();
            // Only the first error is shown, and only with both alertOnErrors and a context. The
            // listener is called afterwards in either case.
            if (alertOnErrors && context != null && errors.length() > 0) {
                JSONObject error = errors.optJSONObject(0);
                ApiUtility.popDialog(context, "Error", error == null ? "" : error.optString("message"), "OK");
            }
            listener.onSuccessfulResponse(response);
        });
    }

    @Override
    protected void onCancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
