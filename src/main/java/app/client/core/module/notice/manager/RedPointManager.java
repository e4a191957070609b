/*
 * Keeps all unread notices as one JSON array in PrefStore under a single key. Every call loads and
 * parses the whole array, changes the list and writes it back, so each add or mark-read rewrites
 * the full store. A notice matches a mask when its type shares any bit with it, so type 4 matches
 * masks 4, 5 or 6 but not 3.
 */
package app.client.core.module.notice.manager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import core.platform.app.config.store.PrefStore;
import core.platform.app.util.JsonUtils;

/**
 * The unread notices kept on the device, each a type bit and a key. Lookups take a mask of type
 * bits, so one call may cover several types.
 */
public final class RedPointManager {

    private static final String STORE = "notice.unread";

    private RedPointManager() {
    }

    /** Keeps a notice of the type as unread. */
    public static void addUnread(long type, String key) {
        List<Notice> all = load();
        // Nothing is checked for duplicates, so adding the same type and key twice stores two
        // entries.
        all.add(new Notice(type, key));
        PrefStore.putString(STORE, JsonUtils.toJson(all));
    }

    /** The keys of the unread notices whose type is in the mask. */
    public static List<String> getUnreadList(long typeMask) {
        List<String> keys = new ArrayList<>();
        for (Notice notice : load()) {
            if ((notice.type & typeMask) != 0) {
                keys.add(notice.key);
            }
        }
        return keys;
    }

    /** Marks read the notices whose type is in the mask and whose key is one of the keys. */
    public static void markRead(long typeMask, String[] keys) {
        List<Notice> all = load();
        List<String> read = Arrays.asList(keys);
        // Walking backwards lets remove(i) shift only entries already checked, and every matching
        // entry goes, duplicates included.
        for (int i = all.size() - 1; i >= 0; i--) {
            if ((all.get(i).type & typeMask) != 0 && read.contains(all.get(i).key)) {
                all.remove(i);
            }
        }
        PrefStore.putString(STORE, JsonUtils.toJson(all));
    }

    private static List<Notice> load() {
        // A store never written reads as an empty array.
        return JsonUtils.parseArray(PrefStore.getString(STORE, "[]"), Notice[].class);
    }

    static class Notice {
        long type;
        String key;

        Notice(long type, String key) {
            this.type = type;
            this.key = key;
        }
    }
}
