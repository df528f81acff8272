package com.zenvatra.corelib.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;

/**
 * The server's answer envelope: code, state, message and the data of type T.
 * A call succeeded when state is 1 or code is "1".
 */
public class BaseModule<T> implements Serializable {

    private String code;
    private int state;
    private String message;
    private T data;

    public boolean isSuccess() {
        return state == 1 || TextUtils.equals(code, "1");
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Parses an envelope whose data (under "data" or "Data") is an object of dataClass, or a
     * plain value when dataClass is String.
     */
    public static BaseModule fromJson(String json, Class dataClass) {
        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
        Gson gson = new Gson();
        BaseModule module = new BaseModule();
        if (object.has("code") && !object.get("code").isJsonNull()) {
            module.setCode(object.get("code").getAsString());
        }
        if (object.has("state") && !object.get("state").isJsonNull()) {
            module.setState(object.get("state").getAsInt());
        }
        if (object.has("message") && !object.get("message").isJsonNull()) {
            module.setMessage(object.get("message").getAsString());
        }
        JsonElement data = object.has("data") ? object.get("data") : object.get("Data");
        if (data != null && !data.isJsonNull()) {
            if (dataClass == String.class) {
                module.setData(data.isJsonPrimitive() ? data.getAsString() : data.toString());
            } else if (dataClass != null) {
                module.setData(gson.fromJson(data, dataClass));
            }
        }
        return module;
    }
}
