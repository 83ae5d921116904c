/*
 * Holds one reply listing the shop's goods on sale. Its data list carries one DataBean per row,
 * and each row has an id, a name, a logo, a numeric price and discount, and a selection flag kept
 * on the client side. The getters and setters pass values through unchanged, so callers see
 * exactly what the list and its rows hold.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of detail/selectMyGoods: the shop's goods on sale.
 */
public class OnSaleBean extends BaseEntity {

    /**
     * Row list of the reply. It is null on a new instance until setData runs, so callers check it
     * before iterating.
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
         * Here price and discount are doubles, while sold-out rows keep price as a String, so code
         * shared between the two lists cannot treat price the same way.
         */
        private double price;
        private double discount;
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

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        /**
         * The flag starts false on every new row, so each row reads as unselected until
         * setChoosed(true) is called.
         */
        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }
    }
}
