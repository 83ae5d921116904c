/*
 * Holds the parsed reply of a third-party login as one data object whose fields cover both shapes
 * of the reply, the account login fields and the profile fields together. A caller tells the two
 * cases apart only by which fields came back filled, because the class itself does no checking.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

/**
 * Reply of login/otherlogin: the login of a bound account, or the WeChat profile of an unbound one.
 */
public class ThirdLoginBean extends BaseEntity {

    /**
     * Null when the reply has no data object, so callers must check it before calling
     * getData().getUserid().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int, so an absent userid reads as 0 rather than null, and 0 can't be told apart from
         * a missing value.
         */
        private int userid;
        private String username;
        private String secret;
        private String miid;
        /**
         * Also an int that reads 0 when the key is absent, and its values are passed through
         * unchecked.
         */
        private int state;
        private String headimgurl;
        private String nickname;
        private String unionid;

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

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }
    }
}
