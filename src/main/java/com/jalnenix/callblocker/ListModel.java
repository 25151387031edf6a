/*
 * Holds one number and its message and call flags, built by BlockedList from one database row for
 * display in a single list row.
 */
package com.jalnenix.callblocker;

public class ListModel {
    private String number = "";
    private boolean chkMsg = false, chkCall = false;

    public ListModel(String number, boolean chkMsg, boolean chkCall){
        this.number = number;
        this.chkMsg = chkMsg;
        this.chkCall = chkCall;
    }

    public String getNumber() { return number; }

    public void setMsg(boolean state) { chkMsg = state; }
    public void setCall(boolean state) { chkCall = state; }

    public boolean getMsg() { return chkMsg; }
    public boolean getCall() { return chkCall; }

}
