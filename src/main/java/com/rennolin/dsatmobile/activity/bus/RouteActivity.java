/*
 * Lists bus routes in a grid, keeps the locally stored route data in step with the server, and
 * reports progress in a dialog. Background threads never touch views. They post Messages whose
 * arg1 is a code (0 open progress, 1 step, 2 finish, 3 set max, 4 single route ready, 11 check
 * result, 12 failure) to RouteHandler, which runs on the UI thread. RouteUpdateThread checks for
 * changed route data, and RouteDownloadThread fetches route images. Preferences "bus_route_update"
 * and "bus_route_update2" record the last full download and the master date it matched, and the
 * handler compares them to decide when to prompt.
 */
package com.rennolin.dsatmobile.activity.bus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bj.exception.DownloadException;
import com.bj.utls.DateHelper;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.Application;
import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.ImagePreview;
import com.rennolin.dsatmobile.activity.leftmenu.LeftMenuFragment;
import com.rennolin.dsatmobile.theme.AppUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.Date;
import java.util.List;
import java.util.Map;

import roboguice.inject.InjectView;

public class RouteActivity extends SlidingFragmentActivity {
    @InjectView(R.id.but_company_1)
    ImageView companyImage1= null;
    @InjectView(R.id.but_company_4)
    ImageView companyImage4= null;
    @InjectView(R.id.but_company_2)
    ImageView companyImage2= null;
    @InjectView(R.id.bug_list)
    GridView routeGrid = null;
    @InjectView(R.id.bus_route_update)
    TextView routeUpdateText = null;

    /**
     * Each is decoded once in onCreate and shared by every grid row through new BitmapDrawable
     * wrappers. All three are recycled in onDestroy.
     */
    Bitmap transmacBitmap = null, tcmBitmap = null, novaEraBitmap = null;
    private LeftMenuFragment leftMenuFragment = null;
    /**
     * Built once by showProgressDialog and shown only when RouteHandler receives code 0.
     */
    public Dialog progressDialog = null;
    SharedPreferences preferences = null;
    RouteListAdapter routeAdapter = null;
    /**
     * RouteRefreshListener also reads and replaces this, and only does so when no thread is
     * running.
     */
    RouteUpdateThread updateThread = null;
    public android.widget.ProgressBar progressBar = null;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may update views.
     */
    RouteHandler handler = new RouteHandler();
    RouteActivity.RouteDownloadThread downloadThread = null;

    /**
     * Builds the dialog but does not show it, and sets progressBar, which RouteHandler
     * dereferences. The dialog ignores back presses and outside touches, so only the Cancel button
     * or the handler closes it.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            LayoutInflater _lInflater = LayoutInflater.from(this);
            View view = _lInflater.inflate(R.layout.route_progress, null);
            this.progressBar = (android.widget.ProgressBar) view.findViewById(R.id.progress);

            progressDialog = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.app_name))                // 設置標題
                    .setMessage(getString(R.string.Download_Sub_Title))
                    .setView(view)
                    .setNegativeButton(getString(R.string.ModalAlert_Cancel), new CancelUpdateListener(this))
                    .create();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * A stored 0 means no full download has finished yet, and a dash is shown instead of a date.
     */
    public void refreshUpdateTime() {
        long time = preferences.getLong("bus_route_update", 0);
        if (time == 0) {
            this.routeUpdateText.setText(getString(R.string.LastUpdateTime) + ":  -");
        } else { 
            this.routeUpdateText.setText(getString(R.string.LastUpdateTime) + ":" + DateHelper.formatDate(new Date(time)));
        }
    }
 
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach to a window starts a silent mode-0 check, which prompts only when
        // RouteHandler finds the data out of date.
        this.updateThread = new RouteActivity.RouteUpdateThread();
        this.updateThread.start();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setTheme(AppUtils.getFontStyle(this));
        setBehindContentView(R.layout.menu_frame);
        setContentView(R.layout.route);
        // On a restore the fragment manager has already re-added the menu fragment, so it is
        // looked up rather than created twice.
        if (bundle == null) {
            FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
            leftMenuFragment = new LeftMenuFragment();
            t.replace(R.id.menu_frame, leftMenuFragment);
            t.commit();
        } else {
            this.leftMenuFragment = (LeftMenuFragment) this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        }
 
