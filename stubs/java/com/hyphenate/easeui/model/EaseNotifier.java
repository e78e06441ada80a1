// Stand-in for the IM SDK's UI kit (EaseUI): new-message alerts (status bar notification, vibration,
// notification tone).
package com.hyphenate.easeui.model;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;

import java.util.List;

public class EaseNotifier {

    private static final String CHANNEL_ID = "chat_messages";
    private static final int NOTIFY_ID = 341;
    /** One alert per second at most, so one message that several listeners see buzzes once. */
    private static final long QUIET_MILLIS = 1000;
    private static final int TONE_VOLUME = 80;
    private static final int TONE_MILLIS = 300;

    private final Context appContext;
    private long lastAlertTime;
    private ToneGenerator toneGenerator;
    private EaseNotificationInfoProvider notificationInfoProvider;

    public EaseNotifier(Context appContext) {
        this.appContext = appContext;
    }

    /** The app's settings for the notification: what a tap on it starts. */
    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        notificationInfoProvider = provider;
    }

    /**
     * Posts one status bar notification for these messages; a tap sends the provider's intent (to
     * the receiver or activity it names), or else opens the app.
     */
    public void onNewMesg(List<EMMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        EMMessage last = messages.get(messages.size() - 1);
        NotificationManager manager =
                (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int icon = appContext.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(EaseUI.getInstance().getUser(last.getFrom()).getNick())
                .setContentText(messages.size() == 1 ? last.getText() : "发来" + messages.size() + "条消息")
                .setNumber(messages.size())
                .setWhen(last.getMsgTime())
                .setAutoCancel(true);
        Intent launch = notificationInfoProvider == null ? null : notificationInfoProvider.getLaunchIntent(last);
        if (launch == null) {
            launch = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        }
        if (launch != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            builder.setContentIntent(appContext.getPackageManager().queryBroadcastReceivers(launch, 0).isEmpty()
                    ? PendingIntent.getActivity(appContext, 0, launch, flags)
                    : PendingIntent.getBroadcast(appContext, 0, launch, flags));
        }
        manager.notify(NOTIFY_ID, builder.build());
    }

    /** Vibrates for a message from someone else. */
    public void vibrate(EMMessage message) {
        if (startAlert(message)) {
            vibrateNow();
        }
    }

    /** Vibrates and plays the notification tone for a message from someone else. */
    public synchronized void vibrateAndPlayTone(EMMessage message) {
        if (startAlert(message)) {
            vibrateNow();
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, TONE_VOLUME);
            }
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP2, TONE_MILLIS);
        }
    }

    private synchronized boolean startAlert(EMMessage message) {
        if (message == null || message.getFrom() == null
                || message.getFrom().equals(EMClient.getInstance().getCurrentUser())) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (now - lastAlertTime < QUIET_MILLIS) {
            return false;
        }
        lastAlertTime = now;
        return true;
    }

    private void vibrateNow() {
        if (appContext.checkCallingOrSelfPermission(Manifest.permission.VIBRATE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(new long[]{0, 180, 100, 180}, -1);
        }
    }

    public interface EaseNotificationInfoProvider {
        /** What a tap on the notification of this message starts, or null for the app's start. */
        Intent getLaunchIntent(EMMessage message);
    }
}
