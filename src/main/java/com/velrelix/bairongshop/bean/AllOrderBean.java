/*
 * Carries a list of orders under data, where each order holds its numbers, its text fields and a
 * list of goods entries. Only the goods entry class implements Serializable. A single goods entry
 * can therefore be written with Java serialization, but an order DataBean cannot. Every accessor
 * only stores or returns its field, with no copying or checking.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of my/selectorder: a page of orders, each with its goods.
 */
public class AllOrderBean extends BaseEntity {

    /**
     * Null until setData runs, and getData returns the stored list itself, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * order_id is an int and ordernumber is a string. They are separate fields, and nothing
         * here links one to the other.
         */
        private int order_id;
        private String ordernumber;
        /**
         * order_state is text while state is an int. Neither is checked or derived from the other
         * here, so a caller reads whichever one it needs.
         */
        private String order_state;
        private int state;
        /**
         * order_sum is a double, so a value such as 0.1 is held as the nearest binary fraction.
         * Format it to the needed decimals before display.
         */
        private double order_sum;
        private int shopid;
        /**
         * createTime is kept as a string with no parsing.
         */
        private String createTime;
        private String user_name;
        private String user_img;
        /**
         * shr_name, shrphone and shr_adress are three separate strings, and each may be null on
         * its own.
         */
        private String shr_name;
        private String shrphone;
        private String shr_adress;
        /**
         * expresscompany and expressnumber stay null until set, so a reader must handle an order
         * that has neither.
         */
        private String expresscompany;
        private String expressnumber;
        /**
         * Null until set, which callers must tell apart from an empty list.
         */
        private List<GoodslistBean> goodslist;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getOrdernumber() {
            return ordernumber;
        }

        public void setOrdernumber(String ordernumber) {
            this.ordernumber = ordernumber;
        }

        public String getOrder_state() {
            return order_state;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public double getOrder_sum() {
            return order_sum;
        }

        public void setOrder_sum(double order_sum) {
            this.order_sum = order_sum;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getShr_name() {
            return shr_name;
        }

        public void setShr_name(String shr_name) {
            this.shr_name = shr_name;
        }

        public String getShrphone() {
            return shrphone;
        }

        public void setShrphone(String shrphone) {
            this.shrphone = shrphone;
        }

        public String getShr_adress() {
            return shr_adress;
        }

        public void setShr_adress(String shr_adress) {
            this.shr_adress = shr_adress;
        }

        public String getExpresscompany() {
            return expresscompany;
        }

        public void setExpresscompany(String expresscompany) {
            this.expresscompany = expresscompany;
        }

        public String getExpressnumber() {
            return expressnumber;
        }

        public void setExpressnumber(String expressnumber) {
            this.expressnumber = expressnumber;
        }

        public List<GoodslistBean> getGoodslist() {
            return goodslist;
        }

        public void setGoodslist(List<GoodslistBean> goodslist) {
            this.goodslist = goodslist;
        }

        /**
         * Because this class implements Serializable, default Java serialization writes its int,
         * double and String fields. No serialVersionUID is declared, so the JVM computes one from
         * the class shape, and changing the fields changes it.
         */
        public static class GoodslistBean implements Serializable {

            private int goods_id;
            private String goods_name;
            private String goods_img;
            /**
             * goods_money is a double while discount is kept as a String, and nothing here
             * combines them.
             */
            private double goods_money;
            private String discount;
            /**
             * goods_num is an int and reads 0 when unset.
             */
            private int goods_num;
            /**
             * price_type is a bare int, and hd_begin_time and hd_end_time are unparsed strings.
             * Nothing in this class relates them.
             */
            private int price_type;
            private String hd_begin_time;
            private String hd_end_time;
            /**
             * This state belongs to the goods entry and is separate from the order's own state
             * field.
             */
            private int state;

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }

            public double getGoods_money() {
                return goods_money;
            }

            public void setGoods_money(double goods_money) {
                this.goods_money = goods_money;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(int goods_num) {
                this.goods_num = goods_num;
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

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
