// Stand-in for the IM SDK (Hyphenate): the client singleton. There is no chat server: login accepts
// any non-empty account and password (the app server hands them out) and remembers the user for the
// life of the process; messages live in chatManager().
package com.hyphenate.chat;

import android.content.Context;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {

    private static final String TAG = "EMClient";
    private static final int ERROR_NOT_INITIALIZED = 1;
    private static final int ERROR_INVALID_ACCOUNT = 2;

    private static EMClient instance;

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private Context appContext;
    private boolean debugMode;
    private volatile String currentUser;

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public synchronized void init(Context context, EMOptions options) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * Logs in as {@code username}, replacing any user logged in before. The callback is told
     * synchronously; then the connection listeners, then the message listeners get the messages
     * that were sent to this user meanwhile.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (appContext == null) {
            callback.onError(ERROR_NOT_INITIALIZED, "SDK not initialized");
            return;
        }
        if (username == null || username.length() == 0 || password == null || password.length() == 0) {
            callback.onError(ERROR_INVALID_ACCOUNT, "user name or password is empty");
            return;
        }
        currentUser = username;
        debugLog("logged in as " + username);
        callback.onSuccess();
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        chatManager.deliverPending(username);
    }

    /**
     * Logs the current user out. The user's conversations stay in memory for the next login.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        debugLog("logged out " + currentUser);
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The logged-in chat user name, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    void debugLog(String message) {
        if (debugMode) {
            Log.d(TAG, message);
        }
    }
}
