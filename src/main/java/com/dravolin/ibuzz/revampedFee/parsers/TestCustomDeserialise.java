/*
 * A Gson deserializer for the fee reply. It ignores status and reads only "response", turning each
 * object-valued entry into a FeeDetail with its own plain Gson instance. Adapters registered on
 * the Gson that called this deserializer therefore do not apply to the records. Entries go into
 * the model's LinkedHashMap in the JSON object's order, and FeeSiblingsAdapter shows them in that
 * order.
 */
package com.dravolin.ibuzz.revampedFee.parsers;

import com.dravolin.ibuzz.revampedFee.models.FeeDetail;
import com.dravolin.ibuzz.revampedFee.models.FeeResponseModel;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Reads {"status": ..., "response": {"<student id>": {fee record}, ...}} into a FeeResponseModel,
 * keeping the students in order and skipping entries that are not fee records.
 */
public class TestCustomDeserialise implements JsonDeserializer<FeeResponseModel> {

    private final Gson gson = new Gson();

    @Override
    public FeeResponseModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        JsonObject root = json.getAsJsonObject();
        FeeResponseModel model = new FeeResponseModel();
        JsonElement response = root.get("response");
        if (response != null && response.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : response.getAsJsonObject().entrySet()) {
                // Nulls, strings, numbers or arrays under a student id are dropped, so those
                // students do not appear at all.
                if (entry.getValue().isJsonObject()) {
                    model.getResponse().put(entry.getKey(), gson.fromJson(entry.getValue(), FeeDetail.class));
                }
            }
        }
        return model;
    }
}
