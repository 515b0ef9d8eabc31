/* Stand-in for the host's shared library class of the same name, which no registry serves: JSON parsing with Gson. */
package com.solnorix.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonHelper {
    private static final JsonHelper INSTANCE = new JsonHelper();
    private final Gson gson = new Gson();

    public static JsonHelper getInstance() {
        return INSTANCE;
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
