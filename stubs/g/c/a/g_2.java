/*
 * c indexes values() by the broadcast's state integer.
 */
package g.c.a;

/** Stand-in for the Wi-Fi monitor library's Wi-Fi state, in the order of WifiManager's WIFI_STATE_* values. */
public enum g_2 {
    DISABLING, DISABLED, ENABLING, ENABLED, UNKNOWN
}
