/*
 * Carries the home-page supply rows, each with goodsName, logo and price as strings.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of index/indexsupply: supply posts on the home page.
 */
public class TodayGiveBean extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Named goodsName here, while the purchase rows in TodayGetBean use name, so code that
         * shows both kinds of rows has to read different getters for the title.
         */
        private String goodsName;
        private String logo;
        /**
         * A String, not a number, so parse it before doing any maths on it.
         */
        private String price;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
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
