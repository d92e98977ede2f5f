/*
 * Runs as a foreground service with a persistent notification and plays a bundled ringtone,
 * optionally with vibration, on request. Other code drives it by posting StartRingtoneEvent or
 * StopRingtoneEvent on the default EventBus. The service registers in onCreate, unregisters in
 * onDestroy, and handles both events on the main thread. The mPlayingRingtone flag makes a second
 * start and a stop with nothing playing do nothing. Binding is not supported, so the service works
 * only when started.
 */
package com.ixvitix.lovechat.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.ixvitix.lovechat.R;
import com.yeahlead.lib_logger.manager.LoggerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgroundService extends Service {
    private MediaPlayer mRingtonePlayer;
    private Vibrator mVibrator;
    /**
     * Set before the player is created and cleared on stop or on a failed start. Both start and
     * stop check it first.
     */
    private boolean mPlayingRingtone;

    public ForgroundService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // 创建前台服务通知
        Notification notification = createForegroundNotification();
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_NO_CLEAR;// 不自动消失
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        notification.defaults = Notification.DEFAULT_LIGHTS;
        // Sends the built notification to startForeground under notification ID 110, which must
        // not be 0.
        startForeground(110, notification);
    }


    @Override
    public void onDestroy() {
        // Unregistering first means no ringtone event can arrive while the sound is torn down.
        // stopForeground(true) then removes the notification.
        EventBus.getDefault().unregister(this);
        stopPlayRington();
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and the foreground setup again.
        return START_STICKY;
    }

    /**
     * Both handlers run on the main thread, so start and stop never interleave and the flag needs
     * no locking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartRingtoneEvent(StartRingtoneEvent event){
        LoggerManager.getInstance().e("播放铃声");
        startPlayRingtone(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopRingtoneEvent(StopRingtoneEvent event){
        stopPlayRington();
    }


    private void startPlayRingtone(StartRingtoneEvent event) {
        if (mPlayingRingtone)
            return;

        mPlayingRingtone = true;
        LoggerManager.getInstance().e("startPlayRingtone , 播放铃声");

        try {
            // MediaPlayer.create returns null when it cannot prepare the resource, and the next
            // call then throws into the catch below.
            mRingtonePlayer = MediaPlayer.create(this, R.raw.calling_notice);
            // The sound plays once, while the vibration below keeps repeating until
            // stopPlayRington cancels it.
            mRingtonePlayer.setLooping(false);
            mRingtonePlayer.start();

            if(event.vibration) {
                long[] pattern = {1000, 1000};
                // The pattern waits 1000 ms, then vibrates 1000 ms. Repeat index 0 loops the whole
                // pattern until cancel().
                mVibrator.vibrate(pattern, 0);
            }
        } catch (Exception e) {
            LoggerManager.getInstance().e("startPlayRingtone failed: " + e);
            // Clearing the flag and releasing the player lets a later StartRingtoneEvent try
            // again.
            mPlayingRingtone = false;
            mVibrator.cancel();
            if (mRingtonePlayer != null) {
                mRingtonePlayer.release();
                mRingtonePlayer = null;
            }
            return;
        }

    }

    private void stopPlayRington() {
        if(!mPlayingRingtone)
            return;

        mPlayingRingtone = false;
        mVibrator.cancel();

        if (mRingtonePlayer != null) {
            // Stopping, resetting and then releasing frees the player's native resources, and
            // nulling the field keeps a released player from being reused.
            mRingtonePlayer.stop();
            mRingtonePlayer.reset();
            mRingtonePlayer.release();
            mRingtonePlayer = null;
        }

        LoggerManager.getInstance().e("stopPlayRington , 停止铃声");
    }

    private Notification createForegroundNotification() {
        String channelIdForgroundService = "channel_forground_service_id_01";
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels and groups exist only from API 26. Below that, the builder ignores the channel
        // ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String groupIdForgroundService = getString(R.string.app_love_chat) + "_forground";
            // Creating a group or channel with an existing ID only updates it, so repeating this
            // on each onCreate is harmless.
            mNotificationManager.createNotificationChannelGroup(
                    new NotificationChannelGroup(groupIdForgroundService, getString(R.string.app_love_chat) + "_forground_service"));
            NotificationChannel mChannel = new NotificationChannel(
                    channelIdForgroundService, "Foreground Service Notification", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription(getString(R.string.app_love_chat) + " ForgroundService");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setGroup(groupIdForgroundService);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                this, channelIdForgroundService);
        notificationBuilder.setSmallIcon(R.mipmap.launcher_icon);
        notificationBuilder.setContentTitle(getString(R.string.app_love_chat));
        notificationBuilder.setContentText(getString(R.string.app_love_chat) + " is running");
        notificationBuilder.setWhen(System.currentTimeMillis());
        return notificationBuilder.build();
    }

    /**
     * Whether vibration should run alongside the ringtone.
     */
    public static class StartRingtoneEvent{
        public boolean vibration;

        public StartRingtoneEvent(boolean vibration) {
            this.vibration = vibration;
        }
    }

    /**
     * Carries no data: its type alone routes it to onStopRingtoneEvent.
     */
    public static class StopRingtoneEvent{

    }
}
