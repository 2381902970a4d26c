/*
 * Assigns Tab3Frament's topbar, pager and tab segment from the given root view by id, each cast to
 * its field's type; a missing or mistyped view raises an error naming the quoted field.
 */
package wifi.aowhoa.link.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import wifi.aowhoa.link.R;

public class Tab3Frament_ViewBinding implements Unbinder {

    public Tab3Frament_ViewBinding(Tab3Frament fragment, View view) {
        fragment.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        fragment.viewPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
        fragment.tabSegment = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
    }

    @Override
    public void unbind() {

    }
}
