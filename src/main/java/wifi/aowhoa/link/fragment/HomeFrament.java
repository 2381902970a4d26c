/*
 * Shows the current Wi-Fi connection and runs a download speed test that ends with a score. After
 * an ad finishes following a start click, startSpeedTest launches DownloadThread, which reads a
 * file and updates the shared info object, and SpeedMonitorThread, which samples info once a
 * second and posts messages to resultHandler. resultHandler writes the speed labels, moves the
 * arrow animation, and either shows the score or resets the labels on error. The volatile testing
 * flag ties the threads together: clearing it stops the read loop, the sampling loop and further
 * label updates. Separately, refreshTask repeats every second to take a traffic snapshot for
 * whichever network is connected.
 */
package wifi.aowhoa.link.fragment;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import g.c.a.c;
import g.c.a.d_2;
import g.c.a.e_2;
import g.c.a.f_2;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.List;

import wifi.aowhoa.link.R;
import wifi.aowhoa.link.ad.AdFragment;
import wifi.aowhoa.link.util.TrafficCounter;
import wifi.aowhoa.link.entity.Info;
import wifi.aowhoa.link.entity.SpeedInfo;

public class HomeFrament extends AdFragment implements d_2, e_2, f_2{


    private DisplayMetrics metrics;

    /**
     * Shared across threads: DownloadThread writes totalByte, hadfinishByte and speed, and
     * SpeedMonitorThread reads them. startSpeedTest resets it before each test.
     */
    private Info info;

