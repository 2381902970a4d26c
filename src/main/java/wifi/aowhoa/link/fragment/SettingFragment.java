/*
 * Shows the personal center screen and routes three rows to other screens. feedback opens
 * FeedbackActivity, while policy and layoutPrivacy both open PrivacyActivity, passing 1 and 0
 * respectively.
 */
package wifi.aowhoa.link.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import wifi.aowhoa.link.R;
import wifi.aowhoa.link.activty.FeedbackActivity;
import wifi.aowhoa.link.activty.PrivacyActivity;
import wifi.aowhoa.link.base.BaseFragment;

public class SettingFragment extends BaseFragment {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }



    @Override
    protected void initTopBar() {
        topbar.setTitle("个人中心");
    }



    @OnClick({ R.id.feedback,R.id.policy, R.id.layoutPrivacy })
    public void viewClick(View v) {
        // Only the three ids bound through OnClick reach this switch; any other id would match no
        // case and do nothing.
        switch (v.getId()) {
            case R.id.feedback:
                startActivity(new Intent(mContext, FeedbackActivity.class));
                break;
            case R.id.policy:
                PrivacyActivity.launch(mContext, 1);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.launch(mContext, 0);
                break;
        }
    }

}