        //customize the SlidingMenu
        getSlidingMenu().setMode(SlidingMenu.LEFT);
        getSlidingMenu().setShadowWidthRes(R.dimen.shadow_width);
        getSlidingMenu().setShadowDrawable(R.drawable.shadow_left);
        getSlidingMenu().setBehindOffsetRes(R.dimen.slidingmenu_offset);
        getSlidingMenu().setFadeDegree(0.35f);
        // With TOUCHMODE_NONE the menu cannot be swiped open over the content and opens only
        // through the left icon.
        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        getSlidingMenu().setOnClosedListener(new RouteMenuCloseListener(RouteActivity.this));

        ActivityUiUtils.setLeftIcon(RouteActivity.this, R.drawable.btnmenu_3x, new MenuToggleListener(RouteActivity.this));
        ActivityUiUtils.setRightIconWithListener(RouteActivity.this, R.drawable.refresh, new RouteRefreshListener(RouteActivity.this));

        this.transmacBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.img_bus_transmac_3x);
        this.tcmBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.img_bus_tcm_3x);
        this.novaEraBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.img_bus_nova_era_3x);

        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // preferences must be assigned here before refreshUpdateTime or RouteHandler read it.
        long time = this.preferences.getLong("bus_route_update", 0);
        if (time == 0) {
            this.routeUpdateText.setText(getString(R.string.LastUpdateTime) + ":  -");
        } else { 
            this.routeUpdateText.setText(getString(R.string.LastUpdateTime) + ":" + DateHelper.formatDate(new Date(time)));
        }

        ((LinearLayout) this.companyImage1.getParent()).setOnClickListener(new TransmacClickListener(this));
        ((LinearLayout) this.companyImage4.getParent()).setOnClickListener(new NovaEraClickListener(this));
        ((LinearLayout) this.companyImage2.getParent()).setOnClickListener(new OpenCompanyListener(this));

        List routes = DsatDataLoader.loadRouteInfo();
        // The adapter keeps this list object, and replaceRoutes later clears and refills it in
        // place.
        this.routeAdapter = new RouteListAdapter(this, routes);
        this.routeGrid.setAdapter(this.routeAdapter);
        this.routeGrid.setOnItemClickListener(new RouteItemClickListener(this));

        ActivityUiUtils.setTitle(RouteActivity.this, getString(R.string.menu_bus_route));
        // Runs before the update thread can post anything, so progressBar and progressDialog are
        // non-null when RouteHandler uses them.
        this.showProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when its activity is destroyed would leak its window.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (this.downloadThread != null && this.downloadThread.isAlive()) {
            // Clearing the flag stops the route loop before its next image. A download already in
            // progress still completes.
            this.downloadThread.running = false;
            RouteActivity.this.handler.removeCallbacks(this.downloadThread);
            this.downloadThread = null;
        }

        if (this.updateThread != null && this.updateThread.isAlive()) {
            RouteActivity.this.handler.removeCallbacks(this.updateThread);
            this.updateThread = null;
        }

        // Releases the grid background and the three company bitmaps, which is why rows must not
        // be drawn after this.
        ActivityUiUtils.recycleBackground(this.routeGrid);
        ActivityUiUtils.recycleBitmap(this.transmacBitmap);
        ActivityUiUtils.recycleBitmap(this.tcmBitmap);
        ActivityUiUtils.recycleBitmap(this.novaEraBitmap);
        System.gc();
        Runtime.getRuntime().gc();
    }

    /**
     * Adapts the list of route maps to grid cells. Each map supplies "RouteNo" for the label and
     * "bus_company" ("1", "2" or "4") for the icon.
     */
    class RouteListAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        public List<Map> routes;

        public RouteListAdapter(Context context, List routes) {
            this.context = context;
            this.routes = routes;
            this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void replaceRoutes(List<Map> routes) {
            this.routes.clear();
            this.routes.addAll(routes);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.routes.size();
        }
 
        @Override
        public Object getItem(int position) {
            return this.routes.get(position);
        }
 
        @Override
        public long getItemId(int position) {
            return position;
        }
 
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowHolder holder = null;
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.route_row, null);

                holder = new RowHolder();
                holder.companyIcon = (ImageView) convertView.findViewById(R.id.bug_no);
                holder.routeNoText = (TextView) convertView.findViewById(R.id.no);
                convertView.setTag(holder);
            } else {
                holder = (RowHolder) convertView.getTag();
            }
            String company = (String)this.routes.get(position).get("bus_company");
            String routeNo = (String)this.routes.get(position).get("RouteNo");
            holder.routeNoText.setText(routeNo);
            // The icon carries its route number as a tag, so code holding only the icon view can
            // recover the route.
            holder.companyIcon.setTag(routeNo);
            if ("1".equals(company)) {
                holder.companyIcon.setImageDrawable(new BitmapDrawable(RouteActivity.this.transmacBitmap));
            } else if ("2".equals(company)) {
                holder.companyIcon.setImageDrawable(new BitmapDrawable(RouteActivity.this.tcmBitmap));
            } else if ("4".equals(company)) {
                holder.companyIcon.setImageDrawable(new BitmapDrawable(RouteActivity.this.novaEraBitmap));
            }
            // A non-clickable icon lets taps reach the grid's item click listener.
            holder.companyIcon.setClickable(false);
            return convertView;
        }
 
        private class RowHolder {
            ImageView companyIcon;
            TextView routeNoText;
        }
    }

    /**
     * Mode 0 is the silent check started on attach. Mode 1 is the user refresh that shows a
     * progress dialog and always answers with a dialog.
     */
    public class RouteUpdateThread extends Thread {
        final RouteActivity activity = RouteActivity.this;
        int mode = 0;

        public RouteUpdateThread() {
        }

        public RouteUpdateThread(int mode) {
            this.mode = mode;
        }

        @Override
        public void run() {
            try {
                // Code 0 with arg2 1 sets the bar's max to 1 and shows the progress dialog, which
                // the later code 11 closes.
                if (this.mode == 1) {
                    Message initMessage = new Message();
                    initMessage.arg1 = 0;
                    initMessage.arg2 = this.mode;
                    RouteActivity.this.handler.sendMessage(initMessage);
                }

                String data = DsatDataLoader.downloadRouteXmlIfChanged();
                // A non-null result is saved and the grid list is reloaded from it. Null skips
                // straight to reporting.
                if (data != null) {
                    DsatDataLoader.saveRouteXml(data);
                    List routes = DsatDataLoader.loadRouteInfo();
                    // The adapter change is posted to the UI thread because notifyDataSetChanged
                    // must not run from this worker.
                    RouteActivity.this.runOnUiThread(new RouteListUpdater(this, routes));
                }
                Message message = new Message();
                // The handler treats non-null data as changed content when deciding whether to
                // prompt for a full download.
                message.obj = data;
                message.arg1 = 11;
                message.arg2 = this.mode;
                RouteActivity.this.handler.sendMessage(message);
            } catch (DownloadException e) {
                Message message = new Message();
                message.arg1 = 12;
                message.arg2 = this.mode;
                RouteActivity.this.handler.sendMessage(message);
            } 
        }
    }

    /**
     * A null routeNo downloads the image of every route and records completion times. A route
     * number downloads that one image and then opens its preview.
     */
    public class RouteDownloadThread extends Thread {
        public String routeNo = null;
        public volatile boolean running = true;

        public RouteDownloadThread(String routeNo) {
            this.routeNo = routeNo;
        }

        @Override
        public void run() {
            // Example: with 120 routes the bar starts at max 120, the code-3 message raises it to
            // 121, and the 120 step messages leave it at 120 of 121 before the end message closes
            // the dialog.
            int maxLength = 0;
            if (this.routeNo == null) {
                maxLength += DsatDataLoader.loadRouteInfo().size();
            } else {
                maxLength = 1;
            }

            Message initMessage = new Message();
            initMessage.arg1 = 0;
            initMessage.arg2 = maxLength;
            RouteActivity.this.handler.sendMessage(initMessage);

            try {
                Message message = null;
                if (this.routeNo == null) {
                    List<Map> routes = DsatDataLoader.loadRouteInfo();

                    message = new Message();
                    message.arg1 = 3;
                    message.arg2 = routes.size() + 1;
                    RouteActivity.this.handler.sendMessage(message);

                    for (int i = 0; i < routes.size(); i++) {
                        // running is volatile, so a false set by onDestroy on the UI thread is
                        // seen here before the next route.
                        if (running == false) {
                            break;
                        }
                        Map r = routes.get(i);
                        String no = (String)r.get("RouteNo");
                        DsatDataLoader.downloadBusRouteImage(no);
                        // Each route's own "UpdateDate" is stored under "UpdateDate_" plus its
                        // number right after its image is fetched, so a cancelled run keeps the
                        // routes already done.
                        RouteActivity.this.preferences.edit().putString("UpdateDate_" + no, (String)r.get("UpdateDate")).commit();

                        message = new Message();
                        message.arg1 = 1;
                        RouteActivity.this.handler.sendMessage(message);
                    }
                    // The completion time and master date are stored only for an uncancelled run,
                    // which is what the mode-0 check compares against. The end message below is
                    // sent either way.
                    if (running) {
                        Date masterDate = DsatDataLoader.getRouteMasterDate();
                        RouteActivity.this.preferences.edit().putLong("bus_route_update", (new Date()).getTime()).commit();
                        RouteActivity.this.preferences.edit().putLong("bus_route_update2", masterDate.getTime()).commit();
                    }

                    Message endMessage = new Message();
                    endMessage.arg1 = 2;
                    RouteActivity.this.handler.sendMessage(endMessage);
                } else {
                    DsatDataLoader.downloadBusRouteImage(this.routeNo);
                    message = new Message();
                    message.arg1 = 4;
                    // The route map becomes the message object so the handler can build the
                    // preview intent from it.
                    Map me = DsatDataLoader.findRouteByNo(this.routeNo);
                    RouteActivity.this.preferences.edit().putString("UpdateDate_" + this.routeNo, (String)me.get("UpdateDate")).commit();
                    message.obj = me;
                    RouteActivity.this.handler.sendMessage(message);
                }
            } catch (Exception e) {
                Message message = new Message();
                message.arg1 = 12;
                message.arg2 = 1;
                RouteActivity.this.handler.sendMessage(message);
            } 
        }
    }

    /**
     * Runs each worker message on the UI thread, switching on arg1. Codes 0 and 11 fall through to
     * show a dialog at the end, and every other code returns early.
     */
    public class RouteHandler extends Handler {
        final RouteActivity activity = RouteActivity.this;
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages can arrive after the activity is gone, and touching its views or dialogs
            // then would fail.
            if (RouteActivity.this.isDestroyed()) {
                return;
            }
            Dialog alertDialog = null;
            if (msg.arg1 == 0) {
                RouteActivity.this.progressBar.setMax(msg.arg2);
                RouteActivity.this.progressBar.setProgress(0);
                alertDialog = RouteActivity.this.progressDialog;
            } else if (msg.arg1 == 1) {
                int progress = 0;
                progress = RouteActivity.this.progressBar.getProgress();
                RouteActivity.this.progressBar.setProgress(progress + 1);
                return;
            } else if (msg.arg1 == 2) {
                RouteActivity.this.refreshUpdateTime();
                if (RouteActivity.this.progressDialog.isShowing()) {
                    RouteActivity.this.progressDialog.dismiss();
                }
                return;
            } else if (msg.arg1 == 3) {
                RouteActivity.this.progressBar.setMax(msg.arg2);
                return;
            } else if (msg.arg1 == 4) {
                RouteActivity.this.progressDialog.dismiss();

                Intent intent = new Intent();
                Map me = (Map)msg.obj;
                intent.putExtra("no", (String)me.get("RouteNo"));
                intent.putExtra("UpdateDate", (String)me.get("UpdateDate"));
                intent.putExtra("path", Application.getImagePath((String)me.get("RouteNo")));
                intent.setClass(RouteActivity.this, ImagePreview.class);
                RouteActivity.this.startActivity(intent);
                return;
            } else if (msg.arg1 == 11) {
                if (RouteActivity.this.progressDialog.isShowing()) {
                    RouteActivity.this.progressDialog.dismiss();
                }

                String data = (String)msg.obj;

                int mode = msg.arg2;
                // Mode 0 prompts for a full download only when needed, and otherwise returns with
                // nothing shown.
                if (mode == 0) {
                    long time = RouteActivity.this.preferences.getLong("bus_route_update", 0);
                    long time2 = RouteActivity.this.preferences.getLong("bus_route_update2", 0);
                    Date masterDate = DsatDataLoader.getRouteMasterDate();

                    // Example: if the stored master date differs from the one DsatDataLoader now
                    // reports, the prompt appears even though both timestamps are non-zero and
                    // data is null.
                    if (time == 0 || time2 == 0 || data != null || time2 != masterDate.getTime()) {
                        alertDialog = new AlertDialog.Builder(RouteActivity.this)
                                .setTitle(RouteActivity.this.getString(R.string.app_name))
                                .setMessage(RouteActivity.this.getString(R.string.Update_All_BusRoute))
                                .setPositiveButton(RouteActivity.this.getString(R.string.ModalAlert_OK), new RefreshRouteListener(this))
                                .setNegativeButton(RouteActivity.this.getString(R.string.ModalAlert_Cancel), null)
                                .create();
                    } else {
                        return;
                    }
                } else if (mode == 1) {
                    String message = "";
                    long time = RouteActivity.this.preferences.getLong("bus_route_update", 0);
                    long time2 = RouteActivity.this.preferences.getLong("bus_route_update2", 0);
                    Date masterDate = DsatDataLoader.getRouteMasterDate();

                    // Mode 1 always shows a dialog. Only its text changes, and
                    // ConditionalRefreshListener receives data to choose what OK does.
                    if (time == 0 || data != null || time2 ==0 || time2 != masterDate.getTime()) {
                        message = RouteActivity.this.getString(R.string.Update_All_BusRoute);
                    } else {
                        message = RouteActivity.this.getString(R.string.IsLatestBusRoute);
                    }

                    alertDialog = new AlertDialog.Builder(RouteActivity.this)
                            .setTitle(RouteActivity.this.getString(R.string.app_name))
                            .setMessage(message)
                            .setPositiveButton(RouteActivity.this.getString(R.string.ModalAlert_OK), new ConditionalRefreshListener(this, data))
                            .setNegativeButton(RouteActivity.this.getString(R.string.ModalAlert_Cancel), null)
                            .create();
                } else {
                    return;
                }
            } else if (msg.arg1 == 12) {
                // Only arg2 1 (a user refresh or an image download) closes the dialog and tells
                // the user to go online.
                if (msg.arg2 == 1) {
                    if (RouteActivity.this.progressDialog.isShowing()) {
                        RouteActivity.this.progressDialog.dismiss();
                    }
                    Toast.makeText(RouteActivity.this.getApplicationContext(), RouteActivity.this.getString(R.string.PleaseOnline), Toast.LENGTH_SHORT).show();
                }
                return;
            } else {
                return;
            }
            // Reached only with the progress dialog from code 0 or a prompt built for code 11.
            alertDialog.show();
        } 
    }
}
