package appserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The growth centre of the newer screens: the roles a user holds or may apply for, and the
 * applications (kept on the user, with their photos; they wait for a review that only the
 * platform makes). Role status: "0" not applied, "1" under review, "2" held, "3" refused.
 */
public class V2RoleApi extends Api {

    /** The app's role code, the store's, its name and what it is for. */
    static final String[][] ROLES = {
            {"EVENT_DOYEN", "doyen", "达人", "经常发起活动、口碑好的茶人"},
            {"BUSINESS", "merchant", "商户", "茶馆、茶空间等活动场地"},
            {"CITY_PARTNER", "city_partner", "城市合伙人", "在所在城市推广活动与场地"},
            {"NEW_MEDIA", "new_media", "新媒体", "有粉丝的公众号、短视频作者"},
            {"DISTRIBUTION_PARTNER", "", "分销合伙人", "分享活动获得佣金"},
    };

    /** Every field the application forms read back ("" when not sent). */
    static final String[] FIELDS = {"name", "contact", "phone", "introduction", "type", "user_type", "building",
            "room_number", "province_id", "city_id", "area_id", "latitude", "longitude", "followers_number",
            "id_card_photo_1", "id_card_photo_2", "business_license_photo", "doyen_photo", "followers_number_photo",
            "photo_1", "photo_2", "photo_3", "photo_4", "photo_5"};

    public V2RoleApi(Store store) {
        super(store);
    }

    @Override
    public void routes(AppServer s) {
        s.route("/api/v2/user/roleCenter", this::roleCenter);
        s.route("/api/v2/user/getRoleApplication", this::application);
        s.route("/api/v2/user/roleDoyenApplication", r -> apply(r, "doyen"));
        s.route("/api/v2/user/roleMerchantApplication", r -> apply(r, "merchant"));
        s.route("/api/v2/user/roleCityPartnerApplication", r -> apply(r, "city_partner"));
        s.route("/api/v2/user/roleNewMediaApplication", r -> apply(r, "new_media"));
    }

    static String status(Rec u, String code) {
        Object roles = u.get("roles");
        Object st = roles instanceof Map ? ((Map<?, ?>) roles).get(code) : null;
        return st == null ? "0" : String.valueOf(st);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Rec u, String key) {
        if (!(u.get(key) instanceof Map)) {
            u.put(key, new Rec());
        }
        return (Map<String, Object>) u.get(key);
    }

    private Object roleCenter(Req r) {
        Rec u = me(r);
        List<Rec> mine = new ArrayList<>();
        List<Rec> other = new ArrayList<>();
        for (String[] role : ROLES) {
            String st = role[1].isEmpty() ? "0" : status(u, role[1]);
            Rec bean = Rec.of("role_code", role[0], "role_name", role[2], "role_status", st, "role_discription", role[3],
                    "icon_url", Store.IMG_HOST + "/assets/role/" + (role[1].isEmpty() ? "distribution" : role[1]) + ".png");
            (st.equals("2") ? mine : other).add(bean);
        }
        return ok(Rec.of("myRoles", mine, "otherRoles", other,
                "distributionPartnerMsg", "分销合伙人需联系客服开通，请拨打客服电话咨询。"));
    }

    static String storeCode(String appCode) {
        for (String[] role : ROLES) {
            if (role[0].equals(appCode) && !role[1].isEmpty()) {
                return role[1];
            }
        }
        throw new Halt(fail("没有这个身份"));
    }

    /** The caller's application for a role (empty fields when none), with the review's remarks. */
    private Object application(Req r) {
        Rec u = me(r);
        String code = storeCode(r.param("role_code").trim());
        Object saved = map(u, "role_applications").get(code);
        Rec a = saved instanceof Rec ? (Rec) saved : new Rec();
        Rec out = Rec.of("id", a.text("id"), "remarks", a.text("remarks"));
        for (String f : FIELDS) {
            out.put(f, a.text(f));
        }
        Rec city = store.city(a.get("city_id"));
        out.put("city_name", city == null ? "" : city.text("name"));
        return ok(out);
    }

    /** Keeps the application (a new one, or the refused one again) and puts the role under review. */
    private Object apply(Req r, String code) {
        Rec u = me(r);
        String st = status(u, code);
        refuse(st.equals("1"), "申请已提交，请等待审核");
        refuse(st.equals("2"), "您已开通该身份");
        refuse(r.param("name").trim().isEmpty(), "名称不能为空");
        refuse(!AuthApi.isPhone(r.param("phone").trim()), "联系电话格式不正确");
        Map<String, Object> apps = map(u, "role_applications");
        Rec a = apps.get(code) instanceof Rec ? (Rec) apps.get(code) : Rec.of("id", code + "_" + u.id());
        for (String f : FIELDS) {
            if (r.params.containsKey(f)) {
                a.put(f, r.param(f).trim());
            }
        }
        for (Req.Part p : r.files) {
            if (p.data.length > 0) {
                a.put(p.field, store.saveImage(p.data, p.contentType, p.filename));
            }
        }
        a.put("remarks", "");
        a.put("created", Store.now());
        apps.put(code, a);
        map(u, "roles").put(code, "1");
        return done("提交成功，请等待审核");
    }
}
