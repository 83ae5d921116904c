/*
 * Holds an update-check reply as plain fields, and it does not extend BaseEntity, so it declares
 * its own int code.
 */
package com.velrelix.bairongshop.bean;

/**
 * Reply of the update check (version/update).
 */
public class VersionBean {

    private int code;
    /**
     * Flag is an int but force is a String, so a force check compares text, not a number.
     */
    private int flag;
    private String force;
    private String version;
    private String info;
    /**
     * Null when the reply has no url, so a download must check it first.
     */
    private String url;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getForce() {
        return force;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
