/*
 * Models the setup/selectUserByUserid reply as one DataBean with the user's account name,
 * nickname, photo, sex, birthday and a namenums count.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

/**
 * Reply of setup/selectUserByUserid: the user's profile.
 */
public class MyInfoBean extends BaseEntity {

    /**
     * Null until set, so readers check it before use.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String username;
        /**
         * Held apart from username, so the displayed nickname and the account name can differ.
         */
        private String nickname;
        private String photo;
        /**
         * sex and birthday are free Strings, so this class enforces no value set and no date
         * format.
         */
        private String sex;
        private String birthday;
        /**
         * An int that reads 0 when the reply leaves it out; the class sets no bound on it.
         */
        private int namenums;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getNamenums() {
            return namenums;
        }

        public void setNamenums(int namenums) {
            this.namenums = namenums;
        }
    }
}
