package appserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of each area's endpoints: the reply shapes the app reads ({ret, msg, data}), with ret 0
 * for success, 1 for a refused request and 10 for "log in first".
 */
public abstract class Api {

    /** Whole-number text as an int, or def. */
    public static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Thrown by a handler to answer at once (e.g. "log in first"). */
    public static final class Halt extends RuntimeException {
        final Object reply;

        Halt(Object reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }

    public static final int RET_OK = 0;
    public static final int RET_FAIL = 1;
    public static final int RET_LOGIN = 10;

    protected final Store store;

    protected Api(Store store) {
        this.store = store;
    }

    public abstract void routes(AppServer s);

    public static Rec ok(Object data) {
        return Rec.of("ret", RET_OK, "msg", "success", "data", data);
    }

    public static Rec done(String msg) {
        return Rec.of("ret", RET_OK, "msg", msg);
    }

    public static Rec fail(int ret, String msg) {
        return Rec.of("ret", ret, "msg", msg);
    }

    public static Rec fail(String msg) {
        return fail(RET_FAIL, msg);
    }

    /** The caller's user; without a valid token the request is answered with ret 10. */
    public static Rec me(Req r) {
        Rec u = r.user();
        if (u == null) {
            throw new Halt(fail(RET_LOGIN, "请先登录"));
        }
        return u;
    }

    /** Stops the request with a refusal (ret 1) when the condition holds. */
    public static void refuse(boolean cond, String msg) {
        if (cond) {
            throw new Halt(fail(msg));
        }
    }

    /**
     * One page of a list. The older screens send "pos" (an offset; pages of 20); others send
     * "page" (from 1) with "size" (default 10).
     */
    public static <T> List<T> page(List<T> all, Req r) {
        int from;
        int size;
        if (!r.param("pos").isEmpty()) {
            from = Math.max(0, r.intParam("pos", 0));
            size = Math.max(1, r.intParam("size", 20));
        } else {
            size = Math.max(1, r.intParam("size", r.intParam("pagesize", r.intParam("limit", 10))));
            from = (Math.max(1, r.intParam("page", 1)) - 1) * size;
        }
        from = Math.min(all.size(), from);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
