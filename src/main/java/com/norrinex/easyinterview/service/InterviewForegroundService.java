/*
 * Android foreground service that keeps a silent, ongoing notification up while it runs. onCreate
 * registers the low-importance channel first, so onStartCommand can post the notification under
 * that channel id through startForeground. onDestroy removes it, and tapping it opens
 * MainActivity.
 */
package com.norrinex.easyinterview.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.norrinex.easyinterview.MainActivity;

/**
 * Foreground service that shows an ongoing notification while an interview session is active.
 */
public final class InterviewForegroundService extends Service {

    public static final String CHANNEL_ID  = "easyinterview_session";
    public static final int    NOTIFICATION_ID = 1001;

    /**
     * The service is started, not bound; returning null refuses any bind request.
     */
    @Override public IBinder onBind(Intent intent) { return null; }

    @Override public void onCreate() {
        super.onCreate();
        createNotificationChannel();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(NOTIFICATION_ID, buildNotification());
        // START_STICKY asks the system to recreate the service after killing it, which reruns
        // onStartCommand and reposts the notification.
        return START_STICKY;
    }

    @Override public void onDestroy() {
        stopForeground(STOP_FOREGROUND_REMOVE);
        super.onDestroy();
    }

    private Notification buildNotification() {
        // FLAG_IMMUTABLE keeps other apps from changing the wrapped intent; recent Android
        // versions require a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(
            this,
            0,
            new Intent(this, MainActivity.class),
            PendingIntent.FLAG_IMMUTABLE
        );

        return new NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("EasyInterview")
            .setContentText("Interview session active — listening")
            .setSmallIcon(android.R.drawable.ic_btn_speak_now)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .setSilent(true)
            .build();
    }

    private void createNotificationChannel() {
        NotificationChannel channel = new NotificationChannel(
            CHANNEL_ID,
            "Interview Session",
            NotificationManager.IMPORTANCE_LOW
        );
        channel.setDescription("EasyInterview active session");
        channel.setShowBadge(false);
        // Creating a channel whose id already exists only updates its name and description, so
        // repeating this on each onCreate does no damage.
        getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }
}
