/*
 * Fixed at construction; only c creates entries, from scan results.
 */
package g.c.a;

/** Stand-in for the Wi-Fi monitor library's network entry: b() whether it is connected, e() its name. */
public class b {
    private final String name;
    private final boolean connected;

    b(String name, boolean connected) {
        this.name = name;
        this.connected = connected;
    }

    public boolean b() {
        return connected;
    }

    public String e() {
        return name;
    }
}
