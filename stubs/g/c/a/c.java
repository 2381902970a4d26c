/*
 * The constructor registers the receiver, so every instance needs destroy() to unregister it. A
 * state broadcast returns before the other listeners are told. Any other action, scan results
 * included, rebuilds the whole network list.
 */
package g.c.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Wi-Fi monitor library (not served). It listens to the system's Wi-Fi and
 * connectivity broadcasts from creation until destroy(): a Wi-Fi state change goes to the f_2
 * listener, a connectivity change tells the d_2 listener whether a VPN carries the traffic, and
 * scan results or a connection change give the e_2 listener the scanned networks, the one that
 * the connection info names marked as connected.
 */
public class c {
    private final Context context;
    private final WifiManager wifiManager;
    private final ConnectivityManager connectivityManager;
    private d_2 vpnListener;
    private e_2 networksListener;
    private f_2 stateListener;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                if (stateListener != null) {
                    int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, wifiManager.getWifiState());
                    stateListener.g(g_2.values()[state]);
                }
                return;
            }
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action) && vpnListener != null) {
                vpnListener.b(isVpnConnected());
            }
            if (networksListener != null) {
                networksListener.e(networks());
            }
        }
    };

    c(Context context) {
        this.context = context;
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, filter);
    }

    /** Starts a scan; its results arrive at the e_2 listener. */
    public void a() {
        wifiManager.startScan();
    }

    public void b(d_2 listener) {
        vpnListener = listener;
    }

    /** Whether Wi-Fi is on. */
    public boolean c() {
        return wifiManager.isWifiEnabled();
    }

    public void d(e_2 listener) {
        networksListener = listener;
    }

    public void e(f_2 listener) {
        stateListener = listener;
    }

    public void destroy() {
        vpnListener = null;
        networksListener = null;
        stateListener = null;
        context.unregisterReceiver(receiver);
    }

    private List<b> networks() {
        WifiInfo info = wifiManager.getConnectionInfo();
        // The quotes are stripped so the SSID can match the plain scan SSID; a match counts only
        // while Wi-Fi is enabled.
        String connected = info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
        List<b> networks = new ArrayList<>();
        for (ScanResult result : wifiManager.getScanResults()) {
            networks.add(new b(result.SSID, c() && result.SSID.equals(connected)));
        }
        return networks;
    }

    private boolean isVpnConnected() {
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : connectivityManager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }
}
