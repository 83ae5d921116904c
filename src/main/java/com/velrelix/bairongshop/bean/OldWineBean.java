/*
 * Models the wine/indexnewgoods reply as a list of DataBean rows with btname, logo, price and
 * year, all Strings; it mirrors NewGoodsInvestBean's row, with btname in place of goodsName plus a
 * year.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of wine/indexnewgoods: old-wine posts on the home page.
 */
public class OldWineBean extends BaseEntity {

    /**
     * Null until set, so readers guard against it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String btname;
        private String logo;
        private String price;
        /**
         * Kept as a String, so it is shown as sent and must be parsed before it is used as a
         * number.
         */
        private String year;

        public String getBtname() {
            return btname;
        }

        public void setBtname(String btname) {
            this.btname = btname;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
