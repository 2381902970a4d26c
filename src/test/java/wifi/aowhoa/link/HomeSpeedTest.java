/*
 * Tests the home tab's speed test against a local HTTP server that sends SIZE bytes at a fixed
 * rate, with the app pointed at it through its preferences. Downloads run on real threads, so the
 * tests poll with real sleeps and run the main looper after each one. The score bands are checked
 * by calling the private showScoreResult through reflection.
 */
package wifi.aowhoa.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import wifi.aowhoa.link.activty.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeSpeedTest {
    /**
     * 3 << 20 is 3,145,728 bytes; at BYTES_PER_SECOND (1,048,576) the body takes about 3 s.
     */
    private static final int SIZE = 3 << 20;
    private static final int BYTES_PER_SECOND = 1 << 20;
    /**
     * Counts requests so a test can prove how many downloads reached the server.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;

    /** A file of SIZE bytes, sent at BYTES_PER_SECOND from this machine. */
    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/file", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, SIZE);
            byte[] chunk = new byte[32 << 10];
            try (OutputStream body = exchange.getResponseBody()) {
                for (int sent = 0; sent < SIZE; sent += chunk.length) {
                    body.write(chunk);
                    body.flush();
                    // Each 32 KiB chunk waits 1000*32768/1048576 = 31 ms, and 96 chunks make about
                    // 3 s.
                    Thread.sleep(1000L * chunk.length / BYTES_PER_SECOND);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        server.start();
        // commit writes the URL before the activity starts, so the first tap uses this server.
        PreferenceManager.getDefaultSharedPreferences(Device.app()).edit()
                .putString("speed_test_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/file").commit();
        Device.grantLocation();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private View startHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.idle();
        // The tab container; only the home fragment has been added at this point, so lookups in it
        // find home's views.
        return activity.findViewById(R.id.content);
    }

    @Test
    public void startMeasuresTheDownloadAndScoresIt() throws Exception {
        Device.wifi("Lab", "Lab");
        View home = startHome();
        home.findViewById(R.id.start).performClick();
        Device.idle();
        // A second tap while the test runs starts no second download.
        home.findViewById(R.id.start).performClick();
        TextView average = home.findViewById(R.id.value1);
        CharSequence shown = average.getText();
        int updates = 0;
        // Polls in real time until cl_show is shown, for at most 20 s. Each round runs the main
        // looper so that work posted by the download thread reaches the views.
        for (long end = System.currentTimeMillis() + 20_000; home.findViewById(R.id.cl_show).getVisibility() != View.VISIBLE; ) {
            assertTrue("no score in 20 s", System.currentTimeMillis() < end);
            Thread.sleep(50);
            Device.idle();
            // Compared by identity, so each new text object set on value1 counts as an update.
            if (average.getText() != shown) {
                shown = average.getText();
                updates++;
            }
        }
        assertTrue(updates + " updates", updates >= 2);
        assertEquals(View.GONE, home.findViewById(R.id.iv_anime).getVisibility());
        double speed = Double.parseDouble(Device.text(home, R.id.value3));
        // About 1 MB/s is expected from the 3 s body; the wide range allows for timing.
        assertTrue("measured " + speed + " MB/s", speed > 0.5 && speed < 1.5);
        // A measured speed between 0.01 and 5.00 falls in the 30 band checked by the last test.
        assertEquals("30", Device.text(home, R.id.tv_score));
        assertEquals("您的 Wi-Fi 综合评分超过了15%的用户", Device.text(home, R.id.tv_show));
        // One request, despite the two taps.
        assertEquals(1, requests.get());
    }

    @Test
    public void failedDownloadResetsTheValuesAndSaysSo() throws Exception {
        // Stopped before the tap, so the connection fails.
        server.stop(0);
        Device.wifi("Lab", "Lab");
        View home = startHome();
        ((TextView) home.findViewById(R.id.value3)).setText("1.23");
        home.findViewById(R.id.start).performClick();
        for (long end = System.currentTimeMillis() + 10_000; ShadowDialog.getLatestDialog() == null; ) {
            assertTrue("no tip in 10 s", System.currentTimeMillis() < end);
            Thread.sleep(50);
            Device.idle();
        }
        assertNotNull(Device.inLatestDialog("网络连接失败，请重试！"));
        for (int id : new int[]{R.id.value1, R.id.value2, R.id.value3, R.id.value4}) {
            assertEquals("0.00", Device.text(home, id));
        }
    }

    @Test
    public void withoutAConnectedWifiNothingIsDownloaded() throws Exception {
        Device.wifi(null, "Neighbour");
        View home = startHome();
        home.findViewById(R.id.start).performClick();
        Device.idle();
        assertNotNull(Device.inLatestDialog("当前未连接Wifi"));
        // Real time in which a download that should not start would have reached the server.
        Thread.sleep(1500);
        assertEquals(0, requests.get());
    }

    @Test
    public void scoreFollowsTheBandsOfTheCurrentSpeed() throws Exception {
        Device.wifi(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("tab0");
        // showScoreResult is private; it is called directly after value3 is set, without any
        // download.
        Method showScore = home.getClass().getDeclaredMethod("showScoreResult");
        showScore.setAccessible(true);
        // Each pair is a value3 text and the score it must give: the edges of each band, and a
        // non-number that scores 0.
        String[][] bands = {{"0.00", "0"}, {"0.01", "30"}, {"5.00", "30"}, {"5.01", "42"}, {"10.00", "42"},
                {"10.01", "56"}, {"15.01", "72"}, {"30.00", "72"}, {"39.99", "94"}, {"40.00", "99"}, {"-", "0"}};
        for (String[] band : bands) {
            ((TextView) home.requireView().findViewById(R.id.value3)).setText(band[0]);
            showScore.invoke(home);
            Device.idle();
            // The input is the assertion message, so a failure names which band broke.
            assertEquals(band[0], band[1], Device.text(home.requireView(), R.id.tv_score));
        }
    }
}
