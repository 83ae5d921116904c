/*
 * Models the mine/footprint reply as a list of DataBean rows, one per viewed good. Each row holds
 * id, type, name, photo, price, discount, a price_type int and the begin and end times of an hd
 * period. Snake_case accessors such as getPrice_type keep the field names exactly as written.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of mine/footprint: the goods the user has looked at.
 */
public class MyFootBean extends BaseEntity {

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

        private int id;
        /**
         * An int that reads 0 when absent; this class defines no constants for its values.
         */
        private int type;
        private String goodsname;
        private String photo;
        /**
         * price and discount are Strings, so they keep whatever formatting the reply sends and
         * need parsing before any calculation.
         */
        private String price;
        private String discount;
        /**
         * An int defaulting to 0; this class defines no constants for its values, so the caller
         * decides how it affects the price shown.
         */
        private int price_type;
        /**
         * Both times are raw Strings; nothing here parses them or compares begin with end.
         */
        private String hd_begin_time;
        private String hd_end_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public int getPrice_type() {
            return price_type;
        }

        public void setPrice_type(int price_type) {
            this.price_type = price_type;
        }

        public String getHd_begin_time() {
            return hd_begin_time;
        }

        public void setHd_begin_time(String hd_begin_time) {
            this.hd_begin_time = hd_begin_time;
        }

        public String getHd_end_time() {
            return hd_end_time;
        }

        public void setHd_end_time(String hd_end_time) {
            this.hd_end_time = hd_end_time;
        }
    }
}
