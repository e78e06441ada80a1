package appserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The rows of one kind, keyed by a numeric id that the table hands out.
 */
public class Table {

    private final Map<Integer, Rec> rows = new LinkedHashMap<>();
    private int nextId;

    public Table(int firstId) {
        nextId = firstId;
    }

    public Rec insert(Rec r) {
        int id = r.containsKey("id") ? (int) r.number("id") : nextId;
        nextId = Math.max(nextId, id + 1);
        r.put("id", id);
        rows.put(id, r);
        return r;
    }

    /** The row with this id (a number or numeric text), or null. */
    public Rec get(Object id) {
        try {
            return rows.get(Integer.parseInt(String.valueOf(id).trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public List<Rec> all() {
        return new ArrayList<>(rows.values());
    }

    public List<Rec> where(Predicate<Rec> p) {
        List<Rec> l = new ArrayList<>();
        for (Rec r : rows.values()) {
            if (p.test(r)) {
                l.add(r);
            }
        }
        return l;
    }

    public Rec first(Predicate<Rec> p) {
        for (Rec r : rows.values()) {
            if (p.test(r)) {
                return r;
            }
        }
        return null;
    }

    public int count(Predicate<Rec> p) {
        return where(p).size();
    }

    public boolean delete(Object id) {
        Rec r = get(id);
        return r != null && rows.remove(r.id()) != null;
    }

    public void deleteWhere(Predicate<Rec> p) {
        rows.values().removeIf(p);
    }
}
