/*
 * Binds the views under the given root to Tab2Frament's fields and routes taps on start to its
 * onClick. Each lookup finds the view by id, casts it to the field's type and assigns it; the
 * quoted strings only feed the error raised when a required view is missing or has the wrong type.
 * These fields must be set before initView runs, since it uses them without checks.
 */
package wifi.aowhoa.link.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import wifi.aowhoa.link.R;

public class Tab2Frament_ViewBinding implements Unbinder {

    public Tab2Frament_ViewBinding(final Tab2Frament fragment, View view) {
        fragment.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        fragment.tv_wifi = Utils.findRequiredViewAsType(view, R.id.tv_wifi, "field 'tv_wifi'", TextView.class);
        fragment.tv_isconnect = Utils.findRequiredViewAsType(view, R.id.tv_isconnect, "field 'tv_isconnect'", TextView.class);
        fragment.tv_isnor = Utils.findRequiredViewAsType(view, R.id.tv_isnor, "field 'tv_isnor'", TextView.class);

        // start is looked up once as a plain View so the same instance is both cast into the field
        // and given the listener; DebouncingOnClickListener drops further clicks until its
        // re-enable step, posted to the main thread, has run.
        View start = Utils.findRequiredView(view, R.id.start, "field 'start' and method 'onClick'");
        fragment.start = Utils.castView(start, R.id.start, "field 'start'", QMUIAlphaImageButton.class);
        start.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onClick(clicked);
            }
        });

        fragment.iv1 = Utils.findRequiredViewAsType(view, R.id.iv1, "field 'iv1'", ImageView.class);
        fragment.iv2 = Utils.findRequiredViewAsType(view, R.id.iv2, "field 'iv2'", ImageView.class);
        fragment.iv3 = Utils.findRequiredViewAsType(view, R.id.iv3, "field 'iv3'", ImageView.class);
        fragment.iv4 = Utils.findRequiredViewAsType(view, R.id.iv4, "field 'iv4'", ImageView.class);
        fragment.iv5 = Utils.findRequiredViewAsType(view, R.id.iv5, "field 'iv5'", ImageView.class);
        fragment.iv6 = Utils.findRequiredViewAsType(view, R.id.iv6, "field 'iv6'", ImageView.class);
        fragment.tv_show = Utils.findRequiredViewAsType(view, R.id.tv_show, "field 'tv_show'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
