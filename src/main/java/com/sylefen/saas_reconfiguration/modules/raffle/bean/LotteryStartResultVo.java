/*
 * Holds the raffle id and the ticket of a started draw, both mutable; the ticket stays null and
 * the id 0 until set.
 */
package com.sylefen.saas_reconfiguration.modules.raffle.bean;

/** A started raffle draw and its ticket. */
public class LotteryStartResultVo {

    private long lotteryId;
    private String ticket;

    public long getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(long lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
