package appserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's account: password, bound phone, bound QQ and WeChat accounts, and the
 * contacts list that chat invitations go to.
 */
public class AccountApi extends Api {

    public AccountApi(Store store) {
        super(store);
    }

    @Override
    public void routes(AppServer s) {
        s.route("/user/password", this::password);
        s.route("/user/mobile", this::mobile);
        s.route("/auth/bind/{kind}", r -> bind(r, true));
        s.route("/auth/unbind/{kind}", r -> bind(r, false));
        s.route("/user/contacts", this::contacts);
    }

    private Object password(Req r) {
        Rec u = me(r);
        Rec f = AuthApi.decrypted(store, r);
        refuse(!store.checkPassword(u, f.text("password")), "原密码错误");
        refuse(f.text("new_password").length() < 6, "密码不能小于6个字符");
        store.setPassword(u, f.text("new_password"));
        return done("密码修改成功");
    }

    private Object mobile(Req r) {
        Rec u = me(r);
        String phone = r.param("mobile_phone").trim();
        refuse(!AuthApi.isPhone(phone), "请输入正确的手机号码");
        refuse(phone.equals(u.text("mobile_phone")), "新手机号与原手机号相同");
        refuse(store.userByPhone(phone) != null, "该手机号已注册");
        refuse(!store.useVerifyCode(phone, r.param("verify_code")), "验证码错误或已过期");
        u.put("mobile_phone", phone);
        return done("手机号修改成功");
    }

    /** Binds (openid in "encrypted") or unbinds the caller's QQ or WeChat account. */
    private Object bind(Req r, boolean bind) {
        Rec u = me(r);
        String kind = r.var("kind");
        refuse(!kind.equals("qq") && !kind.equals("wechat"), "不支持的平台");
        String field = kind.equals("qq") ? "qq_openid" : "wechat_openid";
        String platform = kind.equals("qq") ? "QQ" : "微信";
        if (!bind) {
            refuse(u.text(field).isEmpty(), "尚未绑定" + platform);
            u.put(field, "");
            return done("已解除绑定" + platform);
        }
        String openid = AuthApi.decrypted(store, r).text("openid").trim();
        refuse(openid.isEmpty(), platform + "授权失败");
        Rec other = store.users.first(x -> x.text(field).equals(openid));
        refuse(other != null && other != u, "该" + platform + "已绑定其他账号");
        u.put(field, openid);
        return done("绑定" + platform + "成功");
    }

    /** bean.TeaFriendBean: the contacts the caller added, with the follow state both ways. */
    private Object contacts(Req r) {
        Rec u = me(r);
        List<Rec> list = new ArrayList<>();
        for (Rec c : page(store.contactsOf(u), r)) {
            boolean follow = store.isFollowing(u, c);
            list.add(Rec.of("open_id", c.text("open_id"), "name", c.text("name"), "avatar", c.text("avatar"),
                    "mobile_phone", c.text("mobile_phone"), "gender", c.text("gender"), "work_name", c.text("work_name"),
                    "hobbies", c.text("hobbies"), "follow", follow ? 1 : 0,
                    "followEachOther", follow && store.isFollowing(c, u) ? 1 : 0));
        }
        return ok(Rec.of("list", list));
    }
}
