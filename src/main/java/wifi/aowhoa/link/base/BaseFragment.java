/*
 * Subclasses supply a layout id and may override two init hooks, which run after the view is
 * bound, so bound fields can be used there. The static tip helpers show a QMUI tip dialog that
 * closes itself, and activities call them too.
 */
package wifi.aowhoa.link.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Inflates getLayoutId(), binds it with ButterKnife, keeps the Context in mContext, then calls
 * initTopBar() and initView().
 */
public abstract class BaseFragment extends Fragment {
    /** How long a tip stays on screen, in ms. */
    public static final int TIP_DURATION = 1500;

    /**
     * Set in onCreateView, so it is null before the view is first created.
     */
    protected Context mContext;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        mContext = getContext();
        initTopBar();
        initView();
        return view;
    }

    protected abstract int getLayoutId();

    protected void initTopBar() {
    }

    protected void initView() {
    }

    protected void showNormalTip(View view, String text) {
        showTip(view, text, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    protected void showErrorTip(View view, String text) {
        showTip(view, text, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /** Shows a tip with the given QMUITipDialog icon, dismissed after TIP_DURATION by a post on view. */
    public static void showTip(View view, String text, int iconType) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(view.getContext())
                .setIconType(iconType)
                .setTipWord(text)
                .create();
        dialog.show();
        // Each tip gets its own delayed dismiss, so tips shown one after another each close
        // TIP_DURATION after they appeared.
        view.postDelayed(dialog::dismiss, TIP_DURATION);
    }
}
