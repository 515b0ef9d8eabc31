/* Stand-in for the host's shared library class of the same name, which no registry serves: appends query parameters to a scheme URL; plain strings are URL-encoded. */
package com.solnorix.admin.commons.scheme;

import android.net.Uri;

import java.util.Map;

public final class SchemeUrlBuilder {
    private SchemeUrlBuilder() {
    }

    public static String build(String url, Map<String, ?> params) {
        StringBuilder builder = new StringBuilder(url);
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            Object value = entry.getValue();
            String text;
            if (value instanceof SchemeParam) {
                SchemeParam param = (SchemeParam) value;
                text = param.encode ? Uri.encode(param.value) : param.value;
            } else {
                text = Uri.encode(String.valueOf(value));
            }
            builder.append(separator).append(entry.getKey()).append('=').append(text);
            separator = '&';
        }
        return builder.toString();
    }
}
