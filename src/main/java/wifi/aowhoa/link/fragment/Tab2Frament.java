/*
 * Shows the current WiFi connection and runs a timed, animated network check. initView gets
 * wifiMonitor from g.c.a.j_2.h, registers this fragment with it through d, b and e, and requests
 * location permission; the e(List) and g callbacks then set currentWifi and the status labels. A
 * tap on start stores the view and calls showAd, and onAdFinished toggles the check only while
 * currentWifi is set. A check spins six icons that each switch to a done icon at staggered delays
 * and ends in showSafeResult, while trafficRunnable separately polls ConnectivityManager every
 * refreshIntervalMs into trafficBytes.
 */
package wifi.aowhoa.link.fragment;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import g.c.a.b;
import g.c.a.c;
import g.c.a.d_2;
import g.c.a.e_2;
import g.c.a.f_2;
import g.d.a.j_2;

import java.util.List;

import wifi.aowhoa.link.R;
import wifi.aowhoa.link.ad.AdFragment;
import wifi.aowhoa.link.util.TrafficCounter;

public class Tab2Frament extends AdFragment implements d_2, e_2, f_2 {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.tv_wifi)
    TextView tv_wifi;

    @BindView(R.id.tv_isconnect)
    TextView tv_isconnect;

    @BindView(R.id.tv_isnor)
    TextView tv_isnor;

    @BindView(R.id.tv_show)
    TextView tv_show;

    @BindView(R.id.start)
    QMUIAlphaImageButton start;

    @BindView(R.id.iv1)
    ImageView iv1;

    @BindView(R.id.iv2)
    ImageView iv2;

    @BindView(R.id.iv3)
    ImageView iv3;

    @BindView(R.id.iv4)
    ImageView iv4;

    @BindView(R.id.iv5)
    ImageView iv5;

    @BindView(R.id.iv6)
    ImageView iv6;

    // 当前WiFi
    private b currentWifi;

    // 流量数据
    private long[] trafficBytes;

    /**
     * Set only in initView, so it is null until then, which is why onDestroy tests it before
     * calling destroy.
     */
    private c wifiMonitor;

    // 点击视图
    private View clickedView;

    /**
     * animationRunnable is overwritten by each animateIcon call; doneRunnable is assigned when a
     * check starts and is the handle both the cancel branch and onDestroy use to drop the pending
     * result.
     */
    private Runnable animationRunnable, doneRunnable;

    // 流量计数器
    private TrafficCounter trafficCounter = new TrafficCounter();

    // 刷新间隔
    int refreshIntervalMs = 1000;

    // 网络连接管理器
    ConnectivityManager connectivityManager;

    // WiFi 网络信息
    NetworkInfo wifiNetworkInfo;

    // 移动数据网络信息
    NetworkInfo mobileNetworkInfo;

    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment, so
     * trafficRunnable and doneRunnable run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * True from the start of a check until it is cancelled or showSafeResult ends it; toggleScan
     * reads it to choose between starting and cancelling.
     */
    private boolean scanning = false;

    /*
     * 网络流量检测
     * */
    Runnable trafficRunnable = new Runnable() {
        @Override
        public void run() {
            // 获取 WiFi 和移动数据的网络状态
            wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // getNetworkInfo returns null for a network type the device doesn't offer, which is
            // why the mobile entry is null-tested before isConnected.
            mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // 检查当前是否连接到 WiFi
            if (wifiNetworkInfo.isConnected()) {
                // 从 TrafficCounter 获取 WiFi 流量数据
                trafficBytes = trafficCounter.getWifiTraffic();
            }
            // 如果没有连接到 WiFi，则检查移动数据连接状态
            else if (mobileNetworkInfo != null && mobileNetworkInfo.isConnected()) {
                // 从 TrafficCounter 获取移动数据流量数据
                trafficBytes = trafficCounter.getMobileTraffic();
            }
            // 如果既没有连接到 WiFi 也没有连接到移动网络
            else {
                // 设置流量字节数为 0
                trafficBytes = new long[]{0, 0};
            }

            // 使用定义的间隔时间（refreshIntervalMs）重新执行此 Runnable
            handler.postDelayed(trafficRunnable, refreshIntervalMs);
        }
    };

    // 动画视图
    private void animateIcon(final ImageView view, final int delayTime, final int roundIcon, final int rightIcon) {
        // This shows the icon spinning as roundIcon. After delayTime ms it stops the spin and
        // swaps to rightIcon. Each call overwrites animationRunnable, so that field holds the
        // runnable of the latest call; the view's tag holds its own.
        view.setVisibility(View.VISIBLE);
        // 设置初始图标
        view.setImageResource(roundIcon);
        Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.security_anime);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        // 开始动画
        view.startAnimation(rotateAnimation);

        // 更改图标
        view.postDelayed(animationRunnable = new Runnable() {
            @Override
            public void run() {
                view.clearAnimation();
                view.setImageResource(rightIcon);
            }
        }, delayTime);
        // Storing the runnable on the view lets toggleScan cancel exactly this view's pending
        // swap, since animationRunnable only keeps the last one posted.
        view.setTag(animationRunnable);
    }

    // 显示安全结果
    private void showSafeResult() {
        // 动画结束后显示安全信息
        tv_show.setText("恭喜你，您的网络非常的安全");
        // 更换按钮图标
        start.setImageResource(R.mipmap.tab2_start);
        //显示 Toast 消息
        Toast.makeText(getContext(), "检测完成，您的网络非常的安全", Toast.LENGTH_SHORT).show();
        // 重置扫描状态
        scanning = false;
    }


    // 请求定位权限
    private void requestLocationPermission() {
        j_2 permissionRequest = j_2.h(getActivity());

        // 设置要请求的权限
        permissionRequest.e(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionRequest.f(new g.d.a.d_2() {
            @Override
            public void a(List<String> granted, boolean isAll) {
                if (isAll) {
                    // wifiMonitor.a() is called only when wifiMonitor.c() returns true; otherwise
                    // a full grant leads to nothing further here.
                    if (wifiMonitor.c()) {
                        wifiMonitor.a();
                    }
                } else {
                    showPermissionDialog();
                }
            }

            @Override
            public void b(List<String> denied, boolean isNever) {
                // isNever is not consulted, so the dialog appears for every denial, and its
                // positive action calls requestLocationPermission again, so the request can repeat
                // as often as the user chooses.
                showPermissionDialog();
            }
        });
    }

    // 切换扫描状态
    private void toggleScan() {
        // Cancelling undoes a check in full: the flag and button icon are reset, the pending
        // result is dropped, the icons are hidden with their spins stopped, and each icon's
        // pending swap is removed.
        if (scanning) {
            scanning = false;
            start.setImageResource(R.mipmap.tab2_start);
            handler.removeCallbacks(doneRunnable);
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);
            iv5.setVisibility(View.GONE);
            iv6.setVisibility(View.GONE);
            iv1.clearAnimation();
            iv2.clearAnimation();
            iv3.clearAnimation();
            iv4.clearAnimation();
            iv5.clearAnimation();
            iv6.clearAnimation();
            // Each tag holds the swap runnable animateIcon posted on that view. If it stayed
            // queued, a cancelled check would leak into the next one: cancel at 2 s and restart at
            // 3 s, and the old iv6 swap fires 7 s into the new check, showing the done icon 3 s
            // early.
            iv1.removeCallbacks((Runnable) iv1.getTag());
            iv2.removeCallbacks((Runnable) iv2.getTag());
            iv3.removeCallbacks((Runnable) iv3.getTag());
            iv4.removeCallbacks((Runnable) iv4.getTag());
            iv5.removeCallbacks((Runnable) iv5.getTag());
            iv6.removeCallbacks((Runnable) iv6.getTag());
        } else {
            scanning = true;
            start.setImageResource(R.mipmap.agin_icon);

            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.VISIBLE);
            iv5.setVisibility(View.VISIBLE);
            iv6.setVisibility(View.VISIBLE);

            // All delays count from this moment: iv1 switches at 1 s, iv2 at 3 s, iv3 at 4 s, iv4
            // and iv5 at 6 s, iv6 at 10 s.
            animateIcon(iv1, 1000, R.mipmap.round_icon, R.mipmap.right_icon);
            animateIcon(iv2, 3000, R.mipmap.round_icon, R.mipmap.right_icon);
            animateIcon(iv3, 4000, R.mipmap.round_icon, R.mipmap.right_icon);
            animateIcon(iv4, 6000, R.mipmap.round_icon, R.mipmap.right_icon);
            animateIcon(iv5, 6000, R.mipmap.round_icon, R.mipmap.right_icon);
            animateIcon(iv6, 10000, R.mipmap.round_icon, R.mipmap.right_icon);

            // 10000 ms matches iv6's delay, so the result shows as the last icon completes. It is
            // posted on handler so the cancel branch and onDestroy, when the view is gone, can
            // remove it.
            handler.postDelayed(doneRunnable = () -> showSafeResult(), 10000);
        }
    }

    // 权限提示
    private void showPermissionDialog() {
        // The dialog can't be dismissed from outside; the user must pick 取消, which only closes it,
        // or the positive action, which closes it and asks for the permission again.
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
        builder.setTitle("提示");
        builder.setCancelable(false);
        builder.setMessage("未获取定位权限，将无法获取网络信息");
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        builder.addAction(0, "申请定位权限", QMUIDialogAction.ACTION_PROP_POSITIVE, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                requestLocationPermission();
            }
        });
        builder.create(R.style.QMUI_Dialog).show();
    }


    @Override
    public void b(boolean isVpnConnect) {
    }

    @Override
    public void e(List<b> wifiList) {

        // A null or empty list clears currentWifi and shows the not-connected labels.
        if (null == wifiList || wifiList.size() == 0) {
            tv_isnor.setText("");
            tv_wifi.setText("-");
            tv_isconnect.setText("未连接");
            currentWifi = null;
        } else {
            // Every entry is checked and later matches overwrite earlier ones, so with b() true at
            // indexes 1 and 3, entry 3 is kept.
            for (int i = 0; i < wifiList.size(); i++) {
                b wifi = wifiList.get(i);
                if (wifi.b()) {
                    currentWifi = wifi;
                }
            }
        }

        if (currentWifi != null) {
            tv_wifi.setText(currentWifi.e());
            tv_isconnect.setText("已连接");
            tv_isnor.setText("网络正常");
        }
    }

    @Override
    public void g(g.c.a.g_2 state) {
        // The state argument is not read; wifiMonitor.c() alone decides, and when it returns false
        // the same reset as for an empty list runs, which also stops onAdFinished from starting a
        // check.
        if (!wifiMonitor.c()) {
            currentWifi = null;
            tv_isnor.setText("");
            tv_wifi.setText("-");
            tv_isconnect.setText("未连接");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initView() {
        topbar.setTitle("网络检测");
        // wifiMonitor must exist before requestLocationPermission, whose callback calls its c(),
        // and connectivityManager must be set before trafficRunnable runs, because run
        // dereferences it; handler.post defers that first run until initView has returned.
        wifiMonitor = g.c.a.j_2.h(getActivity());
        wifiMonitor.d(this);
        wifiMonitor.b(this);
        wifiMonitor.e(this);
        connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        handler.post(trafficRunnable);

        requestLocationPermission();
    }

    @OnClick(R.id.start)
    public void onClick(View viewClick){
        // clickedView marks that the next onAdFinished follows this button's tap; onAdFinished
        // reads it and then clears it.
        clickedView = viewClick;
        showAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.wifiMonitor != null) {
            this.wifiMonitor.destroy();
        }
        // A check still running would show its result and toast with no context.
        handler.removeCallbacks(doneRunnable);
        if (handler != null && trafficRunnable != null) {
            handler.removeCallbacks(trafficRunnable);
            trafficRunnable = null;
        }
    }

    @Override
    protected void onAdFinished() {
        // topbar.post queues the work on the UI thread instead of running it inside the ad
        // callback. The check toggles only when currentWifi is set, and clickedView is cleared
        // either way, so a later ad this button didn't start does nothing here.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                if (clickedView != null) {
                    if (currentWifi != null) {
                        toggleScan();
                    } else {
                        showNormalTip(topbar,"当前未连接Wifi");
                    }
                }
                clickedView = null;
            }
        });
    }
}
