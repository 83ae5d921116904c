/*
 * Groups favourite goods under their shop, with each row pairing one ShopBean with a list of
 * GoodsBean. Both levels carry a client-only choosed flag, so a screen can mark a whole shop or
 * single goods. This class does not link the two flags, so keeping a shop's flag consistent with
 * its goods is up to the code that sets them. Every row type is Serializable, while the outer
 * reply is not.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of mine/mineCollection: the favourite goods, grouped by shop.
 */
public class FavorateShopBean extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable along with its nested types. Java serialization of a row writes the shop and
     * every goods item it holds, and it would throw NotSerializableException if either nested
     * class lacked the marker.
     */
    public static class DataBean implements Serializable {

        private ShopBean shop;
        private List<GoodsBean> goods;

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public static class ShopBean implements Serializable {

            private int id;
            private String shopName;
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

            /**
             * The flag is not marked transient, so the selection state is written out with the
             * shop when a row is serialized and comes back with it.
             */
            public boolean isChoosed() {
                return choosed;
            }

            public void setChoosed(boolean choosed) {
                this.choosed = choosed;
            }
        }

        public static class GoodsBean implements Serializable {

            private int id;
            /**
             * shopId is stored on each goods item alongside the enclosing ShopBean's id, and
             * nothing here checks that the two match.
             */
            private int shopId;
            private String goodsName;
            private String logo;
            /**
             * price and discount are doubles, so sums over several items can carry binary rounding
             * error; for example, 0.1 + 0.2 gives 0.30000000000000004. This class does no
             * rounding.
             */
            private double price;
            private double discount;
            /**
             * priceType, hdBeginTime and hdEndTime are stored as given. Nothing in this class
             * compares the times or picks a price based on priceType.
             */
            private int priceType;
            private String hdBeginTime;
            private String hdEndTime;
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

            public int getShopId() {
                return shopId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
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

            public boolean isChoosed() {
                return choosed;
            }

            public void setChoosed(boolean choosed) {
                this.choosed = choosed;
            }
        }
    }
}
