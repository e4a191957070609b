/*
 * Holds one page of the scene list as returned by "scenes/list" or "scenes/history". totalSize
 * counts all scenes on the server, so a caller can compare it with the rows loaded so far to
 * decide whether to request another page.
 */
package com.iflytek.aitrs.sdk.request.bean;

import java.util.ArrayList;
import java.util.List;

/** One page of scenes and the number of scenes on the server. */
public class ScenesListBean {
    public int totalSize;
    /**
     * Starts as an empty list, so a bean built here has no rows rather than null.
     */
    public List<ScenesBean> rows = new ArrayList<>();

    /** A practice scene: type 1 training, 2 exam, 3 both, each with its own state. */
    public static class ScenesBean {
        public String pictureId;
        public String name;
        /**
         * Starts as the empty string, so a scene without a profile has text rather than null.
         */
        public String profile = "";
        public int type;
        public String processId;
        /**
         * Which of trainInfo and examInfo is relevant follows type: 1 uses the training state, 2
         * the exam state, 3 both.
         */
        public InfoBean trainInfo;
        public InfoBean examInfo;
    }

    /**
     * The state of a training or an exam: status 1 未开启, 2 待进行, 3 进行中, 4 已完成, 5 已过期;
     * remain is the days until it opens.
     */
    public static class InfoBean {
        public int status;
        public int remain;
        public String beginTime;
        public int userCount;
        public int isPass;
        /**
         * Kept as text, exactly as the server sends it.
         */
        public String score;
    }
}
