package appserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Everything the server keeps, in memory. Each kind of row is a Table; the methods here are the
 * operations the endpoints share (and the seed uses), so each endpoint stays a small handler.
 * Times are epoch seconds; money is yuan with two decimals.
 */
public class Store {

    public static final String IMG_HOST = "http://img.app.example";
    public static final String WEB_HOST = "http://www.app.example";

    public final Crypto crypto;
    private final SecureRandom random = new SecureRandom();

    public final Table users = new Table(1);
    public final Table events = new Table(101);
    public final Table eventCates = new Table(1);
    public final Table templates = new Table(1);
    public final Table enrolments = new Table(1);
    public final Table favourites = new Table(1);
    public final Table comments = new Table(1);
    public final Table messages = new Table(1);
    public final Table follows = new Table(1);
    public final Table contacts = new Table(1);
    public final Table articles = new Table(1);
    public final Table articleCates = new Table(1);
    public final Table reports = new Table(1);
    public final Table ads = new Table(1);
    public final Table goods = new Table(1001);
    public final Table goodsCates = new Table(1);
    public final Table carts = new Table(1);
    public final Table orders = new Table(1);
    public final Table addresses = new Table(1);
    public final Table wallets = new Table(1);
    public final Table walletHistory = new Table(1);
    public final Table certificates = new Table(1);
    public final Table provinces = new Table(1);
    public final Table cities = new Table(1);
    public final Table areas = new Table(1);
    public final Table images = new Table(1);
    public final Table positions = new Table(1);
    public final Table releases = new Table(1);

    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String[]> verifyCodes = new HashMap<>();

    public Store(Crypto crypto) {
        this.crypto = crypto;
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- users and sign-in

    public Rec addUser(String phone, String password, String name) {
        Rec u = users.insert(Rec.of("mobile_phone", phone, "name", name, "avatar", "",
                "gender", "0", "birthday", "", "work_name", "", "hobbies", "", "introduction", "",
                "cert_status", "0", "id_card_verify", "0", "mobile_phone_verify", phone.isEmpty() ? "0" : "2",
                "wechat_openid", "", "qq_openid", "", "invited_by", 0, "roles", new ArrayList<String>(),
                "created", now()));
        int id = u.id();
        u.put("open_id", "o" + (10000 + id));
        u.put("user_code", "UT" + (100000 + id));
        // the app opens chats with a user's open_id, so it is also the chat account
        u.put("im_accid", u.text("open_id"));
        u.put("im_password", randomHex(6));
        u.put("avatar", IMG_HOST + "/assets/avatar/" + id + ".png");
        setPassword(u, password);
        wallets.insert(Rec.of("id", id, "balance", 0.0, "revenue", 0.0, "frozen", 0.0));
        return u;
    }

    public Rec user(Object id) {
        return users.get(id);
    }

    public Rec userByPhone(String phone) {
        return users.first(u -> u.text("mobile_phone").equals(phone) && !phone.isEmpty());
    }

    public Rec userByOpenId(String openId) {
        return users.first(u -> u.text("open_id").equals(openId));
    }

    private static String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void setPassword(Rec u, String password) {
        String salt = randomHex(8);
        u.put("salt", salt);
        u.put("password_hash", hash(salt, password));
    }

    public boolean checkPassword(Rec u, String password) {
        return u.text("password_hash").equals(hash(u.text("salt"), password));
    }

    /** Signs the user in: a new token that names them until it is dropped. */
    public String login(Rec u) {
        String t = randomHex(16);
        tokens.put(t, u.id());
        return t;
    }

    public Rec userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Makes a new 6-digit code for the phone (valid 10 minutes) and logs it: there is no SMS. */
    public String newVerifyCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        verifyCodes.put(phone, new String[]{code, String.valueOf(now() + 600)});
        AppServer.log("VERIFY_CODE " + phone + " " + code);
        return code;
    }

