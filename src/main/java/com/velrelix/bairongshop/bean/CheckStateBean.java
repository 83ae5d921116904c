/*
 * Holds one data object with an int state and three strings. Nothing is checked or derived, so
 * unset strings read null and an unset state reads 0.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

/**
 * Reply of use/findonesmrz: the user's certification request and its state.
 */
public class CheckStateBean extends BaseEntity {

    /**
     * A single object, null until setData runs.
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
         * state is a bare int with no constants here, so an unset field's 0 cannot be told apart
         * from a reply value of 0.
         */
        private int state;
        private String username;
        private String idcard;
        private String phone;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
