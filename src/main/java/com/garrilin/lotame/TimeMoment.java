/*
 * Hour, minute and am/pm value, built from either a symbol or a 0/1 flag; no range checks are
 * made.
 */
package com.garrilin.lotame;

public class TimeMoment {
    private int hours;
    private int minutes;
    private int ampm; // 0 - am, 1 - pm
    private String ampmSymbol;

    public TimeMoment(int hours, int minutes,String ampmSymbol) {
        this.hours = hours;
        this.minutes = minutes;
        this.ampmSymbol = ampmSymbol.toLowerCase();
        // Any symbol other than "am", ignoring case, counts as pm: "PM" or "x" both give 1. A null
        // symbol throws at toLowerCase.
        if(ampmSymbol.equalsIgnoreCase("am")){
            ampm = 0;
        }else{
            ampm = 1;
        }
    }

    public TimeMoment(int hours, int minutes, int ampm) {
        this.hours = hours;
        this.ampm = ampm;
        this.minutes = minutes;
        // Any nonzero flag, such as 2, maps to "pm".
        if(ampm == 0){
            ampmSymbol = "am";
        }else{
            ampmSymbol = "pm";
        }
    }

    public int getHours() {
        return hours;
    }

    public int getAmpm() {
        return ampm;
    }

    public String getAmpmSymbol() {
        return ampmSymbol;
    }

    public int getMinutes() {
        return minutes;
    }
}
