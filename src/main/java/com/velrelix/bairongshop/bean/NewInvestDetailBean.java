/*
 * Models the index/onenewgoods reply for a single new-product post. It holds one DataBean with the
 * good's id, name, price and descriptive text fields, a likesum value, the image list and the
 * posting user. ImageListBean and UserBean each hold one nested object inside the data. UserBean's
 * shape recurs in NewInvestListBean, OldWineDataBean and OldWineListBean as separate nested
 * classes, so changing one leaves the others as they are.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of index/onenewgoods: one new-product post.
 */
public class NewInvestDetailBean extends BaseEntity {

    /**
     * One object, not a list; it stays null until set, so callers check it before reading the
     * post.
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
         * An int that reads 0 when the reply leaves it out.
         */
        private int id;
        private String goodsName;
        /**
         * price, degree and years are Strings, so the reply's text is kept as sent and needs
         * parsing before any arithmetic.
         */
        private String price;
        private String degree;
        private String years;
        private String taste;
        private String material;
        private String productArea;
        /**
         * description and content are separate String fields; nothing here limits their length or
         * alters their text.
         */
        private String description;
        private String content;
        /**
         * A plain String with no format check applied here.
         */
        private String phone;
        /**
         * A String here, while OldWineDataBean keeps likesum as an int, so counting code must
         * parse it; empty or non-numeric text would make Integer.parseInt throw
         * NumberFormatException.
         */
        private String likesum;
        /**
         * Null until set, so check it before iterating; an empty list simply yields no images.
         */
        private List<ImageListBean> imageList;
        /**
         * Null until set; guard it before reading the poster's name or image.
         */
        private UserBean user;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public String getYears() {
            return years;
        }

        public void setYears(String years) {
            this.years = years;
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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLikesum() {
            return likesum;
        }

        public void setLikesum(String likesum) {
            this.likesum = likesum;
        }

        public List<ImageListBean> getImageList() {
            return imageList;
        }

        public void setImageList(List<ImageListBean> imageList) {
            this.imageList = imageList;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Implements Serializable, so a single image entry can be written with Java serialization;
         * the enclosing DataBean and UserBean do not implement it.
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

        /**
         * All six fields are Strings, including year, jf and state, so any numeric use of them
         * needs parsing first.
         */
        public static class UserBean {

            private String name;
            private String img;
            private String address;
            private String year;
            private String jf;
            private String state;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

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
}
