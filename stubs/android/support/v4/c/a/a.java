// Stand-in for the Android support library's DrawableCompat, which no registry here serves:
// the platform's drawables take a tint themselves.
package android.support.v4.c.a;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class a {

    public static Drawable c(Drawable drawable) {
        return drawable;
    }

    public static void a(Drawable drawable, ColorStateList tint) {
        drawable.setTintList(tint);
    }
}
