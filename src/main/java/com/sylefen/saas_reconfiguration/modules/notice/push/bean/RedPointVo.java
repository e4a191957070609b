/*
 * Holds only the id of the marked object, as a public long that reads 0 if absent.
 */
package com.sylefen.saas_reconfiguration.modules.notice.push.bean;

import java.io.Serializable;

/** 小红点：a pushed mark on the object (e.g. a task) it names. */
public class RedPointVo implements Serializable {

    public long objId;

    public long getObjId() {
        return objId;
    }
}