    /** True (and the code is used up) when it is the phone's current, unexpired code. */
    public boolean useVerifyCode(String phone, String code) {
        String[] c = verifyCodes.get(phone);
        if (c == null || !c[0].equals(code.trim()) || Long.parseLong(c[1]) < now()) {
            return false;
        }
        verifyCodes.remove(phone);
        return true;
    }

    // ---------------------------------------------------------------- social

    public boolean isFollowing(Rec from, Rec to) {
        return from != null && to != null
                && follows.first(f -> f.number("from") == from.id() && f.number("to") == to.id()) != null;
    }

    public void follow(Rec from, Rec to) {
        if (!isFollowing(from, to)) {
            follows.insert(Rec.of("from", from.id(), "to", to.id(), "seen", 0, "created", now()));
        }
    }

    public void unfollow(Rec from, Rec to) {
        follows.deleteWhere(f -> f.number("from") == from.id() && f.number("to") == to.id());
    }

    public List<Rec> followers(Rec u) {
        List<Rec> l = new ArrayList<>();
        for (Rec f : follows.where(f -> f.number("to") == u.id())) {
            l.add(user(f.get("from")));
        }
        return l;
    }

    public List<Rec> following(Rec u) {
        List<Rec> l = new ArrayList<>();
        for (Rec f : follows.where(f -> f.number("from") == u.id())) {
            l.add(user(f.get("to")));
        }
        return l;
    }

    /** Friends: users who follow each other. */
    public List<Rec> friends(Rec u) {
        List<Rec> l = new ArrayList<>();
        for (Rec o : following(u)) {
            if (isFollowing(o, u)) {
                l.add(o);
            }
        }
        return l;
    }

    public List<Rec> contactsOf(Rec u) {
        List<Rec> l = new ArrayList<>();
        for (Rec c : contacts.where(c -> c.number("user_id") == u.id())) {
            l.add(user(c.get("contact_id")));
        }
        return l;
    }

    public List<Rec> invitees(Rec u) {
        return users.where(x -> x.number("invited_by") == u.id());
    }

    /** Connections: the users this user invited and the contacts they added. */
    public List<Rec> connections(Rec u) {
        List<Rec> l = invitees(u);
        for (Rec c : contactsOf(u)) {
            if (!l.contains(c)) {
                l.add(c);
            }
        }
        return l;
    }

    /** Invitees not yet seen in the connections list. */
    public int newConnections(Rec u) {
        return users.count(x -> x.number("invited_by") == u.id() && x.number("invite_seen") == 0);
    }

    // ---------------------------------------------------------------- events

    public Rec addEvent(Rec host, Rec e) {
        e.put("user_id", host.id());
        e.putIfAbsent("templet_id", 0);
        e.putIfAbsent("cate_id", 0);
        e.putIfAbsent("albums", new ArrayList<String>());
        e.putIfAbsent("facilities", new ArrayList<String>());
        e.putIfAbsent("tags", new ArrayList<String>());
        e.putIfAbsent("content", "");
        e.putIfAbsent("people_number", 0);
        e.putIfAbsent("cost", 0.0);
        e.putIfAbsent("drawback", "1");
        e.putIfAbsent("published", 1);
        e.putIfAbsent("closed", 0);
        e.putIfAbsent("enrol_closed", 0);
        e.putIfAbsent("read_number", 0);
        e.putIfAbsent("share_number", 0);
        e.putIfAbsent("created", now());
        e.putIfAbsent("deadline", e.number("start_time"));
        return events.insert(e);
    }

    public Rec host(Rec event) {
        return user(event.get("user_id"));
    }

    /** Enrolments that hold a place: paid (or free) and not cancelled. */
    public List<Rec> enrolled(Rec event) {
        return enrolments.where(a -> a.number("event_id") == event.id() && a.text("status").equals("paid"));
    }

    public int enrolledPeople(Rec event) {
        int n = 0;
        for (Rec a : enrolled(event)) {
            n += Math.max(1, a.number("people"));
        }
        return n;
    }

