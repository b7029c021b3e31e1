/*
 * Home screen activity behind a left sliding menu, made of an ad strip and parking, message and
 * camera panels. onCreate sets up the layout, menu fragment and header buttons, measures the
 * display, sizes the rows through computeLayoutSizes and starts GPS updates. Each location fix is
 * saved to preferences, and the first one starts a repeating GpsBroadcastTask. onResume and
 * onAttachedToWindow call loadPanels, which restarts the parking and camera panels with
 * IdleTimeoutThread watchers and a receiver fed by RefteshService, and starts the banner, ticker
 * and message list; onPause undoes this through pauseRefresh. The static fields instance,
 * initialized and needsRecreate are shared across activity instances.
 */
package com.rennolin.dsatmobile.activity.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dialog.LoadingDialog;
import com.bj.utls.CodeUtils;
import com.bj.utls.DateHelper;
import com.britetix.util.LogUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.IdleTimeoutThread;
import com.rennolin.dsatmobile.activity.leftmenu.LeftMenuFragment;
import com.rennolin.dsatmobile.activity.message.MessageActivity;
import com.rennolin.dsatmobile.enter.Park;
import com.rennolin.dsatmobile.gps.GPSService;
import com.rennolin.dsatmobile.gps.LatLngEnter;
import com.rennolin.dsatmobile.refresh.RefteshService;
import com.rennolin.dsatmobile.service.ParkDao;
import com.rennolin.dsatmobile.utils.util;
import com.rennolin.dsatmobile.widget.PlayerManager;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.List;
import java.util.Timer;

import javax.inject.Inject;

import roboguice.inject.InjectView;

public class IndexActivity extends SlidingFragmentActivity {


    /**
     * Static, so it survives recreation: loadDataOnce clears it and starts VersionCheckThread at
     * most once per process.
     */
    static boolean initialized = true;

    /**
     * When true at onResume, the flag is cleared and the activity recreates itself after its
     * panels load.
     */
    public static boolean needsRecreate = false;
    /**
     * Set in onCreate to the most recently created instance.
     */
    public static IndexActivity instance;
    public static int screenWidth;
    @InjectView(R.id.messageMore)
    LinearLayout messageMore;
    @InjectView(R.id.camRowContent)
    LinearLayout camRowContent;
    @InjectView(R.id.camMore)
    LinearLayout camMore;
    @InjectView(R.id.cam_timeout)
    RelativeLayout camTimeout;
    @Inject
    LayoutInflater inflater;
    LoadingDialog loadingDialog;

    DisplayMetrics displayMetrics;
    /**
     * Timeout watchers for the parking and camera panels; a running one is retired by clearing
     * armed and dropping the reference, never joined.
     */
    private IdleTimeoutThread parkingLoader;
    private IdleTimeoutThread camLoader;
    private LocationManager locationManager;
    private LocationListener locationListener;
    private Timer locationTimer;
    private LeftMenuFragment menuFragment;
    @InjectView(R.id.leftView)
    View leftView;
    @InjectView(R.id.rightView)
    View rightView;
    @InjectView(R.id.messageContent)
    LinearLayout messageContent;
    @InjectView(R.id.camContent)
    LinearLayout camContent;
    @InjectView(R.id.ad)
    RelativeLayout adContainer;
    @InjectView(R.id.adViewPager)
    ViewPager adViewPager;
    @InjectView(R.id.parking_timeout)
    RelativeLayout parkingTimeout;
    @InjectView(R.id.pageContent)
    LinearLayout pageContent;
    @InjectView(R.id.messageScroll)
    HorizontalScrollView messageScroll;
    @InjectView(R.id.camScroll)
    HorizontalScrollView camScroll;
    @InjectView(R.id.camProgressBar)
    LinearLayout camProgressBar;
    @InjectView(R.id.parkingContent)
    LinearLayout parkingContent;
    @InjectView(R.id.parkingScroll)
    HorizontalScrollView parkingScroll;
    @InjectView(R.id.parkingProgressBar)
    LinearLayout parkingProgressBar;
    @InjectView(R.id.emergencyMessageTitle)
    TextView emergencyMessageTitle;
    @InjectView(R.id.emergencyMessageDate)
    TextView emergencyMessageDate;
    @InjectView(R.id.emergencyMessageDescription)
    TextView emergencyMessageDescription;
    @InjectView(R.id.dispalyEmergencyContent)
    RelativeLayout emergencyContentView;
    @InjectView(R.id.parkingRowContent)
    LinearLayout parkingRowContent;
    @InjectView(R.id.parkingMore)
    LinearLayout parkingMore;
    @InjectView(R.id.messageRowContent)
    LinearLayout messageRowContent;
    /**
     * Panel and row sizes in pixels, set by computeLayoutSizes; they stay 0 until it runs, and
     * inflated rows use them as fixed sizes.
     */
    int messageRowHeight = 0;
    // 车道图片的宽和高
    int camRowWidth = 0;
    int camRowHeight = 0;
    int parkingRowSize = 0;
    /**
     * camPanel is replaced on every showCamPanel; the other three panels are created once in
     * loadPanels and then only started and stopped.
     */
    CamController camPanel = null;
    AdBannerManager messagePanel = null;
    NewsTicker adPanel = null;
    IndexMessageList extraPanel = null;
    /**
     * Registered in showParkingPanel and unregistered in stopRefreshService; the null checks in
     * both keep unregisterReceiver from seeing a receiver that is not registered, which Android
     * rejects with an exception.
     */
    MyReceiver receiver = null;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime = 0;

