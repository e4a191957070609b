/*
 * Holds a single ticket String with a getter and a setter; it stays null until setTicket runs.
 */
package com.sylefen.saas_reconfiguration.modules.examination.bean;

/** Leave to take an exam: the ticket its submission carries. */
public class ExamAuthVo {

    private String ticket;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