    public Rec enrolmentOf(Rec user, Rec event) {
        return user == null ? null : enrolments.first(a -> a.number("event_id") == event.id()
                && a.number("user_id") == user.id() && a.text("status").equals("paid"));
    }

    /**
     * Whether a paid enrolment may still be cancelled for a refund, by the event's rule:
     * drawback "1" never, "2" until 24 hours before the start, "3" until the start.
     */
    public boolean canRefund(Rec enrolment, Rec event) {
        long left = event.number("start_time") - now();
        if (enrolment.decimal("amount") <= 0 || !enrolment.text("status").equals("paid")) {
            return false;
        }
        return event.text("drawback").equals("3") ? left > 0 : event.text("drawback").equals("2") && left > 24 * 3600;
    }

    public boolean isFavourite(Rec user, Rec event) {
        return user != null && favourites.first(f -> f.number("user_id") == user.id() && f.number("event_id") == event.id()) != null;
    }

    /**
     * The event's state as the older screens number it: 1 enrolling, 2 full, 3 under way,
     * 4 ended (or closed by its host).
     */
    public String eventStatus(Rec e) {
        long t = now();
        if (e.is("closed") || t > e.number("end_time")) {
            return "4";
        }
        if (t >= e.number("start_time")) {
            return "3";
        }
        if (e.number("people_number") > 0 && enrolledPeople(e) >= e.number("people_number")) {
            return "2";
        }
        return "1";
    }

    /** Published events that have not ended, soonest first. */
    public List<Rec> openEvents() {
        List<Rec> l = events.where(e -> e.is("published") && !e.is("closed") && e.number("end_time") > now());
        l.sort(Comparator.comparingLong(e -> e.number("start_time")));
        return l;
    }

    // ---------------------------------------------------------------- shop

    public int cartCount(Rec user) {
        if (user == null) {
            return 0;
        }
        int n = 0;
        for (Rec c : carts.where(c -> c.number("user_id") == user.id())) {
            n += c.number("number");
        }
        return n;
    }

    public Rec wallet(Rec user) {
        return wallets.get(user.id());
    }

    // ---------------------------------------------------------------- regions

    public Rec city(Object code) {
        return cities.get(code);
    }

    /** The city nearest to a point, or null when the point is 0,0 (no fix). */
    public Rec nearestCity(double lat, double lng) {
        if (lat == 0 && lng == 0) {
            return null;
        }
        Rec best = null;
        double bestD = Double.MAX_VALUE;
        for (Rec c : cities.all()) {
            double d = distanceKm(lat, lng, c.decimal("latitude"), c.decimal("longitude"));
            if (d < bestD) {
                bestD = d;
                best = c;
            }
        }
        return best;
    }

    // ---------------------------------------------------------------- images

    /** Keeps an uploaded image and answers the URL it is served at. */
    public String saveImage(byte[] data, String contentType, String name) {
        Rec img = images.insert(Rec.of("type", contentType.isEmpty() ? "image/jpeg" : contentType,
                "data", data, "name", name));
        return IMG_HOST + "/upload/" + img.id() + ext(name);
    }

    private static String ext(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? ".jpg" : name.substring(dot).toLowerCase();
    }

    // ---------------------------------------------------------------- helpers

    public static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** "350m" or "12.3km" from the caller's point, "" when the caller sent no point. */
    public static String distanceText(double lat, double lng, Rec place) {
        if (lat == 0 && lng == 0) {
            return "";
        }
        double km = distanceKm(lat, lng, place.decimal("latitude"), place.decimal("longitude"));
        return km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
    }

    public static String money(double yuan) {
        return String.format("%.2f", yuan);
    }

    /** "yyyy-MM-dd HH:mm" (China time) of an epoch-second time. */
    public static String fmt(long epochSeconds, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(epochSeconds * 1000));
    }

    public static String fmt(long epochSeconds) {
        return fmt(epochSeconds, "yyyy-MM-dd HH:mm");
    }
}
