/*
 * Runs a foreground service that reads out parking availability as audio. Start commands carry an
 * ACTION extra. PLAY replaces the static PlayLoopThread, which checks for and downloads audio
 * files, then keeps refreshing park data, loads a park list chosen by playType and hands each
 * park's MP3 files to an Mp3PlayerThread, pausing between passes. STOP ends the loop and the
 * service, and ISPLAY reports state. onStart and the loop share the static playLoop and running
 * fields, and progress reaches listeners as broadcasts whose action is
 * IPlayService.SERVICE_PACKAGE, with an ACTION extra from PlayActions.
 */
package com.rennolin.dsatmobile.play;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import com.bj.exception.DownloadException;
import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.Application;
import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.parking.ParkingActivity;
import com.rennolin.dsatmobile.base.BaseService;
import com.rennolin.dsatmobile.enter.Park;
import com.rennolin.dsatmobile.gps.GPSService;
import com.rennolin.dsatmobile.gps.LatLngEnter;
import com.rennolin.dsatmobile.service.ParkDao;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class PlayService extends BaseService {
    
    /**
     * Values for the "ACTION" extra of start commands; onStart compares them with equals, so any
     * other value does nothing.
     */
    public static String ACTION_PLAY = "PLAY";
    public static String ACTION_STOP = "STOP";
    public static String ACTION_IS_PLAYING = "ISPLAY";
    
    /**
     * The loop now playing, shared by onStart and the loop threads; it is replaced under the
     * PlayService.class lock.
     */
    public static PlayLoopThread playLoop = null;
    
    /**
     * Set true when a PlayLoopThread is built, and cleared only by the loop that is still current,
     * so isRunning reports on the latest loop.
     */
    private static boolean running = false;
    
    /**
     * From Android O on, startForegroundService requires the service to call startForeground soon
     * after; onStartCommand does this before the command reaches onStart.
     */
    public static void sendCommand(Context context,String action,int playType){
        Intent it = new Intent(context, PlayService.class);
        it.setAction(IPlayService.SERVICE_PACKAGE);
        it.putExtra("ACTION", action);
        it.putExtra("TYPE", playType);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            context.startForegroundService(it);
        } else {
            context.startService(it);
        }
    }
    
    public static boolean isRunning(){
        return running;
    }
    
    
    /**
     * ACTION extra values for outgoing broadcasts, separate from the command values above.
     */
    public static class PlayActions{
        public static String waitDownload = "WAIT_DOWNLOAD";
        public static String downloadOk = "DOWNLOAD_OK";
        public static String downloadError = "DOWNLOAD_ERROR";
        public static String displayPlay = "DISPLAY_PLAY";
        public static String displayStop = "DISPLAY_STOP";
    }
    
    /**
     * Each broadcast below carries one PlayActions value; DISPLAY_STOP is sent while a loop runs
     * and DISPLAY_PLAY once none does, as the ISPLAY branch of onStart shows.
     */
    public void broadcastDownloadError() {
        Intent it = new Intent(IPlayService.SERVICE_PACKAGE);
        it.putExtra("ACTION", PlayActions.downloadError);
        this.sendBroadcast(it);
    }
    
    public void broadcastDownloadOk() {
        Intent it = new Intent(IPlayService.SERVICE_PACKAGE);
        it.putExtra("ACTION", PlayActions.downloadOk);
        this.sendBroadcast(it);
    }
    
    public void broadcastDisplayPlay() {
        Intent it = new Intent(IPlayService.SERVICE_PACKAGE);
        it.putExtra("ACTION", PlayActions.displayPlay);
        this.sendBroadcast(it);
    }
    
    public void broadcastDisplayStop() {
        Intent it = new Intent(IPlayService.SERVICE_PACKAGE);
        it.putExtra("ACTION", PlayActions.displayStop);
        this.sendBroadcast(it);
    }
    
    public void broadcastWaitDownload() {
        Intent it = new Intent(IPlayService.SERVICE_PACKAGE);
        it.putExtra("ACTION", PlayActions.waitDownload);
        this.sendBroadcast(it);
    }
    
    @Override
    public IBinder onBind(Intent arg0) {
        return new ServiceBinder();
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (intent != null) {
            String action = intent.getStringExtra("ACTION");
            
            System.out.println("dsat_log:" + action.toString());
            
            if (ACTION_PLAY.equals(action)) {
                int type = intent.getIntExtra("TYPE", 0);
                // The old loop is stopped first so two loops never play at once. destroy clears
                // its flags and wakes it, so the old thread leaves at its next check.
                if (playLoop != null && (playLoop.isAlive()) ) {
                    playLoop.destroy();
                }
                // This lock is the one clearRunningIfCurrent takes. Example: old loop A is
                // destroyed, its check sees playLoop == A and clears running; then B is built and
                // sets it true; A's later end-of-run check finds playLoop == B and leaves it
                // alone.
                synchronized (PlayService.class) {
                    playLoop = new PlayLoopThread(type);
                    playLoop.start();
                }
                
            } else if (ACTION_STOP.equals(action)) {
                // destroy already broadcasts DISPLAY_PLAY; the second broadcast also covers the
                // case where no loop was ever created.
                if (playLoop != null) {
                    playLoop.destroy();
                }
                this.broadcastDisplayPlay();
                //关闭通知
                this.stopForeground(true);
                this.stopSelf(); 
            } else if (ACTION_IS_PLAYING.equals(action)) {
                if (playLoop != null && playLoop.isAlive()) {
                    this.broadcastDisplayStop();
                } else {
                    this.broadcastDisplayPlay();
                }
            }
        }
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The channel is created before startForeground posts notification 1, which keeps the
        // service in the foreground until ACTION_STOP calls stopForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
            Intent notificationIntent = new Intent(this, ParkingActivity.class);
            Notification.Builder builder = new Notification.Builder(this,channelId)
                    .setContentTitle(getString(R.string.app_name))
                    .setSmallIcon(R.drawable.icon)
                    .setContentText(getString(R.string.VoiceCarParkNum))
                    .setDefaults(8)
                    .setContentIntent(PendingIntent.getActivity(this,1,notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT));
            Notification notification = builder.build();
            startForeground(1,notification);
            
        }
        // Service's default onStartCommand forwards to onStart, where the commands are handled, so
        // this call must stay.
        return super.onStartCommand(intent, flags, startId);
    }
    
    private class ServiceBinder extends IPlayService.Stub {
        
        @Override
        public void startDisplay() {
        }
        
        @Override
        public void stopDisplay() {
        }
        
    }
    
    /**
     * Owns one playback session: it holds a partial wake lock for its whole run, walks the park
     * list with index, and starts one Mp3PlayerThread at a time, polling every 100 ms.
     */
    public class PlayLoopThread extends Thread {
        
        public volatile boolean running = true;
        
        List<Park> parks;
        Park currentPark;
        
        private PowerManager.WakeLock wakeLock;
        
        /**
         * Position in parks of the next park to play. It survives list reloads, so a shorter new
         * list ends the pass early.
         */
        int index = 0;
        
        Mp3PlayerThread mp3Player = null;
        
        
        /**
         * Chooses the ParkDao query: 0 uses getAvailableTopParks, 1 getAvailableNearestParks and 2
         * getAvailableGroupedParks, each limited by Application.getVoiceCarParkNum.
         */
        int playType = 0;
        
        public PlayLoopThread(int playType){
            this.playType = playType;
            PlayService.running = true;
        }
        
        /**
         * Called from onStart or from the loop itself. It stops the player, releases the wake lock
         * once, wakes the loop from its wait between passes, and the loop exits at its next running
         * check.
         */
        public synchronized void destroy(){
            running = false;
            interrupt();
            
            if(mp3Player != null){
                mp3Player.destroy();
                mp3Player = null;
            }
            
            if(wakeLock != null){
                wakeLock.release();
                wakeLock = null;
            }
            
            PlayService.this.broadcastDisplayPlay();
            clearRunningIfCurrent();
        }
        
        /**
         * Clears the static status only while this loop is the current one, so a loop that was
         * replaced does not report its successor as stopped.
         */
        private void clearRunningIfCurrent() {
            synchronized (PlayService.class) {
                if (playLoop == this) {
                    PlayService.running = false;
                }
            }
        }
        
        @Override
        public void run() {
            PlayService.this.broadcastDisplayStop();
            // A partial wake lock keeps the CPU running while the screen is off; it has no timeout
            // and is released only in destroy.
            this.wakeLock = ((PowerManager) getSystemService(POWER_SERVICE))
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ABCD");
            this.wakeLock.acquire();
            
            try {
                // Check for updates
                boolean needUpdates = DsatDataLoader.checkCameraMp3sUpdate();
                if(needUpdates) {
                    PlayService.this.broadcastWaitDownload();
                    DsatDataLoader.downloadCameraMp3s();
                    PlayService.this.broadcastDownloadOk();
                }
            } catch (Exception e) {
                e.printStackTrace();
                PlayService.this.broadcastDownloadError();
            }

            
            while(running){
                
                // Every iteration, including each 100 ms poll while a clip plays, refreshes park
                // data and reloads the list.
                PlayService.this.refreshParks();
                if(playType==0){
                    ParkDao dao = new ParkDao(PlayService.this);
                    this.parks = dao.getAvailableTopParks(Application.getVoiceCarParkNum(PlayService.this));
                    dao.close();
                } else if(playType==1){
                    ParkDao dao = new ParkDao(PlayService.this);
                    this.parks = dao.getAvailableNearestParks(Application.getVoiceCarParkNum(PlayService.this));
                    dao.close();
                } else if(playType==2){
                    try {
                        ParkDao dao = new ParkDao(PlayService.this);
                        this.parks = dao.getAvailableGroupedParks(Application.getVoiceCarParkNum(PlayService.this));
                        dao.close();
                    }
                    catch(Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
                
                try {
                    
                    // A new park starts only when no player exists or the last one has finished;
                    // while one plays, DISPLAY_STOP is rebroadcast on each poll.
                    if(running && (mp3Player==null || (!mp3Player.isAlive()))){
                        // Play the parking lot
                        if(CodeUtils.isEmpty(this.parks)){
                            this.destroy();
                            return;
                        }else{
                            
                            System.out.println(" dsatMsg 111111");
                            
                            // An index past the end marks a finished pass. With 3 parks, index 3
                            // exceeds 2, so it resets to 0 and the thread waits getVoiceDuration
                            // seconds before reloading; destroy's interrupt ends that wait early.
                            if(index > parks.size() - 1){
                                index = 0;
                                
                                try {
                                    Thread.sleep(Application.getVoiceDuration(PlayService.this)
                                            * 1000);
                                } catch (Exception e) {
                                }
                                
                                System.out.println(" dsatMsg 22222222");
                                
                                try {
                                    
                                    PlayService.this.refreshParks();
                                    if(playType==0){
                                        ParkDao dao = new ParkDao(PlayService.this);
                                        this.parks = dao.getAvailableTopParks(Application.getVoiceCarParkNum(PlayService.this));
                                        dao.close();
                                    } else if(playType==1){
                                        ParkDao dao = new ParkDao(PlayService.this);
                                        this.parks = dao.getAvailableNearestParks(Application.getVoiceCarParkNum(PlayService.this));
                                        dao.close();
                                    } else if(playType==2){
                                        ParkDao dao = new ParkDao(PlayService.this);
                                        this.parks = dao.getAvailableGroupedParks(Application.getVoiceCarParkNum(PlayService.this));
                                        dao.close();
                                    }
                                    
                                } catch (Exception ex) {
                                }
                                
                                System.out.println(" dsatMsg 33333333333");
                                
                            }else{
                                List<File> mp3List = null;
                                try {
                                    currentPark = parks.get(index++);
                                    
                                    ParkDao dao = new ParkDao(PlayService.this);
                                    // The park is read again by id to get its MP3 files; a failure
                                    // here leaves mp3List null, and the park is skipped like one
                                    // with no files.
                                    Park park = dao.findPark(currentPark.getId());
                                    dao.close();
                                    
                                    mp3List = park.getMp3File();
                                    
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                
                                // 如果mp3集合为空，那么就过掉该停车场
                                
                                if(CodeUtils.isEmpty(mp3List)){
                                    // index was already advanced, so index - 1 is this park.
                                    // continue goes back to the top, where playType 0 to 2 reload
                                    // the list, and the next park in order plays next.
                                    parks.remove(index - 1);
                                    continue;
                                }
                                
                                // running is checked under the thread's lock, which destroy also
                                // holds, so a player cannot start after destroy has cleared
                                // mp3Player.
                                synchronized (this) {
                                    if (!running) {
                                        break;
                                    }
                                    mp3Player = new Mp3PlayerThread(mp3List);
                                    mp3Player.start();
                                }
                            }
                        }
                    }else{
                        PlayService.this.broadcastDisplayStop();
                    }
                    
                    // destroy's interrupt turns this sleep into an exception, which is caught, and
                    // the loop then finds running false.
                    sleep(100);
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            // Reached after a stop through break or the running check; the flag is cleared only if
            // no newer loop has replaced this one.
            PlayService.this.broadcastDisplayPlay();
            
            clearRunningIfCurrent();
            
        }
            
        
    }
    
    /**
     * Plays a list of files in order on one MediaPlayer, starting the next file whenever the
     * previous one is no longer playing, and destroys itself after the last. PlayLoopThread sees
     * that it has finished through isAlive.
     */
    public class Mp3PlayerThread extends Thread {
        
        volatile boolean running = true;
        
        MediaPlayer mediaPlayer;
        List<File> files = null;
        int index = 0;
        
        public Mp3PlayerThread(List<File> files){
            this.files = files;
            this.mediaPlayer = new MediaPlayer();
        }
        
        /**
         * Called by the player itself after the last file and by PlayLoopThread.destroy; nulling
         * mediaPlayer keeps release from running twice.
         */
        public synchronized void destroy(){
            running = false;
            
            if(mediaPlayer != null){

                if(mediaPlayer.isPlaying()){
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        
        @Override
        public void run() {
            while (running) {
                try {
                    if (mediaPlayer.isPlaying()) {

                    } else {
                        // An index past the last file, for example index 2 with two files, means
                        // every file was started and the last one has ended.
                        if(index > files.size() - 1){
                            // 播放完毕
                            this.destroy();
                            break;
                        }else{
                            // index moves on before the file is opened, so a file that fails with
                            // IOException is skipped, not retried.
                            int currentIndex = index++;
                            try {
                                mediaPlayer.reset();
                                
                                File file = files.get(currentIndex);
                                System.out.println("mp3:" + file.getName());
                                FileInputStream fis = new FileInputStream(file);
                                try {
                                    mediaPlayer.setDataSource(fis.getFD());
                                } finally {
                                    // MediaPlayer keeps its own copy of the descriptor, so the
                                    // stream can be closed once setDataSource returns.
                                    fis.close();
                                }
                                mediaPlayer.prepare();
                                mediaPlayer.start();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        
    }
    
    /**
     * Downloads park summaries, then has ParkDao store them with distances from the stored
     * location, which may be null. The DAO is closed even when the update throws. A
     * DownloadException is only printed, and no update is made.
     */
    private void refreshParks() {
        try {
            List<Park> parks = DsatDataLoader.fetchParkSummaries();
            LatLngEnter latLngEnter = GPSService.getLocationInfo(this);
            ParkDao dao = new ParkDao(PlayService.this);
            try {
                dao.updateParkDistances(parks, latLngEnter);
            } finally {
                dao.close();
            }
        } catch (DownloadException e) {
            e.printStackTrace();
        }
    }
    
}
