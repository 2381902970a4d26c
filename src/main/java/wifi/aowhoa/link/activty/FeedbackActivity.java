/*
 * Checks the feedback text when submit is tapped and answers with a tip through
 * BaseFragment.showTip. Text that is empty after trimming gets an info tip, and the screen stays
 * open. Any other text gets a success tip, and the activity finishes once that tip has had its
 * time.
 */
package wifi.aowhoa.link.activty;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import wifi.aowhoa.link.R;
import wifi.aowhoa.link.base.BaseFragment;

/** A feedback form. No server is named, so the text is not sent anywhere. */
public class FeedbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle(R.string.feedback);
        EditText content = findViewById(R.id.content);
        findViewById(R.id.submit).setOnClickListener(v -> {
            if (content.getText().toString().trim().isEmpty()) {
                BaseFragment.showTip(content, getString(R.string.feedback_empty), QMUITipDialog.Builder.ICON_TYPE_INFO);
            } else {
                BaseFragment.showTip(content, getString(R.string.feedback_thanks), QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                // Posted with the same TIP_DURATION as the tip's own dismissal, so the success tip
                // is seen before the screen closes.
                content.postDelayed(this::finish, BaseFragment.TIP_DURATION);
            }
        });
    }
}
