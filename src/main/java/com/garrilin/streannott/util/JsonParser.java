package com.garrilin.streannott.util;

import com.garrilin.streannott.campaign.inside_poll.model.Poll;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reads values out of the backend's loose JSON answers.
 */
public class JsonParser {

    /**
     * The numeric "code" of a check-access answer, or -1 when it has none.
     */
    public static int getCodeParam(JsonObject jsonObject) {
        if (jsonObject == null) {
            return -1;
        }
        JsonElement code = jsonObject.get("code");
        if (code == null || code.isJsonNull()) {
            return -1;
        }
        try {
            return code.getAsInt();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public static Poll getPollFromJsonString(String json) {
        return new Gson().fromJson(json, Poll.class);
    }
}
