/*
 * Models one goods item: ids for the item, its shop and its type, display text, price data,
 * promotion times, descriptive fields, an image list, a collection marker and a client-set
 * quantity. DataBean and its image type are Serializable, so a whole item can be passed on by Java
 * serialization, while the outer reply cannot. No method computes or checks anything, so prices,
 * times and flags are used exactly as stored.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of detail/goodsdetails: one goods item.
 */
public class GoodsDetail extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * id, shopId and typeId are primitive ints, so any that were never set read as 0. Nothing
         * here checks them against each other or against the type string.
         */
        private int id;
        private int shopId;
        private int typeId;
        private String type;
        private String goodsName;
        private String logo;
        /**
         * price and discount are doubles, and any final price built from them is computed outside
         * this class. Floating sums such as 0.1 + 0.2 yield 0.30000000000000004, so totals carry
         * rounding error unless rounded by the caller.
         */
        private double price;
        private double discount;
        /**
         * priceType is a bare int with no constants or checks here. hdBeginTime and hdEndTime are
         * strings, so deciding whether a time window is current means parsing them outside this
         * class.
         */
        private int priceType;
        private String hdBeginTime;
        private String hdEndTime;
        private String degree;
        private String year;
        private String taste;
        private String material;
        private String productArea;
        /**
         * bz and xcff are plain strings returned as stored. description and content are also
         * separate strings, and nothing here decides which one a screen shows.
         */
        private String bz;
        private String xcff;
        private String description;
        private String content;
        private String imid;
        /**
         * isCollection is an int, not a boolean, and reads 0 if never set. Nothing here updates
         * it, so a local change must go through setIsCollection.
         */
        private int isCollection;
        private List<ImageListBean> imageList;
        /**
         * Quantity chosen on the goods page; not part of the reply.
         */
        private int num;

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

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getTaste() {
            return taste;
        }

        public void setTaste(String taste) {
            this.taste = taste;
        }

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public String getProductArea() {
            return productArea;
        }

        public void setProductArea(String productArea) {
            this.productArea = productArea;
        }

        public String getBz() {
            return bz;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public String getXcff() {
            return xcff;
        }

        public void setXcff(String xcff) {
            this.xcff = xcff;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImid() {
            return imid;
        }

        public void setImid(String imid) {
            this.imid = imid;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public List<ImageListBean> getImageList() {
            return imageList;
        }

        public void setImageList(List<ImageListBean> imageList) {
            this.imageList = imageList;
        }

        /**
         * Returns 0 until setNum is called, since num is a primitive int. The class sets no bound
         * on it, so zero or negative values are kept as given, and because the field is not
         * transient it is written out when the item is serialized.
         */
        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        /**
         * Serializable because DataBean holds a list of these. Without the marker, serializing a
         * DataBean with a non-empty imageList would throw NotSerializableException.
         */
        public static class ImageListBean implements Serializable {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
