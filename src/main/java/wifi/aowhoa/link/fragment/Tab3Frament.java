/*
 * Builds the wallpaper screen: a segment of six category tabs over a non-swipeable pager of six
 * child fragments. initView adds the tabs first and then sets up the pager, and setupWithViewPager
 * is told not to take titles from the adapter, so the tabs built here are kept and matched to
 * pages by position. Position i holds a fragment created with type i + 1, e.g. the third tab, 动漫,
 * gets type 3, which the wallpaper fragments map to that same category string.
 */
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
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;

import java.util.ArrayList;
import java.util.List;

import wifi.aowhoa.link.R;
import wifi.aowhoa.link.ad.AdFragment;
import wifi.aowhoa.link.base.BaseFragment;

public class Tab3Frament extends AdFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.pager)
    QMUIViewPager viewPager;

    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    /**
     * Filled once in initViewPager; the adapter keeps a reference to this same list.
     */
    private ArrayList<BaseFragment> fragments;


    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(WallpaperFragment.newInstance(1));
        fragments.add(WallpaperFragment2.newInstance(2));
        fragments.add(WallpaperFragment.newInstance(3));
        fragments.add(WallpaperFragment.newInstance(4));
        fragments.add(WallpaperFragment.newInstance(5));
        fragments.add(WallpaperFragment.newInstance(6));

        viewPager.setAdapter(new FragmentListAdapter(getChildFragmentManager(), fragments));
        // With swiping off, pages change only through the tab segment.
        viewPager.setSwipeable(false);
        tabSegment.setupWithViewPager(viewPager, false);

    }

    private void initTabSegment() {
        // The builder keeps its settings between build calls, so the typeface, icon scale, sizes
        // and colours set here apply to all six tabs and each chain only changes the text.
        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);
        tabBuilder.setSelectedIconScale(1.0f);
        // Both sizes are converted from sp to pixels; the first applies to unselected tabs and the
        // second to the selected one, and setColor takes its two colours in the same order.
        tabBuilder.setTextSize(QMUIDisplayHelper.sp2px(mContext, 14), QMUIDisplayHelper.sp2px(mContext, 16));
        tabBuilder.setColor(Color.parseColor("#828282"), Color.parseColor("#20AEEC"));
        QMUITab tab1 = tabBuilder.setDynamicChangeIconColor(false)
                .setText("风景")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(mContext);

        QMUITab tab2 = tabBuilder
                .setText("动物")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(mContext);

        QMUITab tab3 = tabBuilder
                .setText("动漫")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(mContext);

        QMUITab tab4 = tabBuilder
                .setText("创意")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(mContext);

        QMUITab tab5 = tabBuilder
                .setText("影视")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(mContext);

        QMUITab tab6 = tabBuilder
                .setText("绘画")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(mContext);

        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);
        tabSegment.addTab(tab5);
        tabSegment.addTab(tab6);
        // Called after all six addTab calls so the segment refreshes once with the full set.
        tabSegment.notifyDataChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initView() {
        topbar.setTitle("壁纸");
        initTabSegment();
        initViewPager();
    }


    /**
     * Serves the prebuilt fragments by position instead of creating new ones in getItem;
     * FragmentPagerAdapter asks for an item only when the child FragmentManager holds no fragment
     * for that position yet.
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
