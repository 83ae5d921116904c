/*
 * Unlike the other reply beans here, it does not extend BaseEntity, so it declares its own code
 * and msg fields beside the user's id, name, secret, miid and state.
 */
package com.velrelix.bairongshop.bean;

/**
 * Reply of login/login. The fields sit at the top level and code is text ("200" on success).
 */
public class LoginBean {

    /**
     * Being a String, a success check must use equals("200"), since == compares identity rather
     * than content.
     */
    private String code;
    private String msg;
    /**
     * Reads 0 when the reply leaves it unset, so a 0 here can't be told apart from a missing
     * value; state behaves the same way.
     */
    private int userid;
    private String username;
    /**
     * Secret returned at login; ModifyUserBean's encrypt field carries a new value of it after a
     * nickname update.
     */
    private String secret;
    private String miid;
    private int state;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getMiid() {
        return miid;
    }

    public void setMiid(String miid) {
        this.miid = miid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
