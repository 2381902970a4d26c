/*
 * Fills each item_wallpaper row of a BaseQuickAdapter list with the image of one DataModel.
 */
package wifi.aowhoa.link.adapter;

import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import wifi.aowhoa.link.R;
import wifi.aowhoa.link.entity.DataModel;

/** One image a wallpaper. */
public class WallpaperAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public WallpaperAdapter(List<DataModel> wallpapers) {
        super(R.layout.item_wallpaper, wallpapers);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DataModel wallpaper) {
        // img is parsed as a URI, such as the android.resource drawable URIs that WallpaperLoader
        // builds, and the ImageView loads it itself.
        holder.<ImageView>getView(R.id.image).setImageURI(Uri.parse(wallpaper.img));
    }
}
