/*
 * c calls b on each connectivity broadcast.
 */
package g.c.a;

/** Stand-in for the Wi-Fi monitor library's VPN listener: b(true) while a VPN carries the traffic. */
public interface d_2 {
    void b(boolean vpnConnected);
}
