/*
 * Collects one search reply that spans eight result groups at once, each held as its own list in
 * DataBean and each list row typed by its own nested class. The groups are independent: any of
 * them can be null or empty while others carry rows, and no method links or merges them. Row
 * classes repeat field names such as id, logo and price but differ in type and content, so code
 * that renders several groups must read each through its own class.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of index/search over every board at once.
 */
public class SeekBean extends BaseEntity {

    /**
     * Null until set; every list lives under it, so a missing data object hides all eight groups.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * None of the eight lists is initialized, so each one must be null-checked on its own
         * before use; setting one never touches the others.
         */
        private List<GoodslistBean> goodslist;
        private List<ShoplistBean> shoplist;
        private List<ClearlistBean> clearlist;
        private List<NewgoodslistBean> newgoodslist;
        private List<OldlistBean> oldlist;
        private List<QiugoulistBean> qiugoulist;
        private List<SupplylistBean> supplylist;
        private List<HangqinglistBean> hangqinglist;

        /**
         * Returns the stored reference itself, so changes made through it are visible to every
         * later caller of this getter.
         */
        public List<GoodslistBean> getGoodslist() {
            return goodslist;
        }

        /**
         * Stores the caller's list as is; later edits to that list show up here.
         */
        public void setGoodslist(List<GoodslistBean> goodslist) {
            this.goodslist = goodslist;
        }

        public List<ShoplistBean> getShoplist() {
            return shoplist;
        }

        public void setShoplist(List<ShoplistBean> shoplist) {
            this.shoplist = shoplist;
        }

        public List<ClearlistBean> getClearlist() {
            return clearlist;
        }

        public void setClearlist(List<ClearlistBean> clearlist) {
            this.clearlist = clearlist;
        }

        public List<NewgoodslistBean> getNewgoodslist() {
            return newgoodslist;
        }

        public void setNewgoodslist(List<NewgoodslistBean> newgoodslist) {
            this.newgoodslist = newgoodslist;
        }

        public List<OldlistBean> getOldlist() {
            return oldlist;
        }

        public void setOldlist(List<OldlistBean> oldlist) {
            this.oldlist = oldlist;
        }

        public List<QiugoulistBean> getQiugoulist() {
            return qiugoulist;
        }

        public void setQiugoulist(List<QiugoulistBean> qiugoulist) {
            this.qiugoulist = qiugoulist;
        }

        public List<SupplylistBean> getSupplylist() {
            return supplylist;
        }

        public void setSupplylist(List<SupplylistBean> supplylist) {
            this.supplylist = supplylist;
        }

        public List<HangqinglistBean> getHangqinglist() {
            return hangqinglist;
        }

        public void setHangqinglist(List<HangqinglistBean> hangqinglist) {
            this.hangqinglist = hangqinglist;
        }

        /**
         * The only row type here with a numeric price (double); arithmetic can use it directly,
         * while the other priced groups keep price as a String.
         */
        public static class GoodslistBean {

            /**
             * An int id defaults to 0 when absent, so 0 cannot be told apart from a missing id.
             */
            private int id;
            private String goodsName;
            private String logo;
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

        /**
         * Same fields as ShopBean.DataBean in the top-level ShopBean reply, but a separate class,
         * so one cannot be assigned to the other without copying.
         */
        public static class ShoplistBean {

            private int id;
            private String shopName;
            private String photoUrl;
            /**
             * An int here, defaulting to 0 when the reply leaves it out; ShopDetailBean's shop
             * keeps its count as a String.
             */
            private int count;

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

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }

        /**
         * The only row type in this reply with no id field, so rows of this group cannot be told
         * apart by id.
         */
        public static class ClearlistBean {

            private String name;
            private String logo;
            /**
             * Kept as text; parse it, for example "12.50" into 12.5, before comparing or summing.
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

        /**
         * Shape matches SupplylistBean field for field; they stay separate types bound to
         * different lists.
         */
        public static class NewgoodslistBean {

            private int id;
            private String goodsName;
            private String logo;
            private String price;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        /**
         * Names its label field btname rather than goodsName or name, so shared display code has
         * to pick the getter per group.
         */
        public static class OldlistBean {

            private int id;
            private String btname;
            private String logo;
            private String price;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getBtname() {
                return btname;
            }

            public void setBtname(String btname) {
                this.btname = btname;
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

        /**
         * Labels rows with name, like ClearlistBean, but unlike that class also has an id.
         */
        public static class QiugoulistBean {

            private int id;
            private String name;
            private String logo;
            private String price;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

        public static class SupplylistBean {

            /**
             * GoodslistBean has the same four field names, but price here is a String rather than
             * a double.
             */
            private int id;
            private String goodsName;
            private String logo;
            private String price;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        /**
         * A reduced form of the market-quotation row in SearchQuationBean: no context and no
         * clicks, so neither value is available from this reply.
         */
        public static class HangqinglistBean {

            private int id;
            private String title;
            private String logo;
            /**
             * createTime is held as a raw String; no date parsing happens in this class.
             */
            private String createTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
