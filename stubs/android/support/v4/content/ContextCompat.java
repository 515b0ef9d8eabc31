/* Stand-in for the Android support library class of the same name, which no registry serves: reads a drawable through the context. */
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ContextCompat {
    private ContextCompat() {
    }

    public static Drawable getDrawable(Context context, int id) {
        // This stub always calls Context.getDrawable, unlike the support library, which falls back
        // to Resources below API 21.
        return context.getDrawable(id);
    }
}
