/* Stand-in for the host's shared library class of the same name, which no registry serves: one scheme query value and whether it is URL-encoded. */
package com.solnorix.admin.commons.scheme;

public class SchemeParam {
    public final String value;
    public final boolean encode;

    public SchemeParam(String value, boolean encode) {
        this.value = value;
        this.encode = encode;
    }
}
