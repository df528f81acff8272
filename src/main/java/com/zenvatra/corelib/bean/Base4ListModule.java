/*
 * Parses a server reply whose data is a JSON array into code, state, message and a list; fromJson
 * fills the fields directly, since the class declares no setters.
 */
package com.zenvatra.corelib.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer envelope when data is a list of T.
 */
public class Base4ListModule<T> {

    private String code;
    private int state;
    private String message;
    private List<T> data;

    public String getCode() {
        return code;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }

    public static Base4ListModule fromJson(String json, Class dataClass) {
        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
        Gson gson = new Gson();
        Base4ListModule module = new Base4ListModule();
        if (object.has("code") && !object.get("code").isJsonNull()) {
            module.code = object.get("code").getAsString();
        }
        if (object.has("state") && !object.get("state").isJsonNull()) {
            module.state = object.get("state").getAsInt();
        }
        if (object.has("message") && !object.get("message").isJsonNull()) {
            module.message = object.get("message").getAsString();
        }
        List list = new ArrayList();
        // Reads data, falling back to Data only when the lowercase key is absent; a null or
        // non-array value leaves the list empty, so fromJson never returns null data.
        JsonElement data = object.has("data") ? object.get("data") : object.get("Data");
        if (data != null && data.isJsonArray()) {
            for (JsonElement element : data.getAsJsonArray()) {
                // With a null or String dataClass, primitives become their text and objects their
                // JSON, so [1,{"a":2}] yields "1" and "{"a":2}"; otherwise Gson maps each element
                // to dataClass.
                if (dataClass == null || dataClass == String.class) {
                    list.add(element.isJsonPrimitive() ? element.getAsString() : element.toString());
                } else {
                    list.add(gson.fromJson(element, dataClass));
                }
            }
        }
        module.data = list;
        return module;
    }
}