    /**
     * Saves the fix to default preferences as a LatLngEnter under "latLngEnter". Only the first
     * call creates locationTimer, which runs GpsBroadcastTask after 1 second and then every 3
     * seconds until onDestroy cancels it.
     */
    final void updateLocation(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // 将位置信息赋值给全局变量
        LatLngEnter latLngEnter = new LatLngEnter();
        latLngEnter.latitude = latitude;
        latLngEnter.longitude = longitude;
        //
        Log.d("updateLocation", "updateLocation latitude:" + latitude + " longitude:" + longitude);
        //
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        CodeUtils.putSerializable(preferences, "latLngEnter", latLngEnter);
        //
        if (this.locationTimer == null) {
            this.locationTimer = new Timer();
            this.locationTimer.schedule(new GpsBroadcastTask(this), 1000, 3 * 1000);
        }
    }

    /**
     * Gives up with a toast when location permission is missing on Android 6.0 and later or when
     * GPS is off, leaving no listener registered. Otherwise it seeds updateLocation from the best
     * enabled provider's last fix, then asks for GPS updates.
     */
    private void startLocationUpdates() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !util.hasLocationPermission(this)) {
            //
            Toast.makeText(this, getString(R.string.no_gps), Toast.LENGTH_SHORT).show();
            return;
        }
        // 判断GPS是否开启
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Toast.makeText(this, getString(R.string.no_gps), Toast.LENGTH_SHORT).show();
            return;
        }
        // 得到用户当前位置的经纬度

        String provider = locationManager.getBestProvider(util.getLocationCriteria(), true);
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            LogUtils.test("location");
            updateLocation(location);
        }

        // 每个1秒钟获取一次位置
        if (locationListener == null) {
            locationListener = new LocationUpdateListener(this);
        }
        // At most one update per second, and only after at least 1 metre of movement; the same
        // listener is reused on later calls.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1,
                locationListener);
    }


    public void loadDataOnce() {
        // 只启动一次
        if (initialized == false) {
            return;
        }

        // Cleared before the thread starts, so a second call from the next onAttachedToWindow
        // returns at once.
        initialized = false;
        VersionCheckThread vc = new VersionCheckThread(this);
        vc.start();


    }

    /**
     * Relies on loadPanels having created messagePanel and adPanel, which onResume does before any
     * onPause.
     */
    public void pauseRefresh() {
        if (camLoader != null) {
            camLoader.armed = false;
            camLoader = null;
        }
        stopRefreshService();
        stopCamPanel();
        messagePanel.stopAutoSlide();
        adPanel.stopTicker();
    }

    /**
     * Dropping camPanel makes the next showCamPanel build a fresh CamController.
     */
    public void stopCamPanel() {
        if (camPanel != null) {
            camPanel.stopCams();
            camPanel.camsVisible = false;

            camPanel = null;
        }
    }

    /**
     * Retires the parking watcher, unregisters the receiver and sends stopAction to
     * RefteshService; a second call finds both fields null and only repeats the stopAction
     * dispatch.
     */
    public void stopRefreshService() {
        if (parkingLoader != null) {
            parkingLoader.armed = false;
            parkingLoader = null;
        }
        //
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        //
        RefteshService.dispatchRefreshAction(this, RefteshService.ServiceAction.stopAction);
    }

    /**
     * Called from MyReceiver on a refreshData broadcast: swaps the parking spinner for the list,
     * reads parks from ParkDao and closes it before drawing, then fills at most five rows, reusing
     * existing ones and inflating square rows of parkingRowSize.
     */
    public void updateParkingList() {
        parkingProgressBar.setVisibility(View.GONE);
        parkingTimeout.setVisibility(View.GONE);
        parkingScroll.setVisibility(View.VISIBLE);
        parkingMore.setVisibility(View.VISIBLE);
        parkingMore.setOnClickListener(new ParkingClickListener(this));
        ParkDao dao = new ParkDao(this);
        List<Park> items = dao.getParksByMark();
        dao.close();
        for (int i = 0; i < items.size() && i < 5; i++) {
            LinearLayout row;
            Park item = items.get(i);
            if (parkingRowContent.getChildCount() > i) {
                row = (LinearLayout) parkingRowContent.getChildAt(i);
            } else {
                row = (LinearLayout) inflater.inflate(R.layout.index_parking_row, null, false);
                row.setLayoutParams(new LinearLayout.LayoutParams(parkingRowSize, parkingRowSize));
                //
                parkingRowContent.addView(row);
            }
            //
            row.setOnClickListener(new ParkingInfoClickListener(this, item));
            //
            TextView name = (TextView) row.findViewById(R.id.name);
            TextView catv = (TextView) row.findViewById(R.id.cat1);
            TextView motov = (TextView) row.findViewById(R.id.moto1);
            TextView date = (TextView) row.findViewById(R.id.date);
            //
            if ("1".equals(item.getMaintenance())) {
                // 保養中
                LinearLayout dl = (LinearLayout) date.getParent();
                // A maintenance value of "1" switches to the alternate footer and shows dashes for
                // both counts; any other value shows the update time and the counts.
                dl.setBackgroundResource(R.drawable.index_image_bg_footer2);
                date.setText(getString(R.string.carpark_maintenace));
                catv.setText("--");
                motov.setText("--");
            } else {
                LinearLayout dl = (LinearLayout) date.getParent();
                // The normal footer is set back explicitly because a reused row may still carry
                // the maintenance one.
                dl.setBackgroundResource(R.drawable.index_image_bg_footer);
                if (item.getLast_update_time() != null) {
                    date.setText(DateHelper.formatDate(item.getLast_update_time(), "yyyy/MM/dd HH:mm:ss"));
                } else {
                    date.setText("--");
                }
                if (item.getCatNumber() != null) {
                    // Appending "" turns the count into text, so setText never takes a number as a
                    // string resource id; null counts show "--".
                    catv.setText(item.getCatNumber() + "");
                } else {
                    catv.setText("--");
                }
                if (item.getMotoNumber() != null) {
                    motov.setText(item.getMotoNumber() + "");
                } else {
                    motov.setText("--");
                }
            }
            name.setText(item.getDisplayName());
        }
        // Trims rows left over from an earlier, longer list: 3 parks with 5 existing rows gives
        // shown = 3 and removeViews(3, 2).
        int shown = Math.min(items.size(), 5);
        if (parkingRowContent.getChildCount() > shown) {
            parkingRowContent.removeViews(shown, parkingRowContent.getChildCount() - shown);
        }
    }

    /**
     * Splits the height left after the status bar and the navigation, bottom and padding
     * dimensions between the panels.
     */
    public void computeLayoutSizes() {
        int barHeight = CodeUtils.getTagHeight(this);
        float totalHeight = displayMetrics.heightPixels - barHeight
                - getResources().getDimension(R.dimen.index_navig_height)
                - getResources().getDimension(R.dimen.index_bottom_height)
                - getResources().getDimension(R.dimen.indexBody_paddingTop);

        float width = this.displayMetrics.widthPixels;
        // Ad height scales with screen width at 130 per 565 pixels: a width of 1130 gives 260, and
        // the container gets 260 minus the margin.
        int adh = (int) (width / 565f * 130);
        // Example with totalHeight 1500 and margin 10: parking and message each get (int)(1500 *
        // 0.26666668) = 400 and cameras get 1500 - 400 - 400 = 700. After the margin these are
        // 390, 390 and 690, and camRowWidth becomes (int)(690 * 1.1612903) = 801.
        parkingRowSize = (int) (totalHeight * 0.26666668f);
        messageRowHeight = parkingRowSize;
        camRowHeight = (int) (totalHeight - parkingRowSize - messageRowHeight);
        int margin = (int) getResources().getDimension(R.dimen.index_row_bottomMargin);
        parkingRowSize = parkingRowSize - margin;
        messageRowHeight = messageRowHeight - margin;
        camRowHeight = camRowHeight - margin;
        // apply
        // 广告区域
        LinearLayout.LayoutParams lp;
        adContainer.setLayoutParams(lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, adh - margin));

        parkingContent.setLayoutParams(
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, parkingRowSize));
        // Margins are set on the params object after it was handed to the view, which still takes
        // effect because onCreate runs this before the first layout pass.
        lp.topMargin = margin;
        lp.bottomMargin = margin;
        messageContent.setLayoutParams(
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, messageRowHeight));
        lp.bottomMargin = margin;
        camContent.setLayoutParams(lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, camRowHeight));
        lp.bottomMargin = margin;
        //
        camRowWidth = (int) (camRowHeight * 1.1612903f);
    }

    /**
     * Run by both onResume and onAttachedToWindow, so on first start it can run twice. The parking
     * and camera panels are torn down and rebuilt on every call, while the banner, ticker and
     * message list are created only once and just restarted.
     */
    public void loadPanels() {
        showParkingPanel();
        if (messagePanel == null) {
            messagePanel = new AdBannerManager(this);
            messagePanel.loadAds();
        }
        showCamPanel();
        if (adPanel == null) {
            adPanel = new NewsTicker(this);
            adPanel.init();
        }
        if (extraPanel == null) {
            extraPanel = new IndexMessageList(this);
            extraPanel.reload();
        }
        messagePanel.startAutoSlide();
        adPanel.startTicker();
        extraPanel.showMessages();

    }

    /**
     * Puts up the spinner and replaces both the timeout watcher and the CamController; showCamList
     * later swaps the spinner for the scroll.
     */
    public void showCamPanel() {
        camTimeout.setVisibility(View.GONE);
        camScroll.setVisibility(View.GONE);
        camProgressBar.setVisibility(View.VISIBLE);

        //
        if (camLoader != null) {
            camLoader.armed = false;
            camLoader = null;
        }
        camLoader = new IdleTimeoutThread();
        camLoader.start();
        camLoader.setListener(new TimeoutListener(this));
        //
        if (camPanel != null) {
            // The old controller's players and rotation are stopped before the new one draws into
            // the same rows.
            camPanel.stopCams();
            camPanel = null;
        }
        camPanel = new CamController(this);
        camPanel.startCams();
    }

    /**
     * Puts up the parking spinner, replaces the timeout watcher and broadcast receiver, then tells
     * RefteshService to start; updateParkingList runs when the service broadcasts refreshData.
     */
    public void showParkingPanel() {
        parkingTimeout.setVisibility(View.GONE);
        parkingScroll.setVisibility(View.GONE);
        parkingProgressBar.setVisibility(View.VISIBLE);
        //
        if (parkingLoader != null) {
            parkingLoader.armed = false;
            parkingLoader = null;
        }
        parkingLoader = new IdleTimeoutThread();
        parkingLoader.start();
        parkingLoader.setListener(new NoNetworkListener(this));

        // 先注销旧的接收器，避免重复注册
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        receiver = new MyReceiver();
        IntentFilter weLoveYou = new IntentFilter();
        // Only broadcasts with RefteshService.intentAction reach MyReceiver.
        weLoveYou.addAction(RefteshService.intentAction);
        this.registerReceiver(receiver, weLoveYou);
        //
        RefteshService.dispatchRefreshAction(this, RefteshService.ServiceAction.startAction);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();


        loadPanels();
        loadDataOnce();


        // A launch intent with isOpenByPushMsg true forwards straight to MessageActivity with the
        // same flag; onNewIntent repeats this for intents delivered to a running instance.
        Intent intent = getIntent();
        boolean isOpenByPushMsg = intent.getBooleanExtra("isOpenByPushMsg", false);
        if (isOpenByPushMsg) {
            System.out.println("  -----------------------  ");
            Intent newIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isOpenByPushMsg", true);
            newIntent.putExtras(bundle);
            newIntent.setClass(this, MessageActivity.class);
            startActivity(newIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The menu_frame layout behind the content hosts LeftMenuFragment.
        setBehindContentView(R.layout.menu_frame);

        setContentView(R.layout.index);
        instance = this;
        //
        GPSService.clearLocationInfo(this);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        //
        if (savedInstanceState == null) {
            // A fresh start adds LeftMenuFragment; after a restore the fragment manager has
            // already put it back, so it is looked up instead of being added twice.
            FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
            menuFragment = new LeftMenuFragment();
            t.replace(R.id.menu_frame, menuFragment);
            t.commit();
        } else {
            menuFragment = (LeftMenuFragment) this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        }


        //// 菜单布局信息
        getSlidingMenu().setMode(SlidingMenu.LEFT);
        getSlidingMenu().setShadowWidthRes(R.dimen.shadow_width);
        getSlidingMenu().setShadowDrawable(R.drawable.shadow_left);
        getSlidingMenu().setBehindOffsetRes(R.dimen.slidingmenu_offset);
        getSlidingMenu().setFadeDegree(0.35f);
        // With no touch mode above the content, dragging the content does not open the menu.
        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        //
        this.getSlidingMenu().setOnClosedListener(new MenuClosedListener(this));
        //
        leftView.setOnClickListener(new ShowMenuClickListener(this));
        rightView.setOnClickListener(new SettingsClickListener(this));
        //
        displayMetrics = new DisplayMetrics();
        // Metrics must be filled before computeLayoutSizes, which reads heightPixels and
        // widthPixels.
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        //
        computeLayoutSizes();
        // 启动GPS定位
        startLocationUpdates();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //
        if (locationTimer != null) {
            // Stops the periodic GpsBroadcastTask started by the first location fix.
            locationTimer.cancel();
            locationTimer = null;
        }
        //
        if (locationManager != null) {
            if (locationListener != null) {
                // Unregisters GPS updates; the manager stays non-null when startLocationUpdates
                // returned early, and then there is no listener to remove.
                locationManager.removeUpdates(locationListener);
            }
            locationListener = null;
            locationManager = null;
        }
        // 释放全部播放实例
        PlayerManager.releaseAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two back presses within 2000 ms leave the app: presses at 0 and 1500 ms exit, while
            // presses at 0 and 2500 ms show the toast twice, the second starting a new window.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(getApplicationContext(), getString(R.string.out_app), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                // Ends the process after finish, so static flags such as initialized start fresh
                // on the next launch.
                System.exit(0);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean isOpenByPushMsg = intent.getBooleanExtra("isOpenByPushMsg", false);
        if (isOpenByPushMsg) {
            System.out.println("  -----------------------  ");
            Intent newIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isOpenByPushMsg", true);
            newIntent.putExtras(bundle);
            newIntent.setClass(this, MessageActivity.class);
            startActivity(newIntent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every refresh loop and player while the screen is hidden; onResume rebuilds them.
        pauseRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadPanels();
        //
        //
        if (needsRecreate) {
            // Cleared before recreate so the new instance does not recreate again.
            needsRecreate = false;
            recreate();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Receives RefteshService broadcasts and switches on their "ACTION" extra; only refreshData
     * has an effect, redrawing the parking list, and a null intent is ignored.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            dispatchAction(intent);
        }

        private void dispatchAction(Intent intent) {
            if (intent == null) {
                return;
            }
            String empty = intent.getStringExtra("ACTION");
            //
            System.out.println(empty.toString());

            if (RefteshService.ServiceAction.closeLoading.equals(empty)) {
                // 隐藏菊花

            } else if (RefteshService.ServiceAction.showLoading.equals(empty)) {
                // 显示菊花
            } else if (RefteshService.ServiceAction.refreshData.equals(empty)) {
                // 刷新数据
                updateParkingList();
            } else if (RefteshService.ServiceAction.pleaseOnline.equals(empty)) {
                // 请打开网络
            }
        }
    }


}
