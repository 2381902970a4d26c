/*
 * Inflates fragment_tab4 and titles its topbar 语录; the bound RecyclerView is not set up in this
 * class, and onAdFinished takes no action after an ad.
 */
package wifi.aowhoa.link.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import wifi.aowhoa.link.R;
import wifi.aowhoa.link.ad.AdFragment;

public class Tab4Fragment extends AdFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initView() {
        topbar.setTitle("语录");
    }

    @Override
    protected void onAdFinished() {

    }
}
