/*
 * Holds the guess/guess reply as a list of DataBean rows, one per suggested good, each with id,
 * name, logo and price, while whatever else the reply carries is inherited from BaseEntity.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of guess/guess: goods the user may like.
 */
public class GuessEnjoyBean extends BaseEntity {

    /**
     * Stays null until set, so readers must check it before iterating; a null list and an empty
     * list are different states.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String goodsName;
        private String logo;
        /**
         * A double here, unlike the String prices of the other goods beans, so it can be used in
         * arithmetic directly but may show binary rounding, e.g. 0.1 + 0.2 printing as
         * 0.30000000000000004.
         */
        private double price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
