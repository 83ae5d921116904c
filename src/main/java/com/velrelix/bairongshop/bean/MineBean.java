/*
 * Models the mine/minemessage reply for the "mine" page as a single DataBean rather than a list.
 * That object holds the user's profile text fields plus several integer counters and flags. When
 * the reply omits a field, text fields stay null and int fields stay 0, so the page sees 0 rather
 * than an absent count.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

/**
 * Reply of mine/minemessage: the data of the "mine" page.
 */
public class MineBean extends BaseEntity {

    /**
     * A single object that stays null until set, so readers check it before touching any field.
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
         * The text fields username, photo, phone and address are plain Strings with no checks on
         * format or length.
         */
        private String username;
        private String photo;
        private String phone;
        private String address;
        /**
         * year and jf are Strings, not numbers, so any arithmetic on them needs parsing first, and
         * non-numeric text would make Integer.parseInt throw NumberFormatException.
         */
        private String year;
        private String jf;
        private String sfdq;
        /**
         * shoucang, guanzhu and zuji are ints, so each reads 0 both for a real zero and for a
         * value the reply left out.
         */
        private int shoucang;
        private int guanzhu;
        private int zuji;
        /**
         * withshop and shopstate are plain ints defaulting to 0; this class defines no constants
         * for their values.
         */
        private int withshop;
        private int shopstate;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getJf() {
            return jf;
        }

        public void setJf(String jf) {
            this.jf = jf;
        }

        public String getSfdq() {
            return sfdq;
        }

        public void setSfdq(String sfdq) {
            this.sfdq = sfdq;
        }

        public int getShoucang() {
            return shoucang;
        }

        public void setShoucang(int shoucang) {
            this.shoucang = shoucang;
        }

        public int getGuanzhu() {
            return guanzhu;
        }

        public void setGuanzhu(int guanzhu) {
            this.guanzhu = guanzhu;
        }

        public int getZuji() {
            return zuji;
        }

        public void setZuji(int zuji) {
            this.zuji = zuji;
        }

        public int getWithshop() {
            return withshop;
        }

        public void setWithshop(int withshop) {
            this.withshop = withshop;
        }

        public int getShopstate() {
            return shopstate;
        }

        public void setShopstate(int shopstate) {
            this.shopstate = shopstate;
        }
    }
}
