/*
 * Assigns Tab4Fragment's list and topbar from the given root view by id, each cast to its field's
 * type; a missing or mistyped view raises an error that names the quoted field.
 */
package wifi.aowhoa.link.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import wifi.aowhoa.link.R;

public class Tab4Fragment_ViewBinding implements Unbinder {

	public Tab4Fragment_ViewBinding(Tab4Fragment fragment, View view) {
		fragment.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
		fragment.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
	}

	@Override
	public void unbind() {

	}
}
