/*
 * Holds goods found by a search. Its data list has DataBean rows with an id, a name, a logo, a
 * numeric price, a discount as text, a price type, begin and end times and a goods count. Unlike
 * the post searches, the list sits directly in data with no wrapper level.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of index/selectgoodsorshop for goods.
 */
public class SearchBean extends BaseEntity {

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
         * The price is a double while the discount is a string, so combining the two requires
         * parsing the discount first.
         */
        private double price;
        private String discount;
        /**
         * The price type is an int that this class does not decode. The begin and end times that
         * follow are kept as received text.
         */
        private int priceType;
        private String hdBeginTime;
        private String hdEndTime;
        /**
         * Goods count; it is 0 on a new row until setGoodscount runs.
         */
        private int goodscount;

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

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public int getPriceType() {
            return priceType;
        }

        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }

        public String getHdBeginTime() {
            return hdBeginTime;
        }

        public void setHdBeginTime(String hdBeginTime) {
            this.hdBeginTime = hdBeginTime;
        }

        public String getHdEndTime() {
            return hdEndTime;
        }

        public void setHdEndTime(String hdEndTime) {
            this.hdEndTime = hdEndTime;
        }

        public int getGoodscount() {
            return goodscount;
        }

        public void setGoodscount(int goodscount) {
            this.goodscount = goodscount;
        }
    }
}
