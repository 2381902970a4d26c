/*
 * Each call registers a new receiver; the caller releases it with destroy().
 */
package g.c.a;

import android.content.Context;

/**
 * Stand-in for the Wi-Fi monitor library's entry point (the library is not served): h(Context)
 * gives a new monitor, c, over the device's WifiManager and ConnectivityManager.
 */
public final class j_2 {
    private j_2() {
    }

    public static c h(Context context) {
        return new c(context);
    }
}
