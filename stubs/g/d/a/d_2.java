/*
 * j_2 calls a, b or both, a first, per request.
 */
package g.d.a;

import java.util.List;

/**
 * Stand-in for the runtime-permission library's callback: a() gets the granted permissions and
 * whether they are all that was asked; b() the denied ones and whether the system will no longer
 * ask for any of them.
 */
public interface d_2 {
    void a(List<String> granted, boolean all);

    void b(List<String> denied, boolean never);
}
