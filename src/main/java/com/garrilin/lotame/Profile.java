/*
 * Mutable bean with two id strings, tpid and pid, and the Audiences group that holds the Audience
 * list.
 */
package com.garrilin.lotame;

public class Profile {
    private String tpid;
    private String pid;
    private Audiences Audiences;

    public String getTpid() {
        return tpid;
    }

    public void setTpid(String tpid) {
        this.tpid = tpid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public Audiences getAudiences() {
        return Audiences;
    }

    public void setAudiences(Audiences audiences) {
        Audiences = audiences;
    }
}
