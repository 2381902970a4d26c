package butterknife.b;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Stand-in for ButterKnife's debouncing click listener under the short name the bindings use:
 * DebouncingOnClickListener's doClick hands on to a(View).
 */
public abstract class b extends DebouncingOnClickListener {
    @Override
    public final void doClick(View v) {
        a(v);
    }

    public abstract void a(View v);
}
