/*
 * Stores the red points as one JSON array under a single preferences key; each change reads the
 * whole array, edits it in memory and writes all of it back.
 */
package app.supervise.notice.redpoint;

import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import java.util.List;

import core.platform.app.config.store.PrefStore;
import core.platform.app.util.JsonUtils;

/** The supervise red points that pushes brought and the user has not opened, kept on the device. */
public final class RedPointManager {

    private static final String STORE = "supervise.redPoints";

    private RedPointManager() {
    }

    public static List<RedPointVo> getRedPoints() {
        // With nothing stored yet, the "[]" default gives an empty list.
        return JsonUtils.parseArray(PrefStore.getString(STORE, "[]"), RedPointVo[].class);
    }

    public static void addRedPoint(RedPointVo red) {
        List<RedPointVo> all = getRedPoints();
        // There is no duplicate check, so the same point can be stored twice.
        all.add(red);
        PrefStore.putString(STORE, JsonUtils.toJson(all));
    }

    /** Forgets the red points of the object the given one stands for. */
    public static void removeRedPoint(RedPointVo red) {
        List<RedPointVo> all = getRedPoints();
        // Walking from the end means removing index i leaves the entries not yet visited in place,
        // so every matching entry goes, duplicates included.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getObjId() == red.getObjId()) {
                all.remove(i);
            }
        }
        PrefStore.putString(STORE, JsonUtils.toJson(all));
    }
}