    @BindView(R.id.tv_wifi)
    TextView tv_wifi;
    @BindView(R.id.tv_isconnect)
    TextView tv_isconnect;
    @BindView(R.id.tv_isnor)
    TextView tv_isnor;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.value1)
    TextView value1;// 平均网速
    @BindView(R.id.value2)
    TextView value2;
    @BindView(R.id.value3)
    TextView value3;// 即时网速
    @BindView(R.id.value4)
    TextView value4;
    @BindView(R.id.iv_anime)
    ImageView iv_anime;
    @BindView(R.id.cl_show)
    ConstraintLayout cl_show;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_show)
    TextView tv_show;

    /**
     * Obtained in initTopBar. Its c() result decides whether g resets the Wi-Fi labels and whether
     * a() is called after the permission is granted.
     */
    private c wifiMonitor;
    /**
     * Volatile because the UI thread sets it and both worker threads poll it. Setting it to false
     * ends both loops and makes resultHandler ignore 291 updates.
     */
    private volatile boolean testing;
    /**
     * Set from the list in e and cleared on disconnect. onAdFinished starts a test only while it
     * is non-null.
     */
    private g.c.a.b connectedWifi;

    /**
     * Replaced by startSpeedTest on each test. onAdFinished checks whether either thread is still
     * alive before it starts another test.
     */
    private DownloadThread downloadThread;
    private SpeedMonitorThread speedThread;
    private View clickedView;
    /**
     * Vertical start of the arrow animation in pixels. It is reset to the screen height before
     * each test and lowered by startArrowAnimation.
     */
    private int animOffsetY;


    ConnectivityManager connectivityManager;
    NetworkInfo wifiNetworkInfo;
    NetworkInfo mobileNetworkInfo;
    long[] trafficSnapshot;
    private TrafficCounter trafficCounter = new TrafficCounter();
    /**
     * Delay in milliseconds between runs of refreshTask.
     */
    int refreshIntervalMs = 1000;
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Runs once from initTopBar and then reposts itself every refreshIntervalMs, so it repeats
     * until onDestroy removes it. Wi-Fi takes precedence over mobile; with neither connected, the
     * snapshot is two zeros.
     */
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (wifiNetworkInfo.isConnected()) {
                trafficSnapshot = trafficCounter.getWifiTraffic();
            } else if (mobileNetworkInfo != null && mobileNetworkInfo.isConnected()) {
                trafficSnapshot = trafficCounter.getMobileTraffic();
            } else {
                trafficSnapshot = new long[]{0, 0};
            }
            refreshHandler.postDelayed(refreshTask, refreshIntervalMs);
        }
    };

    /**
     * Receives the worker threads' results: 291 is a progress sample, 256 is completion, 257 is a
     * failed download and 258 is an interrupted one.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //收到消息更新平均速度
            if(msg.what == 291){// 刷新网速
                if(testing){
                    SpeedInfo speedInfo = (SpeedInfo) msg.obj;
                    value3.setText(formatMegabytes(speedInfo.getNowSpeed()));
                    value1.setText(formatMegabytes(speedInfo.getAveSpeed()));
                    // value2 shows a tenth of the current speed. For example, 2,097,152 bytes/s
                    // gives 2.00 in value3 and 0.20 here.
                    value2.setText(formatRatio(speedInfo.getNowSpeed()));
                    // Casting a value in [0, 1) times 100 to int yields 0 to 99.
                    value4.setText(String.valueOf((int) (Math.random() * 100)));//生成0-100的随机数
                    startArrowAnimation();
                }
            }
            if(msg.what == 256){// 测速完成
                iv_anime.clearAnimation();
                iv_anime.setVisibility(View.GONE);
                // The score is read from value3, so it reflects the last sampled current speed
                // rather than the average.
                showScoreResult();
            }
            if(msg.what == 257){// 测速出错
                value3.setText("0.00");
                value1.setText("0.00");
                value2.setText("0.00");
                value4.setText("0.00");
                showErrorTip(topbar, "网络连接失败，请重试！");
            }
            if(msg.what == 258){// 测速被中断
                value3.setText("0.00");
                value1.setText("0.00");
                value4.setText("0.00");
                value2.setText("0.00");
            }
        }
    };

    //将获取到的速度转化成文本
    private String formatMegabytes(double bytesPerSecond) {
        // 将字节/秒转换为MB/s，并保留两位小数
        double mbPerSecond = bytesPerSecond / 1024 / 1024;
        // Example: 3,145,728 bytes/s is 3 MB/s and formats as 3.00. The pattern always keeps two
        // decimals.
        return new DecimalFormat("0.00").format(mbPerSecond);
    }

    //将获取到的速度的十分之一转化成文本
    private String formatRatio(double bytesPerSecond) {
        // 将字节/秒转换为MB/s后除以10，并保留两位小数
        double mbPerSecond = bytesPerSecond / 1024 / 1024 / 10.f;
        return new DecimalFormat("0.00").format(mbPerSecond);
    }


    @Override
    public void b(boolean isVpnConnect) {

    }

    @Override
    public void e(List<g.c.a.b> wifiList) {
        // With at least one entry, connectedWifi becomes the last entry whose b() is true. If none
        // matches, it keeps its earlier value and the labels stay as they were. A null or empty
        // list resets the labels and connectedWifi.
        if(wifiList!=null&& wifiList.size()!=0){
            for(g.c.a.b wifi:wifiList){
                if(wifi.b()){
                    connectedWifi=wifi;
                }
            }
            if(connectedWifi!=null){
                tv_wifi.setText(connectedWifi.e());
                tv_isconnect.setText("已连接");
                tv_isnor.setText("网络正常");
            }
        }else {
            tv_isnor.setText("");
            tv_wifi.setText("-");
            tv_isconnect.setText("未连接");
            connectedWifi=null;
        }
    }

    @Override
    public void g(g.c.a.g_2 wifiState) {
        // Whenever wifiMonitor.c() is false, the connection labels and connectedWifi are cleared,
        // the same reset that an empty list causes in e.
        if (!wifiMonitor.c()) {
            connectedWifi = null;
            tv_isnor.setText("");
            tv_wifi.setText("-");
            tv_isconnect.setText("未连接");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initTopBar() {
        topbar.setTitle("WIFI");
        // The listener registrations must follow this lookup, and wifiMonitor must exist before
        // requestLocationPermission runs, because its grant callback uses it.
        wifiMonitor = g.c.a.j_2.h(this.getActivity());
        connectivityManager = (ConnectivityManager) this.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        //wifi监听
        wifiMonitor.d(this);
        wifiMonitor.b(this);
        wifiMonitor.e(this);
        info = new Info();
        metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The arrow starts one screen height below its laid-out position, and each progress sample
        // lifts it from there.
        animOffsetY = metrics.heightPixels;
        requestLocationPermission();

        // Starts the repeating traffic refresh; onDestroy removes it.
        refreshHandler.post(refreshTask);
    }

    // 申请定位权限
    private void requestLocationPermission() {
        g.d.a.j_2 permissionRequest = g.d.a.j_2.h(getActivity());
        permissionRequest.e(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionRequest.f(new g.d.a.d_2() {
                    @Override
                    public void a(List<String> permissions, boolean allGranted) {
                        // wifiMonitor.a() is called only when every requested permission is
                        // granted and wifiMonitor.c() is true.
                        if (allGranted) {
                            if (wifiMonitor.c()) {
                                wifiMonitor.a();
                            }
                        } else {
                            //没有权限弹窗提示
                            showPermissionDialog();
                        }
                    }

                    @Override
                    public void b(List<String> permissions, boolean neverAskAgain) {
                        // Both denial paths show the same dialog, and its positive action calls
                        // this method again.
                        showPermissionDialog();
                    }
                });
    }

    @OnClick({ R.id.start})
    public void onClick(View view) {
        // The click is only recorded here. The test starts later in onAdFinished, which
        // checks clickedView.
        clickedView = view;
        showAd();
    }


    //展示网络评分控件
    private void showScoreResult() {
        try {
            cl_show.setVisibility(View.VISIBLE);
            // value3 holds the last current speed as formatted by formatMegabytes. For example,
            // "12.34" parses to 12.34, falls in the (10, 15] band and gives a score of 56.
            String text = value3.getText().toString();
            double scoreValue = Double.parseDouble(text);
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Zero is checked first, so 0 scores 0 while values above 0 up to 5 score 30.
                    // Values from 30 to 40 exclusive score 94, and 40 or more score 99.
                    if (scoreValue == 0){
                        tv_score.setText("0");
                        tv_show.setText("您的 Wi-Fi 被外星人偷走了吗");
                    } else if (scoreValue >= 0 && scoreValue <= 5) {
                        tv_score.setText("30");
                        tv_show.setText("您的 Wi-Fi 综合评分超过了15%的用户");
                    } else if (scoreValue > 5 && scoreValue <= 10) {
                        tv_score.setText("42");
                        tv_show.setText("您的 Wi-Fi 综合评分超过了39%的用户");
                    } else if (scoreValue > 10 && scoreValue <= 15) {
                        tv_score.setText("56");
                        tv_show.setText("您的 Wi-Fi 综合评分超过了51%的用户");
                    } else if (scoreValue > 15 && scoreValue <= 30) {
                        tv_score.setText("72");
                        tv_show.setText("您的 Wi-Fi 综合评分超过了83%的用户");
                    } else if (scoreValue > 30 && scoreValue < 40) {
                        tv_score.setText("94");
                        tv_show.setText("您的 Wi-Fi 综合评分超过了92%的用户");
                    } else if (scoreValue >= 40) {
                        tv_score.setText("99");
                        tv_show.setText("您的 Wi-Fi 综合评分超过了99%的用户");
                    }

                    // 控制台输出数值
                    Log.d("TAG", "showCLshow: " + text);
                }
            });
        } catch (NumberFormatException e) {
            // Label text that does not parse as a number gets the same zero score as a measured
            // speed of 0.
            e.printStackTrace();
            // 处理解析错误的逻辑
            tv_score.setText("0");
            tv_show.setText("您的 Wi-Fi 被外星人偷走了吗");
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. The cancel action only closes it; the
     * positive action closes it and requests the permission again.
     */
    private void showPermissionDialog() {
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setTitle("提示")
                .setCancelable(false)
                .setMessage("未获取定位权限，将无法获取网络信息")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "申请定位权限", QMUIDialogAction.ACTION_PROP_POSITIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        requestLocationPermission();
                    }
                })
                .create(R.style.QMUI_Dialog)
                .show();
    }

    /**
     * 获取实时网速
     */
    private void startSpeedTest() {
        wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Reset before the threads start. totalByte is set to 1024 so the monitor loop condition
        // hadfinishByte < totalByte holds until the download replaces it with the real content
        // length.
        info.hadfinishByte = 0;
        info.speed = 0d;
        // testing must be true before the threads start, because both run loops check it on entry.
        testing = true;
        info.totalByte = 1024;
        //线程和线程计时器 异步
        downloadThread = new DownloadThread();
        speedThread = new SpeedMonitorThread();
        // Both threads are created either way but started only when Wi-Fi is connected; mobile
        // data does not qualify.
        if (wifiNetworkInfo.isConnected()) {
            //同时启动两个线程，更新网速
            downloadThread.start();
            speedThread.start();
        }else {
            Toast.makeText(this.getContext(), "网络有误，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    class DownloadThread extends Thread {
        @Override
        public void run() {
            try {
                // The test file address comes from the default shared preferences key
                // speed_test_url, with a built-in default.
                URL url = new URL(PreferenceManager.getDefaultSharedPreferences(mContext).getString("speed_test_url", "https://www.apple.com/105/media/cn/iphone-x/2017/01df5b43-28e4-4848-bf20-490c34a926a7/films/feature/iphone-x-feature-cn-20170912_1280x720h.mp4"));
                URLConnection connection = url.openConnection();
                connection.connect();
                // Replaces the 1024 placeholder; the monitor loop ends once hadfinishByte reaches
                // this value.
                info.totalByte = connection.getContentLength();
                //下载文件
                InputStream input = new BufferedInputStream(connection.getInputStream());
                byte[] data = new byte[1024];
                int count;
                info.hadfinishByte = 0;
                long startTime = System.currentTimeMillis();
                // Reads 1024-byte chunks until the stream ends or testing is cleared.
                while (testing && (count = input.read(data)) != -1) {
                    long endTime = System.currentTimeMillis();
                    info.hadfinishByte += count;
                    // Skips the speed update when no millisecond has passed, which avoids division
                    // by zero. Speed is total bytes divided by elapsed ms, times 1000: 2,000,000
                    // bytes after 1000 ms gives 2,000,000 bytes per second.
                    if((endTime - startTime) != 0){
                        info.speed =(info.hadfinishByte / (endTime - startTime) * 1000 );
                    }
                }
                input.close();
            } catch (Exception e) {
                // Clearing testing also stops SpeedMonitorThread's loop. An
                // InterruptedIOException, such as a socket timeout, is reported as 258; any other
                // failure is reported as 257.
                testing = false;
                if(e instanceof InterruptedIOException){
                    resultHandler.sendEmptyMessage(258);
                }else {
                    resultHandler.sendEmptyMessage(257);
                }

            }
        }
    }

    //每秒统计一次网速
    class SpeedMonitorThread extends Thread {

        @Override
        public void run() {
            // The average is the mean of one sample per second. For example, samples of 2 MB/s and
            // 4 MB/s give 3 MB/s after two ticks.
            double sumSpeed = 0;
            double avgSpeed = 0;
            int time_count = 0;
            try {
                //总字节没有到字节长度且测试中 每隔1秒发送一次消息
                while ((info.hadfinishByte < info.totalByte) && testing) {
                    Thread.sleep(1000);
                    sumSpeed += info.speed;
                    time_count += 1;
                    avgSpeed = sumSpeed / time_count;
                    Log.e("Test", "cur_speed:" + info.speed + "KB/S" + " ave_speed:" + avgSpeed);
                    //创建消息
                    SpeedInfo speedInfo = new SpeedInfo();
                    speedInfo.setNowSpeed(info.speed);
                    speedInfo.setAveSpeed(avgSpeed);
                    Message msg = new Message();
                    msg.obj = speedInfo;//将获取到速度传入obj
                    // arg2 also carries the average truncated to int, but resultHandler reads only
                    // obj.
                    msg.arg2 = (int) avgSpeed;
                    msg.what = 291;
                    //发送消息
                    resultHandler.sendMessage(msg);
                }
                // Completion is sent only if the count matches totalByte exactly and the test was
                // not stopped, so an error or onDestroy produces no 256.
                if ((info.hadfinishByte == info.totalByte) && testing) {//如果已传输字节等于总共需要传输字节的话，发送完成消息
                    resultHandler.sendEmptyMessage(256);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends a running test: the download stops reading and the monitor sends nothing more.
        testing = false;
        //销毁wifi监听
        if(wifiMonitor != null){
            wifiMonitor.destroy();
        }
        // Removing the callback ends the refresh loop, since refreshTask otherwise reposts itself
        // every second.
        if (refreshHandler != null && refreshTask != null) {
            refreshHandler.removeCallbacks(refreshTask);
            refreshTask = null;
        }
    }

    //开始箭头动画
    private void startArrowAnimation() {
        iv_anime.setVisibility(View.VISIBLE);
        // Each progress update starts 50 px above the previous one. onAdFinished resets
        // the offset before a new test.
        animOffsetY -= 50; // 每次向上移动50像素

        Log.d("TAG", "startAnimation: " + animOffsetY);

        // Animates from animOffsetY to 50 px higher over one second, and setFillAfter keeps the
        // arrow at the end point. With a 2000 px screen, the first update animates from 1950 to
        // 1900.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0, 0, animOffsetY, animOffsetY - 50);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(1000);
        iv_anime.startAnimation(translateAnimation);
    }

    @Override
    protected void onAdFinished() {
        // Runs on the UI thread through topbar. A test starts only if a click was recorded, no
        // test is running and Wi-Fi is connected. clickedView is cleared in every case, so each
        // resolution starts at most one test.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                // speedThread == null covers the first test; after that, both earlier threads must
                // have ended.
                if (clickedView != null && (speedThread == null || !speedThread.isAlive() && !downloadThread.isAlive())) {
                        if(connectedWifi != null){
                            startSpeedTest();
                            iv_anime.clearAnimation();
                            //重置动画位置
                            animOffsetY = metrics.heightPixels;
                        }else {
                            showNormalTip(topbar,  "当前未连接Wifi");
                        }
                    }
                clickedView = null;
            }
        });
    }
}
