/*
 * Tests the check tab. The six status icons spin together, turn to passed one by one on the
 * check's timers, and end with a success text and toast. A second tap or closing the activity
 * cancels the check, and without a joined network nothing runs. Time is driven with Device.wait,
 * so the check's delays run on the paused main looper.
 */
package wifi.aowhoa.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import wifi.aowhoa.link.activty.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class NetworkCheckTest {
    /**
     * The icons in the order they pass.
     */
    private static final int[] ICONS = {R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.iv6};

    private ActivityController<MainActivity> controller;

    private View openCheck() {
        Device.grantLocation();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.tab_check).performClick();
        Device.idle();
        // tab_check is the second bottom button, so its fragment has the tag tab1.
        return activity.getSupportFragmentManager().findFragmentByTag("tab1").requireView();
    }

    private static int image(View screen, int id) {
        return Device.image(screen.findViewById(id));
    }

    /** Each icon: o spinning, + passed, - hidden. */
    private static String icons(View screen) {
        StringBuilder icons = new StringBuilder();
        for (int id : ICONS) {
            View icon = screen.findViewById(id);
            if (icon.getVisibility() != View.VISIBLE) {
                icons.append('-');
                continue;
            }
            // An icon that shows the spinning image without an animation, or is in any other
            // state, gives '?'.
            boolean spinning = image(screen, id) == R.mipmap.round_icon && icon.getAnimation() != null;
            boolean passed = image(screen, id) == R.mipmap.right_icon && icon.getAnimation() == null;
            icons.append(spinning ? 'o' : passed ? '+' : '?');
        }
        return icons.toString();
    }

    @Test
    public void checkPassesEachIconInTurnThenSaysTheNetworkIsSafe() {
        Device.wifi(null, "Neighbour");
        View check = openCheck();
        check.findViewById(R.id.start).performClick();
        Device.idle();
        // The tip for no network, and every icon stays hidden.
        assertNotNull(Device.inLatestDialog("当前未连接Wifi"));
        assertEquals("------", icons(check));

        Device.wifi("Lab", "Lab");
        // The network-state broadcast announces the new connection before the second tap.
        Device.broadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        check.findViewById(R.id.start).performClick();
        // Probes queued behind the check's own timers look at the icons just before and after each one.
        Handler main = new Handler(Looper.getMainLooper());
        List<String> seen = new ArrayList<>();
        // Posted after the click, so it runs behind what the click queued and sees the starting
        // state. The start button showing agin_icon is recorded as stop.
        main.post(() -> {
            seen.add(icons(check) + (image(check, R.id.start) == R.mipmap.agin_icon ? " stop" : " start"));
            // Probes 200 ms before and after 1, 3, 4, 6 and 10 s, where the icons are expected to
            // change.
            for (int at : new int[]{800, 1200, 2800, 3200, 3800, 4200, 5800, 6200, 9800, 10200}) {
                main.postDelayed(() -> seen.add(at + " " + icons(check)), at);
            }
        });
        Device.wait(11000);
        // All icons spin at once; one passes at 1 s, one at 3 s and one at 4 s, two pass together
        // at 6 s, and the last at 10 s.
        assertEquals(Arrays.asList("oooooo stop", "800 oooooo", "1200 +ooooo", "2800 +ooooo", "3200 ++oooo",
                "3800 ++oooo", "4200 +++ooo", "5800 +++ooo", "6200 +++++o", "9800 +++++o", "10200 ++++++"), seen);
        assertEquals("恭喜你，您的网络非常的安全", Device.text(check, R.id.tv_show));
        assertEquals("检测完成，您的网络非常的安全", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.tab2_start, image(check, R.id.start));
    }

    @Test
    public void secondTapCancelsTheCheck() {
        Device.wifi("Lab", "Lab");
        View check = openCheck();
        check.findViewById(R.id.start).performClick();
        // Two seconds in, with the first icon already passed.
        Device.wait(2000);
        check.findViewById(R.id.start).performClick();
        Device.idle();
        assertEquals("------", icons(check));
        assertEquals(R.mipmap.tab2_start, image(check, R.id.start));
        // Past the 10 s mark: no result text and no toast mean the pending timers were removed.
        Device.wait(10000);
        assertEquals("", Device.text(check, R.id.tv_show));
        assertNull(ShadowToast.getLatestToast());

        // Leaving the app during a check ends it too.
        check.findViewById(R.id.start).performClick();
        Device.wait(2000);
        // Pause, stop and destroy, as when the user leaves the app.
        controller.pause().stop().destroy();
        Device.wait(10000);
        assertNull(ShadowToast.getLatestToast());
    }
}
