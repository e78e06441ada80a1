// Stand-in for ShareSDK's PlatformDb: the signed-in account of a Platform.
package cn.sharesdk.framework;

/**
 * Only id, name, icon; ShareSDK's also keeps tokens.
 */
public class PlatformDb {

    private String userId;
    private String userName;
    private String userIcon;

    void set(String userId, String userName, String userIcon) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
