package appserver;

import java.util.Map;

/**
 * Signing in: phone and password (the older screens send them RSA-encrypted), verification
 * codes, and resetting a password.
 */
public class AuthApi extends Api {

    public AuthApi(Store store) {
        super(store);
    }

    @Override
    public void routes(AppServer s) {
        s.route("/auth/login", this::login);
        s.route("/auth/verifyCode", this::verifyCode);
        s.route("/api/v2/user/verifyCode", this::verifyCode);
        s.route("/auth/verifyMobile", this::verifyMobile);
        s.route("/auth/refreshPassword", this::refreshPassword);
        s.route("/api/v2/user/login", this::loginV2);
        s.route("/api/v2/user/register", this::registerV2);
        s.route("/auth/login/wechat", this::loginWechat);
        s.route("/auth/login/qq", this::loginQQ);
        s.route("/api/v2/user/login/wechat", this::loginWechatV2);
    }

    /** The fields of the "encrypted" parameter (JSON encrypted with the app's public key). */
    static Rec decrypted(Store store, Req r) {
        String text = store.crypto.decrypt(r.param("encrypted"));
        refuse(text == null, "参数错误");
        Object o;
        try {
            o = Json.parse(text);
        } catch (IllegalArgumentException e) {
            o = null;
        }
        refuse(!(o instanceof Map), "参数错误");
        Rec f = new Rec();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
            f.put(String.valueOf(e.getKey()), e.getValue());
        }
        return f;
    }

    static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    /** The user with this phone and password; refuses otherwise. */
    private Rec check(String phone, String password) {
        refuse(!isPhone(phone), "请输入正确的手机号码");
        Rec u = store.userByPhone(phone);
        refuse(u == null, "该手机号尚未注册");
        refuse(!store.checkPassword(u, password), "密码错误");
        return u;
    }

    private Object login(Req r) {
        Rec f = decrypted(store, r);
        Rec u = check(f.text("mobile_phone"), f.text("password"));
        Rec data = Views.oldUser(store, u);
        data.put("token", store.login(u));
        return ok(data);
    }

    private Object loginV2(Req r) {
        Rec u = check(r.param("mobile_phone").trim(), r.param("password"));
        return ok(Rec.of("token", store.login(u), "userInfo", Rec.of("user", Views.user(u))));
    }

    private Object registerV2(Req r) {
        String phone = r.param("mobile_phone").trim();
        refuse(!isPhone(phone), "请输入正确的手机号码");
        refuse(store.userByPhone(phone) != null, "该手机号已注册");
        refuse(r.param("password").length() < 6, "密码不能小于6个字符");
        refuse(!store.useVerifyCode(phone, r.param("verify_code")), "验证码错误或已过期");
        Rec u = store.addUser(phone, r.param("password"), "茶友" + phone.substring(7));
        return Rec.of("ret", RET_OK, "msg", "注册成功",
                "data", Rec.of("token", store.login(u), "userInfo", Rec.of("user", Views.user(u))));
    }

    /**
     * The user a WeChat account signs in as, given the phone it is to be bound to (checked with its
     * code): the user already bound to it, else the phone's user, who is bound to it now, else a new
     * user with that phone and the WeChat name and avatar.
     */
    private Rec wechatUser(String weixinId, String phone, String code, String name, String avatar) {
        refuse(weixinId.isEmpty(), "微信授权失败");
        refuse(!isPhone(phone), "请输入正确的手机号码");
        Rec bound = store.users.first(x -> x.text("wechat_openid").equals(weixinId));
        Rec owner = store.userByPhone(phone);
        refuse(bound != null && bound != owner, "该微信已绑定其他手机号");
        refuse(bound == null && owner != null && !owner.text("wechat_openid").isEmpty(), "该手机号已绑定其他微信");
        refuse(!store.useVerifyCode(phone, code), "验证码错误或已过期");
        if (owner == null) {
            owner = store.addUser(phone, store.randomHex(8), name.isEmpty() ? "茶友" + phone.substring(7) : name);
            if (!avatar.isEmpty()) {
                owner.put("avatar", avatar);
            }
        }
        owner.put("wechat_openid", weixinId);
        return owner;
    }

    /**
     * Older WeChat sign-in: a bound account signs in at once; otherwise mobile_require=1 asks for a
     * phone, and the same call with mobile_phone and verify_code binds it and signs in.
     */
    private Object loginWechat(Req r) {
        Rec f = decrypted(store, r);
        String weixinId = f.text("weixin_id").trim();
        refuse(weixinId.isEmpty(), "微信授权失败");
        Rec u = store.users.first(x -> x.text("wechat_openid").equals(weixinId));
        if (u == null && f.text("mobile_phone").isEmpty()) {
            return Rec.of("ret", RET_OK, "msg", "请绑定手机号", "data", Rec.of("mobile_require", 1));
        }
        if (u == null || !f.text("mobile_phone").isEmpty()) {
            u = wechatUser(weixinId, f.text("mobile_phone").trim(), f.text("verify_code"), f.text("name"), f.text("avatar"));
        }
        Rec data = Views.oldUser(store, u);
        data.put("mobile_require", 0);
        data.put("token", store.login(u));
        return Rec.of("ret", RET_OK, "msg", "登录成功", "data", data);
    }

    /** QQ sign-in, for an account that bound its QQ in the account settings. */
    private Object loginQQ(Req r) {
        Rec f = decrypted(store, r);
        String openid = f.text("openid").trim();
        Rec u = openid.isEmpty() ? null : store.users.first(x -> x.text("qq_openid").equals(openid));
        refuse(u == null, "该QQ尚未绑定账号，请用手机号登录后绑定");
        Rec data = Views.oldUser(store, u);
        data.put("token", store.login(u));
        return ok(data);
    }

    /** Newer WeChat sign-in: always with the phone to bind and its code. */
    private Object loginWechatV2(Req r) {
        Rec u = wechatUser(r.param("weixin_id").trim(), r.param("mobile_phone").trim(), r.param("verify_code"),
                r.param("name").trim(), r.param("avatar").trim());
        return Rec.of("ret", RET_OK, "msg", "登录成功", "data", Rec.of("mobile_require", "0",
                "token", store.login(u), "userInfo", Rec.of("user", Views.user(u))));
    }

    private Object verifyCode(Req r) {
        String phone = r.param("mobile_phone").trim();
        refuse(!isPhone(phone), "请输入正确的手机号码");
        store.newVerifyCode(phone);
        return done("验证码已发送");
    }

    private Object verifyMobile(Req r) {
        String phone = r.param("mobile_phone").trim();
        refuse(!store.useVerifyCode(phone, r.param("verify_code")), "验证码错误或已过期");
        return done("验证成功");
    }

    private Object refreshPassword(Req r) {
        Rec f = decrypted(store, r);
        String phone = f.text("mobile_phone").trim();
        refuse(!isPhone(phone), "请输入正确的手机号码");
        Rec u = store.userByPhone(phone);
        refuse(u == null, "该手机号尚未注册");
        refuse(f.text("new_password").length() < 6, "密码不能小于6个字符");
        refuse(!store.useVerifyCode(phone, f.text("verify_code")), "验证码错误或已过期");
        store.setPassword(u, f.text("new_password"));
        return done("密码修改成功");
    }
}
