// Stand-in for the IM SDK's UI kit (EaseUI): the UI kit singleton (profile provider, the activities
// in the foreground, the notifier).
package com.hyphenate.easeui.controller;

import android.app.Activity;
import android.content.Context;

import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;

import java.util.ArrayList;
import java.util.List;

public class EaseUI {

    private static EaseUI instance;

    private final List<Activity> activityList = new ArrayList<>();
    private EaseUserProfileProvider userProvider;
    private EaseNotifier notifier;

    private EaseUI() {
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /**
     * Sets up the notifier on this application, with no activity in the foreground yet (afresh for
     * each application, as a new process would have it). EMClient must be initialised with the
     * same options before.
     */
    public synchronized void init(Context context, EMOptions options) {
        activityList.clear();
        notifier = new EaseNotifier(context.getApplicationContext() != null
                ? context.getApplicationContext() : context);
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        userProvider = provider;
    }

    /**
     * The profile the provider gives for this chat user name, or a bare one (nick = user name).
     */
    public EaseUser getUser(String username) {
        EaseUser user = userProvider == null ? null : userProvider.getUser(username);
        return user != null ? user : new EaseUser(username);
    }

    public synchronized void pushActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public synchronized void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    /** Whether any pushed activity has not been popped yet. */
    public synchronized boolean hasForegroundActivies() {
        return !activityList.isEmpty();
    }

    /** Null until init has run. */
    public EaseNotifier getNotifier() {
        return notifier;
    }

    public interface EaseUserProfileProvider {
        /** The profile of this chat user, or null when unknown. */
        EaseUser getUser(String username);
    }
}
