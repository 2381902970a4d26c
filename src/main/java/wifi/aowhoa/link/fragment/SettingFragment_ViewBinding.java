package wifi.aowhoa.link.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import wifi.aowhoa.link.R;

public class SettingFragment_ViewBinding implements Unbinder {
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        target.topbar = c.c(source, R.id.topbar,
                "field 'topbar'", QMUITopBarLayout.class);

        c.b(source,
                R.id.feedback, "method 'viewClick'")
                .setOnClickListener(new b() {
                    @Override
                    public void a(View v) {
                        target.viewClick(v);
                    }
                });
        c.b(source,
                R.id.policy, "method 'viewClick'")
                .setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.viewClick(v);
            }
        });
        c.b(source,
                R.id.layoutPrivacy, "method 'viewClick'")
                .setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.viewClick(v);
            }
        });
    }




    /**
     * Releases nothing: topbar and the three listeners stay in place.
     */
    @Override
    public void unbind() {

    }
}
