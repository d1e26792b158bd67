// Stand-in for the Android support library's ContextCompat, which no registry here serves:
// hands the permission check on to the platform.
package android.support.v4.b;

import android.content.Context;
import android.os.Process;

public class a {

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
