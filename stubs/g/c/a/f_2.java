/*
 * c calls g only on Wi-Fi state broadcasts.
 */
package g.c.a;

/** Stand-in for the Wi-Fi monitor library's listener of Wi-Fi state changes. */
public interface f_2 {
    void g(g_2 state);
}
