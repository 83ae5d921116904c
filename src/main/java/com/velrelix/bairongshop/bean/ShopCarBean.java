/*
 * Models the cart reply as a two-level tree: a list of shop groups, each with its own list of
 * goods rows. Both levels carry a choosed flag that the code never derives from the other, so
 * ticking a shop does not tick its goods or the reverse; any code that keeps them in step must set
 * both. Both nested classes implement Serializable, so a group can be written with Java
 * serialization together with its goods, as long as the list implementation is serializable too.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of mine/minecar: the cart, grouped by shop.
 */
public class ShopCarBean extends BaseEntity {

    /**
     * Null until set, so an empty cart and an unfilled bean must both be handled.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String shopName;
        /**
         * Holds the goods of this shop; each row's shop_id is a separate field, and nothing here
         * checks that it matches this group's id.
         */
        private List<GoodslistBean> goodslist;
        /**
         * Client-side selection flag of the row; not part of the reply.
         */
        private boolean choosed;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public List<GoodslistBean> getGoodslist() {
            return goodslist;
        }

        public void setGoodslist(List<GoodslistBean> goodslist) {
            this.goodslist = goodslist;
        }

        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }

        /**
         * Row field names use underscores, unlike the camelCase names of the goods rows in
         * ShopDetailBean, so the getters differ too, e.g. getGoods_name here against getGoodsName
         * there.
         */
        public static class GoodslistBean implements Serializable {

            private int id;
            private int goods_id;
            private int shop_id;
            private String goods_name;
            private String logo;
            /**
             * goods_money is text while discount is a double, so parse the text ("20.00" to 20.0)
             * before combining the two.
             */
            private String goods_money;
            private double discount;
            /**
             * Quantity as an int; no bound is kept here, so zero or negative values pass through
             * unchanged.
             */
            private int count;
            /**
             * Stored without range checks; the class attaches no meaning to its values.
             */
            private int price_type;
            /**
             * Both hd_ times are raw Strings; no parsing or ordering between begin and end is done
             * here.
             */
            private String hd_begin_time;
            private String hd_end_time;
            /**
             * Client-side selection flag of the row; not part of the reply.
             */
            private boolean choosed;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public int getShop_id() {
                return shop_id;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getGoods_money() {
                return goods_money;
            }

            public void setGoods_money(String goods_money) {
                this.goods_money = goods_money;
            }

            public double getDiscount() {
                return discount;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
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

            public boolean isChoosed() {
                return choosed;
            }

            public void setChoosed(boolean choosed) {
                this.choosed = choosed;
            }
        }
    }
}
