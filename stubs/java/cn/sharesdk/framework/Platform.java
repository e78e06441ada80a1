// Stand-in for ShareSDK's Platform: third-party sign-in answered from a setting, and shares reported done.
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

/**
 * The account a platform signs in with comes from the system property
 * {@code sharesdk.<platform name>.account} (e.g. {@code -Dsharesdk.Wechat.account=wx_alice,Alice,http://host/a.png}):
 * the account id, then optionally the nickname (default: the id) and the avatar url (default: empty),
 * comma-separated. showUser reports onComplete with that account, or onError when the property is not
 * set. A share is taken and reported done with onComplete; no other app is reached.
 */
public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean valid;

    protected Platform(Context context) {
    }

    public abstract String getName();

    /**
     * The user info map this platform gives for an account.
     */
    protected abstract HashMap<String, Object> userInfo(String id, String name, String icon);

    public PlatformDb getDb() {
        return db;
    }

    /**
     * True while an account is signed in.
     */
    public boolean isValid() {
        return valid;
    }

    public void removeAccount(boolean removeCookie) {
        valid = false;
        db.set(null, null, null);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Whether the platform's own app would be used; there is none here, so it changes nothing.
     */
    public void SSOSetting(boolean disabled) {
    }

    /**
     * Signs in with the configured account and reports its user info (ACTION_USER_INFOR) on a
     * worker thread, as the SDK does. The account argument is unused: it is always the signed-in user.
     */
    public void showUser(String account) {
        final String setting = System.getProperty("sharesdk." + getName() + ".account");
        final PlatformActionListener l = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (setting == null || setting.trim().isEmpty()) {
                    if (l != null) {
                        l.onError(Platform.this, ACTION_USER_INFOR,
                                new IllegalStateException("sharesdk." + getName() + ".account is not set"));
                    }
                    return;
                }
                String[] parts = setting.split(",", 3);
                String id = parts[0].trim();
                String name = parts.length > 1 ? parts[1].trim() : id;
                String icon = parts.length > 2 ? parts[2].trim() : "";
                db.set(id, name, icon);
                valid = true;
                if (l != null) {
                    l.onComplete(Platform.this, ACTION_USER_INFOR, userInfo(id, name, icon));
                }
            }
        }, "ShareSDK-" + getName()).start();
    }

    /**
     * Takes the share and reports it done (ACTION_SHARE) on a worker thread.
     */
    public void share(ShareParams params) {
        Log.i("ShareSDK", getName() + " share " + params.values);
        final PlatformActionListener l = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        }, "ShareSDK-" + getName()).start();
    }

    /**
     * What a share carries.
     */
    public static class ShareParams {

        private final HashMap<String, Object> values = new HashMap<>();

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }
}
