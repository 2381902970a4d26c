package wifi.aowhoa.link.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import wifi.aowhoa.link.R;

/**
 * Assigns each bound field of the fragment from the view by its id, and routes clicks on the start
 * button to the fragment's onClick.
 */
public class Tab2Frament_ViewBinding implements Unbinder {

    public Tab2Frament_ViewBinding(final Tab2Frament fragment, View view) {
        fragment.topbar = c.c(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        fragment.tv_wifi = c.c(view, R.id.tv_wifi, "field 'tv_wifi'", TextView.class);
        fragment.tv_isconnect = c.c(view, R.id.tv_isconnect, "field 'tv_isconnect'", TextView.class);
        fragment.tv_isnor = c.c(view, R.id.tv_isnor, "field 'tv_isnor'", TextView.class);

        // The start view is looked up once and used for both the field and the click listener, so
        // both refer to the same instance.
        View start = c.b(view, R.id.start, "field 'start' and method 'onClick'");
        fragment.start = c.a(start, R.id.start, "field 'start'", QMUIAlphaImageButton.class);
        start.setOnClickListener(new b() {
            @Override
            public void a(View clicked) {
                fragment.onClick(clicked);
            }
        });

        fragment.iv1 = c.c(view, R.id.iv1, "field 'iv1'", ImageView.class);
        fragment.iv2 = c.c(view, R.id.iv2, "field 'iv2'", ImageView.class);
        fragment.iv3 = c.c(view, R.id.iv3, "field 'iv3'", ImageView.class);
        fragment.iv4 = c.c(view, R.id.iv4, "field 'iv4'", ImageView.class);
        fragment.iv5 = c.c(view, R.id.iv5, "field 'iv5'", ImageView.class);
        fragment.iv6 = c.c(view, R.id.iv6, "field 'iv6'", ImageView.class);
        fragment.tv_show = c.c(view, R.id.tv_show, "field 'tv_show'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
