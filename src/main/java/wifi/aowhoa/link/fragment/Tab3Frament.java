package wifi.aowhoa.link.fragment;

import android.graphics.Color;
import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.c;

import g.e.a.p.e_2;

import java.util.ArrayList;
import java.util.List;

import wifi.aowhoa.link.R;
import wifi.aowhoa.link.ad.AdFragment;
import wifi.aowhoa.link.base.BaseFragment;

/**
 * Wallpaper tab. It shows six category tabs above a pager of six child fragments, one per
 * category.
 */
public class Tab3Frament extends AdFragment {
    @BindView
    QMUITopBarLayout topbar;

    @BindView
    QMUIViewPager viewPager;

    @BindView
    QMUITabSegment tabSegment;
    private ArrayList<BaseFragment> fragments;


    /**
     * The page order must match the tab order in initTabSegment, because the segment follows the
     * pager by position. The number passed to each page, 1 to 6, picks its category.
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(WallpaperFragment.newInstance(1));
        fragments.add(WallpaperFragment2.newInstance(2));
        fragments.add(WallpaperFragment3.newInstance(3));
        fragments.add(WallpaperFragment4.newInstance(4));
        fragments.add(WallpaperFragment5.newInstance(5));
        fragments.add(WallpaperFragment6.newInstance(6));

        // The child fragment manager ties the pages to this fragment's lifecycle.
        viewPager.setAdapter(new FragmentListAdapter(getChildFragmentManager(), fragments));
        // Swiping is off, so pages change only through the tabs.
        viewPager.setSwipeable(false);
        tabSegment.M(viewPager, false);

    }

    /**
     * One builder is reused for every tab. Each tab takes the settings made before it and changes
     * only its text.
     */
    private void initTabSegment() {
        c tabBuilder = tabSegment.G();
        tabBuilder.k(null, Typeface.DEFAULT_BOLD);
        tabBuilder.h(1.0f);
        tabBuilder.j(e_2.k(context, 14), e_2.k(context, 16));
        tabBuilder.b(Color.parseColor("#828282"), Color.parseColor("#20AEEC"));
        com.qmuiteam.qmui.widget.tab.a tab1 = tabBuilder.c(false)
                .i("风景")
                .c(false)
                .l(false)
                .a(context);

        com.qmuiteam.qmui.widget.tab.a tab2 = tabBuilder
                .i("动物")
                .c(false)
                .l(false)
                .a(context);

        com.qmuiteam.qmui.widget.tab.a tab3 = tabBuilder
                .i("动漫")
                .c(false)
                .l(false)
                .a(context);

        com.qmuiteam.qmui.widget.tab.a tab4 = tabBuilder
                .i("创意")
                .c(false)
                .l(false)
                .a(context);

        com.qmuiteam.qmui.widget.tab.a tab5 = tabBuilder
                .i("影视")
                .c(false)
                .l(false)
                .a(context);

        com.qmuiteam.qmui.widget.tab.a tab6 = tabBuilder
                .i("绘画")
                .c(false)
                .l(false)
                .a(context);

        tabSegment.p(tab1);
        tabSegment.p(tab2);
        tabSegment.p(tab3);
        tabSegment.p(tab4);
        tabSegment.p(tab5);
        tabSegment.p(tab6);
        tabSegment.A();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initView() {
        topbar.q("壁纸");
        initTabSegment();
        initViewPager();
    }


    /**
     * Holds the same list instance as the outer fragments field. getItem returns the stored page,
     * so position must be within 0 to size minus 1.
     */
    private class FragmentListAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public FragmentListAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
