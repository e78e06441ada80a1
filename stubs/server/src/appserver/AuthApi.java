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
    }

    /** The fields of the "encrypted" parameter (JSON encrypted with the app's public key). */
    private Rec decrypted(Req r) {
        String text = store.crypto.decrypt(r.p("encrypted"));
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
        Rec f = decrypted(r);
        Rec u = check(f.s("mobile_phone"), f.s("password"));
        Rec data = Views.oldUser(store, u);
        data.put("token", store.login(u));
        return ok(data);
    }

    private Object loginV2(Req r) {
        Rec u = check(r.p("mobile_phone").trim(), r.p("password"));
        return ok(Rec.of("token", store.login(u), "userInfo", Rec.of("user", Views.user(u))));
    }

    private Object verifyCode(Req r) {
        String phone = r.p("mobile_phone").trim();
        refuse(!isPhone(phone), "请输入正确的手机号码");
        store.newVerifyCode(phone);
        return done("验证码已发送");
    }

    private Object verifyMobile(Req r) {
        String phone = r.p("mobile_phone").trim();
        refuse(!store.useVerifyCode(phone, r.p("verify_code")), "验证码错误或已过期");
        return done("验证成功");
    }

    private Object refreshPassword(Req r) {
        Rec f = decrypted(r);
        String phone = f.s("mobile_phone").trim();
        refuse(!isPhone(phone), "请输入正确的手机号码");
        Rec u = store.userByPhone(phone);
        refuse(u == null, "该手机号尚未注册");
        refuse(f.s("new_password").length() < 6, "密码不能小于6个字符");
        refuse(!store.useVerifyCode(phone, f.s("verify_code")), "验证码错误或已过期");
        store.setPassword(u, f.s("new_password"));
        return done("密码修改成功");
    }
}
