/*
 * Shows one wallpaper category as a three-column grid and hands a tapped wallpaper to f.a.a.a
 * after an ad. newInstance puts the category number in the arguments, initList reads it to load
 * that category's list into the adapter, and a tap stores the item in selectedWallpaper before
 * calling showAd. onAdFinished then passes the stored item's img on and clears the selection.
 */
package wifi.aowhoa.link.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import wifi.aowhoa.link.R;
import wifi.aowhoa.link.adapter.WallpaperAdapter;
import wifi.aowhoa.link.ad.AdFragment;
import wifi.aowhoa.link.decoration.GridSpacingItemDecoration;
import wifi.aowhoa.link.util.WallpaperLoader;
import wifi.aowhoa.link.entity.DataModel;

public class WallpaperFragment extends AdFragment {
    @BindView(R.id.list)
    RecyclerView list;


    private WallpaperAdapter adapter;

    private List<DataModel> wallpapers;

    private DataModel selectedWallpaper;

    private void initList() {
        // type 1 to 6 follows Tab3Frament's tab order, e.g. newInstance(5) loads 影视.
        switch (getArguments().getInt("type")) {
            case 1:
                wallpapers = WallpaperLoader.getWallpapers("风景");
                break;
            case 2:
                wallpapers = WallpaperLoader.getWallpapers("动物");
                break;
            case 3:
                wallpapers = WallpaperLoader.getWallpapers("动漫");
                break;
            case 4:
                wallpapers = WallpaperLoader.getWallpapers("创意");
                break;
            case 5:
                wallpapers = WallpaperLoader.getWallpapers("影视");
                break;
            case 6:
                wallpapers = WallpaperLoader.getWallpapers("绘画");
                break;
        }

        adapter = new WallpaperAdapter(wallpapers);

        // Three columns. The decoration uses the same count, with 12 passed through dp2px for both
        // gaps.
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list.addItemDecoration(new GridSpacingItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 12), QMUIDisplayHelper.dp2px(getContext(), 12)));

        list.setAdapter(adapter);

        // The lambda's adapter parameter hides the field of the same name, which is why
        // onItemClick reads this.adapter to get the item.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter<?, ?> clickedAdapter, View view, int position) {

        // Kept until onAdFinished uses it; a second tap before then replaces it.
        selectedWallpaper = this.adapter.getItem(position);

        Log.d("TAG", "initList: " + selectedWallpaper.getId());

        showAd();
    }

    /**
     * Use this instead of the constructor: initList reads type from the arguments, and Android
     * restores arguments when it recreates the fragment.
     */
    public static WallpaperFragment newInstance(int type) {
        WallpaperFragment fragment = new WallpaperFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallpaper;
    }

    @Override
    protected void initView() {
        super.initView();
        initList();
    }


    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        // 预览选中的壁纸
        list.post(new Runnable() {
            @Override
            public void run() {
                // Runs from list's message queue after the ad callback returns; selectedWallpaper
                // is cleared whether or not it was set, so an ad that no tap started passes
                // nothing on.
                if (null != selectedWallpaper) {
                    f.a.a.a preview = f.a.a.a.l();
                    preview.F(WallpaperFragment.this.requireContext());
                    preview.G(selectedWallpaper.img);
                    preview.H(true);
                    preview.I(true);
                    preview.J();
                }
                selectedWallpaper = null;
            }
        });
    }

}
