/*
 * Permissions accumulate across e() calls. f() asks only for those not yet held, under a fresh
 * registry key per request, and unregisters the launcher on the answer. It then reports every
 * listed permission: the granted ones to a() if any, and the denied ones to b() if any.
 */
package g.d.a;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the runtime-permission library (not served). e() adds permissions, f() requests
 * them: when all are already held the callback hears it at once, else the system is asked through
 * the activity's result registry and its answer is reported.
 */
public final class j_2 {
    private static final AtomicInteger requests = new AtomicInteger();
    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private j_2(FragmentActivity activity) {
        this.activity = activity;
    }

    public static j_2 h(FragmentActivity activity) {
        return new j_2(activity);
    }

    public j_2 e(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public void f(d_2 callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!held(permission, Collections.emptyMap())) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            report(Collections.emptyMap(), callback);
            return;
        }
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register("g.d.a.j_2#" + requests.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.get().unregister();
                    report(result, callback);
                }));
        launcher.get().launch(missing.toArray(new String[0]));
    }

    private boolean held(String permission, Map<String, Boolean> answer) {
        return Boolean.TRUE.equals(answer.get(permission))
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void report(Map<String, Boolean> answer, d_2 callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (held(permission, answer)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (!granted.isEmpty()) {
            callback.a(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.b(denied, never);
        }
    }
}
