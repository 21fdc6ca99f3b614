package co.tallato.sdk.Api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A platform response read as org.json: the whole body (raw data, e.g. server_time), its "data"
 * object and its "errors" array. Missing parts read as empty.
 */
public class JsonResponse {
    private final JSONObject rawData;

    public JsonResponse(String body) throws JSONException {
        this.rawData = body == null || body.trim().isEmpty() ? new JSONObject() : new JSONObject(body);
    }

    public JsonResponse(JSONObject rawData) {
        this.rawData = rawData == null ? new JSONObject() : rawData;
    }

    public JSONObject getRawData() {
        return rawData;
    }

    public JSONObject getData() {
        JSONObject data = rawData.optJSONObject("data");
        return data == null ? new JSONObject() : data;
    }

    public JSONArray getErrors() {
        JSONArray errors = rawData.optJSONArray("errors");
        return errors == null ? new JSONArray() : errors;
    }

    /**
     * A response carrying only the given error, for calls that got no answer.
     */
    public static JsonResponse forError(int code, String message) {
        JSONObject raw = new JSONObject();
        try {
            JSONArray errors = new JSONArray();
            errors.put(new JSONObject().put("code", code).put("message", message));
            raw.put("errors", errors);
        } catch (JSONException ignored) {
        }
        return new JsonResponse(raw);
    }
}
