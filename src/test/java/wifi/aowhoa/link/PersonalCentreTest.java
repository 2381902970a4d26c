/*
 * Tests the mine tab's rows and the screens they open. Starts are read from the shadow activity's
 * queue of started intents. Each document screen is built from the captured intent, so its extra
 * decides what shows. The feedback test uses Device.wait with TIP_DURATION to step past each tip.
 */
package wifi.aowhoa.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wifi.aowhoa.link.activty.FeedbackActivity;
import wifi.aowhoa.link.activty.MainActivity;
import wifi.aowhoa.link.activty.PrivacyActivity;
import wifi.aowhoa.link.base.BaseFragment;

@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {

    private static String title(Activity activity) {
        // The title text is read from the QMUITopBar inside the layout.
        return ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTopBar().getTitle().toString();
    }

    @Test
    public void eachRowOpensItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_mine).performClick();
        Device.idle();

        activity.findViewById(R.id.feedback).performClick();
        Device.idle();
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // next start.
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The title and opening words expected for rows[i]: the policy row opens the first
        // document, layoutPrivacy the second.
        String[][] documents = {{"用户协议", "欢迎使用本应用"}, {"隐私政策", "我们重视您的隐私"}};
        int[] rows = {R.id.policy, R.id.layoutPrivacy};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            Device.idle();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            Activity page = Robolectric.buildActivity(PrivacyActivity.class, opened).setup().get();
            assertEquals(documents[i][0], title(page));
            assertTrue(Device.text(page.getWindow().getDecorView(), R.id.content).startsWith(documents[i][1]));
        }
    }

    @Test
    public void feedbackNeedsTextThenThanksAndCloses() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("意见反馈", title(activity));
        activity.findViewById(R.id.submit).performClick();
        assertNotNull(Device.inLatestDialog("请输入反馈内容"));
        // After the empty-text tip has run its time, the activity must still be open.
        Device.wait(BaseFragment.TIP_DURATION);
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.content)).setText("测速很快");
        activity.findViewById(R.id.submit).performClick();
        assertNotNull(Device.inLatestDialog("感谢您的反馈"));
        Device.wait(BaseFragment.TIP_DURATION);
        // finish was posted with the same delay as the tip's dismissal.
        assertTrue(activity.isFinishing());
    }
}
