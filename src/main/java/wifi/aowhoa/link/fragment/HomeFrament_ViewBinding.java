/*
 * Connects HomeFrament's layout to its fields and its click handler. The constructor looks up each
 * bound view by id, assigns it to the matching field, and then wires the start button.
 * findRequiredViewAsType throws when an id is missing, and the field description string is used in
 * that error message. unbind has an empty body, so the fields keep their views after it is called.
 */
package wifi.aowhoa.link.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import wifi.aowhoa.link.R;

public class HomeFrament_ViewBinding implements Unbinder {
    /**
     * Must run after the layout is inflated, since every lookup searches source. The fragment's
     * bound fields stay null until this constructor runs.
     */
    public HomeFrament_ViewBinding(final HomeFrament target, View source) {
        target.tv_wifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi,
                "field 'tv_wifi'", TextView.class);
        target.tv_isconnect = Utils.findRequiredViewAsType(source, R.id.tv_isconnect,
                "field 'tv_isconnect'", TextView.class);
        target.tv_isnor = Utils.findRequiredViewAsType(source, R.id.tv_isnor,
                "field 'tv_isnor'", TextView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar,
                "field 'topbar'", QMUITopBarLayout.class);
        target.value1 = Utils.findRequiredViewAsType(source, R.id.value1,
                        "field 'value1'", TextView.class);
        target.value2 = Utils.findRequiredViewAsType(source, R.id.value2,
                        "field 'value2'", TextView.class);
        target.value3 = Utils.findRequiredViewAsType(source, R.id.value3,
                "field 'value3'", TextView.class);
        target.value4 = Utils.findRequiredViewAsType(source, R.id.value4,
                "field 'value4'", TextView.class);
        target.iv_anime = Utils.findRequiredViewAsType(source, R.id.iv_anime,
                "field 'iv_anime'", ImageView.class);
        target.cl_show = Utils.findRequiredViewAsType(source, R.id.cl_show,
                "field 'cl_show'", ConstraintLayout.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score,
                "field 'tv_score'", TextView.class);
        target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show,
                "field 'tv_show'", TextView.class);
        // The start button is the only bound click. It forwards the view to onClick, which stores
        // it for onAdFinished.
        Utils.findRequiredView(source,
                R.id.start, "method 'onClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }


    @Override
    public void unbind() {

    }
}
