package appserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The signed-in user's pages: the dashboards (older and newer) and the chat account.
 */
public class UserApi extends Api {

    public UserApi(Store store) {
        super(store);
    }

    @Override
    public void routes(AppServer s) {
        s.route("/user/easemob", this::easemob);
        s.route("/user/dashboard", r -> ok(Views.oldUser(store, me(r))));
        s.route("/api/v2/user/dashboard", this::dashboardV2);
    }

    /**
     * The chat account, encrypted with the private key ({"data": {im_accid, im_password, name,
     * avatar}}); the app opens it with cPubDecrypt.
     */
    private Object easemob(Req r) {
        Rec u = me(r);
        Rec account = Rec.of("data", Rec.of("im_accid", u.text("im_accid"), "im_password", u.text("im_password"),
                "name", u.text("name"), "avatar", u.text("avatar"), "open_id", u.text("open_id")));
        return ok(Rec.of("encrypted", store.crypto.encrypt(Json.write(account))));
    }

    /** Counters with "new" counts (rows the user has not opened yet), and nearby events. */
    private Object dashboardV2(Req r) {
        Rec u = me(r);
        double lat = r.decimalParam("latitude", 0);
        double lng = r.decimalParam("longitude", 0);
        int id = u.id();
        List<Rec> friends = store.friends(u);
        int newFriends = 0;
        for (Rec f : friends) {
            Rec theirs = store.follows.first(x -> x.number("from") == f.id() && x.number("to") == id);
            Rec mine = store.follows.first(x -> x.number("from") == id && x.number("to") == f.id());
            if (theirs.number("seen") == 0 && theirs.number("created") >= mine.number("created")) {
                newFriends++;
            }
        }
        Rec number = Rec.of("followers_number", String.valueOf(store.followers(u).size()),
                "following_number", String.valueOf(store.following(u).size()),
                "friends_number", String.valueOf(friends.size()),
                "connections_number", String.valueOf(store.connections(u).size()),
                "new_followers", String.valueOf(store.follows.count(f -> f.number("to") == id && f.number("seen") == 0)),
                "new_friends", String.valueOf(newFriends),
                "new_connections", String.valueOf(store.newConnections(u)));
        List<Rec> near = new ArrayList<>(store.openEvents());
        if (lat != 0 || lng != 0) {
            near.sort(Comparator.comparingDouble(e -> Store.distanceKm(lat, lng, e.decimal("latitude"), e.decimal("longitude"))));
        }
        near = near.subList(0, Math.min(5, near.size()));
        return ok(Rec.of("user", Views.user(u), "number", number, "event_array", Views.events(store, near, lat, lng)));
    }
}
