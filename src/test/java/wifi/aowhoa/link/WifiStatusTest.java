/*
 * Checks MainActivity's network display under Robolectric. The first test changes the connection
 * and the Wi-Fi state through system broadcasts and expects the home and check screens to follow;
 * it then expects that destroying the activity leaves no Wi-Fi state receiver. The second test
 * refuses the location permission, expects a dialog that can be cancelled or ask again, and checks
 * that a later grant fills in the check screen.
 */
package wifi.aowhoa.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import wifi.aowhoa.link.activty.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class WifiStatusTest {

    @Test
    public void homeAndCheckFollowTheConnectedNetwork() {
        // A clock-derived name differs on every run, so the screens can only show it by reading
        // the current connection.
        String name = "Net-" + Long.toHexString(System.nanoTime());
        Device.grantLocation();
        Device.wifi(null, "Neighbour");
        // A device without mobile data: the screens' traffic polls must not need it.
        shadowOf(Device.app().getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Device.idle();
        View home = activity.findViewById(R.id.content);
        assertEquals("-", Device.text(home, R.id.tv_wifi));
        assertEquals("未连接", Device.text(home, R.id.tv_isconnect));

        // The g.c.a.c monitor marks a scanned network connected only when its SSID equals the
        // connection info's SSID while Wi-Fi is on. This broadcast is one of the actions that make
        // it rebuild the list.
        Device.wifi(name, name, "Neighbour");
        Device.broadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        assertEquals(name, Device.text(home, R.id.tv_wifi));
        assertEquals("已连接", Device.text(home, R.id.tv_isconnect));
        assertEquals("网络正常", Device.text(home, R.id.tv_isnor));

        activity.findViewById(R.id.tab_check).performClick();
        Device.idle();
        View check = activity.getSupportFragmentManager().findFragmentByTag("tab1").requireView();
        assertEquals(name, Device.text(check, R.id.tv_wifi));
        assertEquals("已连接", Device.text(check, R.id.tv_isconnect));
        assertEquals("网络正常", Device.text(check, R.id.tv_isnor));

        // Disabling is set in two places. The WifiManager state is what c.c() reads, and the extra
        // value 1 indexes g_2 as DISABLED.
        WifiManager wifi = (WifiManager) activity.getSystemService(WifiManager.class);
        shadowOf(wifi).setWifiState(WifiManager.WIFI_STATE_DISABLED);
        Device.broadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        for (View screen : new View[]{home, check}) {
            assertEquals("-", Device.text(screen, R.id.tv_wifi));
            assertEquals("未连接", Device.text(screen, R.id.tv_isconnect));
            assertEquals("", Device.text(screen, R.id.tv_isnor));
        }
        Device.wifi(null);
        Device.wait(1000);

        // In c only destroy() unregisters the receiver its constructor registers, so an empty list
        // means no Wi-Fi state receiver outlives the activity.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(Device.app()).getReceiversForIntent(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)).isEmpty());
    }

    @Test
    public void refusedLocationShowsTheDialogThatAsksAgain() {
        Device.wifi("Lab", "Lab");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() alone has already asked for location, since answerLocation finds that as the
        // last request.
        answerLocation(activity, PackageManager.PERMISSION_DENIED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message says that without the location permission no network information can be
        // obtained; 取消 is the cancel button.
        assertNotNull(Device.withText(dialog.getWindow().getDecorView(), "未获取定位权限，将无法获取网络信息"));
        Device.withText(dialog.getWindow().getDecorView(), "取消").performClick();
        Device.idle();
        assertFalse(dialog.isShowing());
        assertEquals("-", Device.text(activity.findViewById(R.id.content), R.id.tv_wifi));

        activity.findViewById(R.id.tab_check).performClick();
        Device.idle();
        ShadowActivity.PermissionsRequest first = answerLocation(activity, PackageManager.PERMISSION_DENIED);
        dialog = ShadowDialog.getLatestDialog();
        // 申请定位权限 (request location permission) must make a new request. Had it not,
        // getLastRequestedPermission would return the refused request with the same code.
        Device.withText(dialog.getWindow().getDecorView(), "申请定位权限").performClick();
        Device.idle();
        assertFalse(dialog.isShowing());
        assertNotEquals(first.requestCode, answerLocation(activity, PackageManager.PERMISSION_GRANTED).requestCode);
        View check = activity.getSupportFragmentManager().findFragmentByTag("tab1").requireView();
        assertEquals("Lab", Device.text(check, R.id.tv_wifi));
    }

    /** Answers the last request, which must be for the location, as the system would. */
    private static ShadowActivity.PermissionsRequest answerLocation(MainActivity activity, int answer) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // The started intent goes back with the names and results under the platform's
        // request-permission extras; the single result answers the single permission checked.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{answer}));
        Device.idle();
        return request;
    }
}
