/*
 * Carries a list of rows with three string fields each (name, logo and price), kept exactly as the
 * reply gives them.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of qiugou/shouyeqiugou: purchase posts on the home page.
 */
public class TodayGetBean extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String logo;
        /**
         * Kept as a String, so any arithmetic or sorting by price needs parsing first, and text
         * that isn't a number stays as sent.
         */
        private String price;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
    }
}
