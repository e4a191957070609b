/*
 * Holds only a raffle's id, as a mutable long that reads 0 until set.
 */
package com.sylefen.saas_reconfiguration.modules.raffle.bean;

/** The raffle of a course or activity. */
public class LotteryInfoVo {

    private long lotteryId;

    public long getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(long lotteryId) {
        this.lotteryId = lotteryId;
    }
}
