/*
 * Binds SettingFragment's top bar and attaches a debouncing listener to each of three rows, each
 * forwarding its view to viewClick, which tells them apart by id. Missing ids make the required
 * lookups throw, and unbind does nothing.
 */
package wifi.aowhoa.link.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import wifi.aowhoa.link.R;

public class SettingFragment_ViewBinding implements Unbinder {
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar,
                "field 'topbar'", QMUITopBarLayout.class);

        // All three listeners share viewClick, so adding a row means adding both a listener here
        // and a matching case in its switch.
        Utils.findRequiredView(source,
                R.id.feedback, "method 'viewClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.viewClick(v);
                    }
                });
        Utils.findRequiredView(source,
                R.id.policy, "method 'viewClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        Utils.findRequiredView(source,
                R.id.layoutPrivacy, "method 'viewClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }




    @Override
    public void unbind() {

    }
}
