/*
 * Reads device-wide counters from TrafficStats as two-element arrays, index 0 received and index 1
 * sent. getWifiTraffic gets its figures by subtracting the mobile counts from the totals.
 */
package wifi.aowhoa.link.util;

import android.net.TrafficStats;

/** Bytes received and sent since boot, as {received, sent}. */
public class TrafficCounter {

    public long[] getMobileTraffic() {
        return new long[]{TrafficStats.getMobileRxBytes(), TrafficStats.getMobileTxBytes()};
    }

    /** All traffic less the mobile one. */
    public long[] getWifiTraffic() {
        long[] mobile = getMobileTraffic();
        return new long[]{TrafficStats.getTotalRxBytes() - mobile[0], TrafficStats.getTotalTxBytes() - mobile[1]};
    }
}
