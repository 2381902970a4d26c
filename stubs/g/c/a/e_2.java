/*
 * c passes a freshly built list on every non-state broadcast.
 */
package g.c.a;

import java.util.List;

/** Stand-in for the Wi-Fi monitor library's listener of the scanned networks. */
public interface e_2 {
    void e(List<b> networks);
}
