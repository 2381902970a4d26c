/*
 * Drives the wallpaper tab of MainActivity and checks it against WallpaperLoader. It covers the
 * six category tabs, the first page's evenly spaced three-column grid, the preview a tapped item
 * opens, and the second page after a tap on its tab. Grid cells and previews are compared by
 * drawable entry name. A second test checks the loader on its own.
 */
package wifi.aowhoa.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import f.a.a.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wifi.aowhoa.link.activty.MainActivity;
import wifi.aowhoa.link.entity.DataModel;
import wifi.aowhoa.link.util.WallpaperLoader;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private static final String[] CATEGORIES = {"风景", "动物", "动漫", "创意", "影视", "绘画"};

    /** The name of the drawable that the view shows. */
    private static String shown(View image) {
        // The entry name is the same string as a DataModel id, since the loader test shows img is
        // the drawable URI ending in that id.
        return image.getResources().getResourceEntryName(Device.image(image));
    }

    /**
     * Reads only the children the grid has laid out, so an item scrolled off screen would be
     * missing from this list.
     */
    private static List<String> images(RecyclerView grid) {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            images.add(shown(grid.getChildAt(i)));
        }
        return images;
    }

    private static List<String> images(String category) {
        List<String> images = new ArrayList<>();
        for (DataModel wallpaper : WallpaperLoader.getWallpapers(category)) {
            images.add(wallpaper.getId());
        }
        return images;
    }

    @Test
    public void eachCategoryTabShowsItsGridAndATapPreviewsThatWallpaper() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_wallpaper).performClick();
        Device.idle();
        QMUITabSegment tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.pager);
        for (int i = 0; i < CATEGORIES.length; i++) {
            assertEquals(CATEGORIES[i], tabs.getTab(i).getText().toString());
        }

        // tab2 is the third bottom tab. Its pages live in its child fragment manager, under tags
        // of the form android:switcher:<pager id>:<position>, the naming FragmentPagerAdapter
        // uses.
        FragmentManager pages = activity.getSupportFragmentManager().findFragmentByTag("tab2").getChildFragmentManager();
        RecyclerView grid = pages.findFragmentByTag("android:switcher:" + R.id.pager + ":0").requireView().findViewById(R.id.list);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(images("风景"), images(grid));
        View first = grid.getChildAt(0);
        View second = grid.getChildAt(1);
        View third = grid.getChildAt(2);
        // Equal tops put three items in one row; a positive gap that repeats between the second
        // and third items means evenly spaced columns.
        assertEquals(first.getTop(), third.getTop());
        assertTrue(second.getLeft() - first.getRight() > 0);
        assertEquals(second.getLeft() - first.getRight(), third.getLeft() - second.getRight());

        // getNextStartedActivity removes the intent it returns, so each pass reads the preview its
        // own click started; the preview's first content child is the image.
        for (int item : new int[]{1, 2}) {
            grid.getChildAt(item).performClick();
            Device.idle();
            Intent preview = shadowOf(activity).getNextStartedActivity();
            Activity shown = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
            View image = ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(images("风景").get(item), shown(image));
        }

        // The segment's first child holds the tab views, so child 1 is the 动物 (animals) tab,
        // tapped by raw down and up events at (10, 10).
        View animalTab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(1);
        long now = SystemClock.uptimeMillis();
        animalTab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        animalTab.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Device.wait(500);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView animals = pages.findFragmentByTag("android:switcher:" + R.id.pager + ":1").requireView().findViewById(R.id.list);
        assertEquals(images("动物"), images(animals));
    }

    @Test
    public void loaderGivesEachCategoryItsOwnWallpapers() {
        Set<String> all = new HashSet<>();
        for (String category : CATEGORIES) {
            List<DataModel> wallpapers = WallpaperLoader.getWallpapers(category);
            assertEquals(3, wallpapers.size());
            for (DataModel wallpaper : wallpapers) {
                assertEquals("android.resource://wifi.aowhoa.link/drawable/" + wallpaper.getId(), wallpaper.img);
                all.add(wallpaper.getId());
            }
        }
        // Three ids for each of six categories and 18 distinct ids overall mean no id repeats
        // within or across categories.
        assertEquals(3 * CATEGORIES.length, all.size());
        // A null result would fail here with a NullPointerException instead of an assertion.
        assertTrue(WallpaperLoader.getWallpapers("未知").isEmpty());
    }
}
