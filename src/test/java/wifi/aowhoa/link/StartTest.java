/*
 * Launches MainActivity under Robolectric and walks its bottom RadioGroup. For each of the five
 * tabs it checks the label, clicks it, finds the fragment tagged "tab" plus the tab's index, and
 * expects that fragment's view to be visible with a QMUI top bar carrying the tab's title.
 */
package wifi.aowhoa.link;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wifi.aowhoa.link.activty.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsFiveTabsEachOpeningItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup bar = activity.findViewById(R.id.bottom_bar);
        String[] titles = {"WIFI", "网络检测", "壁纸", "语录", "个人中心"};
        assertEquals(titles.length, bar.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            RadioButton tab = (RadioButton) bar.getChildAt(i);
            assertEquals(titles[i], tab.getText().toString());
            tab.performClick();
            // A missing or renamed tag gives null here, so it fails as a NullPointerException
            // rather than as an assertion.
            Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("tab" + i);
            assertEquals(View.VISIBLE, shown.requireView().getVisibility());
            QMUITopBarLayout topbar = shown.requireView().findViewById(R.id.topbar);
            assertEquals(titles[i], topbar.getTopBar().getTitle().toString());
        }
    }
}
