/*
 * Sets WallpaperFragment's list field to the RecyclerView with id list, failing with the field
 * named in the message if it is missing or not a RecyclerView; unbind clears nothing.
 */
package wifi.aowhoa.link.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wifi.aowhoa.link.R;

public class WallpaperFragment_ViewBinding implements Unbinder {

    public WallpaperFragment_ViewBinding(WallpaperFragment fragment, View view) {
        fragment.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {

    }
}
