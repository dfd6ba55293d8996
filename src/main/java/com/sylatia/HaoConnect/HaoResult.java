package com.sylatia.HaoConnect;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * One server answer {errorCode, errorStr, results, extraInfo}, or one model inside it. Paths name
 * keys joined by '>', read from results, or from extraInfo when they start with "extraInfo>".
 * find gives a string for a plain value, JsonNull for null, an ArrayList for an array, and for an
 * object a model when it carries a "modelType" (the results/<modelType>Result class where one
 * exists) or else the JsonObject itself.
 */
public class HaoResult {

    public JsonElement results;
    public int errorCode;
    public String errorStr;
    public JsonElement extraInfo;

    public static HaoResult instanceModel(JsonElement results, int errorCode, String errorStr, JsonElement extraInfo) {
        HaoResult model = null;
        if (results != null && results.isJsonObject() && results.getAsJsonObject().has("modelType")) {
            try {
                String name = HaoResult.class.getPackage().getName() + ".results."
                        + results.getAsJsonObject().get("modelType").getAsString() + "Result";
                model = (HaoResult) Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                model = null;
            }
        }
        if (model == null) {
            model = new HaoResult();
        }
        model.results = results;
        model.errorCode = errorCode;
        model.errorStr = errorStr;
        model.extraInfo = extraInfo;
        return model;
    }

    public boolean isResultsOK() {
        return errorCode == 0;
    }

    private JsonElement findElement(String path) {
        String[] keys = path.split(">");
        JsonElement element = results;
        int i = 0;
        if (keys.length > 0 && "extraInfo".equals(keys[0].trim())) {
            element = extraInfo;
            i = 1;
        } else if (keys.length > 0 && "results".equals(keys[0].trim())) {
            i = 1;
        }
        for (; i < keys.length; i++) {
            if (element == null || !element.isJsonObject()) {
                return null;
            }
            element = element.getAsJsonObject().get(keys[i].trim());
        }
        return element;
    }

    private Object toValue(JsonElement element) {
        if (element == null) {
            return null;
        }
        if (element.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        if (element.isJsonArray()) {
            ArrayList<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                list.add(toValue(item));
            }
            return list;
        }
        JsonObject object = element.getAsJsonObject();
        return object.has("modelType") ? instanceModel(object, 0, "", null) : object;
    }

    public Object find(String path) {
        return toValue(findElement(path));
    }

    public String findAsString(String path) {
        Object value = find(path);
        return value == null || value instanceof JsonNull ? "" : value.toString();
    }

    public int findAsInt(String path) {
        try {
            return (int) Double.parseDouble(findAsString(path));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The array at the path, or an empty list when there is none.
     */
    public ArrayList findAsList(String path) {
        Object value = find(path);
        return value instanceof ArrayList ? (ArrayList) value : new ArrayList();
    }

    /**
     * The value at the path as a result of its own, or null when it is missing or null.
     */
    public HaoResult findAsResult(String path) {
        JsonElement element = findElement(path);
        return element == null || element.isJsonNull() ? null : instanceModel(element, errorCode, errorStr, extraInfo);
    }

    @Override
    public String toString() {
        if (results == null) {
            return "";
        }
        return results.isJsonPrimitive() ? results.getAsString() : results.toString();
    }
}
