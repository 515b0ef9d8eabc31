/* Stand-in for the host's shared library class of the same name, which no registry serves: JSON parsing (the same parser as JsonHelper). */
package com.solnorix.json;

public final class JsonParser {
    private JsonParser() {
    }

    public static JsonHelper getInstance() {
        return JsonHelper.getInstance();
    }
}
