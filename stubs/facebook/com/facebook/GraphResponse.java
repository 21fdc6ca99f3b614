/*
 * Stand-in for the Facebook SDK login (com.facebook.android:facebook-core/-login; not served, and Facebook
 * can't be reached here): GraphResponse. The Graph API can't be reached,
 * so a response carries no JSON, only the error.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject jsonObject;
    private final String error;

    GraphResponse(JSONObject jsonObject, String error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    @Override
    public String toString() {
        return "{Response:  responseCode: 0, graphObject: " + jsonObject + ", error: " + error + "}";
    }
}
