/*
 * Models a shop page reply: one data object holding the shop's profile, with a nested user
 * section, and the shop's goods list. Every level starts empty and is filled only through its
 * setters, so shop, user and goodlist can each be null independently. The types repeat concepts
 * found in other replies with different field types, notably count as a String and discount as a
 * String, so values cannot be copied across without conversion.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of shop/shopxq and shop/selectbybrand: a shop and its goods.
 */
public class ShopDetailBean extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Inside DataBean the simple name ShopBean resolves to the nested DataBean.ShopBean below,
         * not to the top-level ShopBean in this package; referring to the other needs its full
         * name.
         */
        private ShopBean shop;
        /**
         * Null until set; callers must check it before iterating.
         */
        private List<GoodlistBean> goodlist;

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public List<GoodlistBean> getGoodlist() {
            return goodlist;
        }

        public void setGoodlist(List<GoodlistBean> goodlist) {
            this.goodlist = goodlist;
        }

        public static class ShopBean {

            private String shopName;
            private String photoUrl;
            /**
             * count is text here while the top-level ShopBean rows use an int; parse before
             * arithmetic, for example "15" to 15.
             */
            private String count;
            private String wechat;
            /**
             * An int kept without range checks; each goods row has its own dealer field, and
             * nothing here keeps the two in step.
             */
            private int dealer;
            /**
             * Null when the reply has no user section; getUser returns that null unchanged.
             */
            private UserBean user;

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getWechat() {
                return wechat;
            }

            public void setWechat(String wechat) {
                this.wechat = wechat;
            }

            public int getDealer() {
                return dealer;
            }

            public void setDealer(int dealer) {
                this.dealer = dealer;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * Holds only text fields, so values such as year are not validated or converted here.
             */
            public static class UserBean {

                private String year;
                private String jf;
                private String state;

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

                public String getState() {
                    return state;
                }

                public void setState(String state) {
                    this.state = state;
                }
            }
        }

        public static class GoodlistBean {

            private int id;
            private String goodsName;
            private String logo;
            /**
             * price is a double but discount below is a String, so combining them needs the
             * discount parsed first, for example "0.8" to 0.8.
             */
            private double price;
            private String discount;
            /**
             * priceType, hdBeginTime and hdEndTime are stored as given; this class neither checks
             * that the end follows the beginning nor reads priceType.
             */
            private int priceType;
            private String hdBeginTime;
            private String hdEndTime;
            /**
             * goodscount defaults to 0 when absent, so a zero here may mean either zero or
             * missing.
             */
            private int goodscount;
            private int dealer;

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

            public int getDealer() {
                return dealer;
            }

            public void setDealer(int dealer) {
                this.dealer = dealer;
            }
        }
    }
}
