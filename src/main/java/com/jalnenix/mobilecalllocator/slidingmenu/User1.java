/*
 * Holds one call record: the phone number, the call type, the date and time of the call, and its
 * duration kept as text, with getters and setters for these.
 */
package com.jalnenix.mobilecalllocator.slidingmenu;

import java.util.Date;

public class User1 {
    String number;
    String states;
    String calltype;
    /**
     * The Date is stored and returned by reference, so changes made to it by a caller show up in
     * this object.
     */
    Date callDayTime;
    String dur;

    /**
     * Takes four of the five fields, and the duration text is stored without any parsing.
     */
    public User1(String number, String calltype, Date callDayTime, String dur) {
        super();
        this.number=number;
        this.calltype = calltype;
        this.callDayTime = callDayTime;
        this.dur = dur;

    }

    public Date getCallDayTime() {
        return callDayTime;
    }
    public String getNumber() {
        return number;
    }
    public String getState() {
        return states;
    }
    public void setNumber(String number) {
        this.number = number;
    }
    public String getCalltype() {
        return calltype;
    }

        public void setCalltype(String calltype) {
        this.calltype = calltype;
    }

    public void setCallDayTime(Date callDayTime) {
        this.callDayTime = callDayTime;
    }
  public String getDur() {
        return dur;
    }
    public void setDur(String dur) {
        this.dur = dur;
    }
}
