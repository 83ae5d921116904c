/*
 * Holds a message string, an integer code and one nested DataBean record for a shop; every field
 * is private and reached only through the getters and setters below. DataBean keeps its values as
 * strings except the integer shopid.
 */
package com.velrelix.bairongshop.bean;

public class MyShopBean {

    private String msg;
    private DataBean data;
    /**
     * A primitive int, so it reads 0 when never assigned rather than null.
     */
    private int code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Static nested, so a DataBean can be created and filled without any MyShopBean instance.
     */
    public static class DataBean {

        private String address;
        private String state;
        private String jrdds;
        private String dfk;
        private String dfh;
        /**
         * The only numeric field of DataBean; like code, it defaults to 0 when unset, while every
         * other field defaults to null.
         */
        private int shopid;
        private String year;
        private String zrzfk;
        private String ztcjjg;
        private String tx;
        private String shopname;
        private String dpj;
        private String jf;
        private String dqd;
        private String tksh;

        /**
         * address, state, year and jf have a getter but no setter in this class, so only code that
         * writes the fields directly can give them a value; the remaining fields can be set
         * through their setters.
         */
        public String getAddress() {
            return address;
        }

        public String getState() {
            return state;
        }

        public String getJrdds() {
            return jrdds;
        }

        public void setJrdds(String jrdds) {
            this.jrdds = jrdds;
        }

        public String getDfk() {
            return dfk;
        }

        public void setDfk(String dfk) {
            this.dfk = dfk;
        }

        public String getDfh() {
            return dfh;
        }

        public void setDfh(String dfh) {
            this.dfh = dfh;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public String getYear() {
            return year;
        }

        public String getZrzfk() {
            return zrzfk;
        }

        public void setZrzfk(String zrzfk) {
            this.zrzfk = zrzfk;
        }

        public String getZtcjjg() {
            return ztcjjg;
        }

        public void setZtcjjg(String ztcjjg) {
            this.ztcjjg = ztcjjg;
        }

        public String getTx() {
            return tx;
        }

        public void setTx(String tx) {
            this.tx = tx;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getDpj() {
            return dpj;
        }

        public void setDpj(String dpj) {
            this.dpj = dpj;
        }

        public String getJf() {
            return jf;
        }

        public String getDqd() {
            return dqd;
        }

        public void setDqd(String dqd) {
            this.dqd = dqd;
        }

        public String getTksh() {
            return tksh;
        }

        public void setTksh(String tksh) {
            this.tksh = tksh;
        }
    }
}
