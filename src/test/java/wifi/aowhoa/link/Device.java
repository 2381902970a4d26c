/*
 * Sets up the Robolectric application's shadows for tests: permissions, Wi-Fi state, scan results
 * and connectivity. It runs the main looper either without moving its clock (idle) or by advancing
 * it (wait). It also reads text and images off views and finds a shown view by its text, searching
 * the tree depth first.
 */
package wifi.aowhoa.link;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

/** What the tests set on the device that Robolectric stands for, and how they look at screens. */
final class Device {
    private Device() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void grantLocation() {
        // Granted on the shadow application, so permission checks for fine location pass from here
        // on.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Wi-Fi on, these networks in range and connected to the first one; no SSID: connected to none. */
    static void wifi(String connected, String... inRange) {
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // UNKNOWN_SSID is the value reported when no network is joined.
        shadowOf(info).setSSID(connected == null ? WifiManager.UNKNOWN_SSID : connected);
        shadowOf(wifi).setWifiState(WifiManager.WIFI_STATE_ENABLED);
        shadowOf(wifi).setConnectionInfo(info);
        List<android.net.wifi.ScanResult> results = new ArrayList<>();
        for (String ssid : inRange) {
            // The last byte of the BSSID is the result's index, so each result is distinct. All
            // results share signal level -50 and frequency 2412.
            results.add(ShadowScanResult.newInstance(ssid, "00:11:22:33:44:" + results.size(), "[WPA2]", -50, 2412));
        }
        shadowOf(wifi).setScanResults(results);
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The Wi-Fi NetworkInfo is available in every case, but connected only when an SSID was
        // given.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, connected != null));
    }

    static void broadcast(Intent intent) {
        app().sendBroadcast(intent);
        // Running the looper lets receivers registered on the main thread handle the broadcast
        // before the test goes on.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void wait(int millis) {
        // Moves the paused main looper's clock forward and runs postDelayed work that falls due,
        // so timers can be tested without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The resource id of the drawable that the ImageView shows. */
    static int image(View imageView) {
        return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }

    /** The shown view of the latest dialog whose text is this, or null. */
    static View inLatestDialog(String text) {
        // Throws if no dialog has been shown, since getLatestDialog then gives null.
        return withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** The shown view whose text is this, or null. */
    static View withText(View view, String text) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares characters, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
