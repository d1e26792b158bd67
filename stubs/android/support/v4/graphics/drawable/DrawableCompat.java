// Stand-in for the Android support library's DrawableCompat, which no registry here serves:
// the platform's drawables take a tint themselves.
package android.support.v4.graphics.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class DrawableCompat {

    public static Drawable wrap(Drawable drawable) {
        return drawable;
    }

    public static void setTintList(Drawable drawable, ColorStateList tint) {
        // Needs API 21, which the library does not.
        drawable.setTintList(tint);
    }
}
