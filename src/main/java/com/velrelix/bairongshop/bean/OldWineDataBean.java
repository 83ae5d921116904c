/*
 * Models the wine/selectById reply for one old-wine post. A single DataBean holds the wine's text
 * attributes, a person and phone, a creation time, an int likesum, the image list and the posting
 * user. ImageListBean and UserBean hold the inner objects; their fields match the same-named
 * classes in NewInvestDetailBean, but they are separate types. Reference fields stay null and
 * likesum stays 0 when the reply omits them.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of wine/selectById: one old-wine post.
 */
public class OldWineDataBean extends BaseEntity {

    /**
     * One object, not a list; null until set, so callers check it before use.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String btname;
        private String logo;
        /**
         * A String, so the reply's formatting is kept and any calculation needs parsing first.
         */
        private String price;
        /**
         * year, degree, format and numb are all Strings, so reading them as numbers needs parsing,
         * and non-numeric text would make Integer.parseInt throw NumberFormatException.
         */
        private String year;
        private String degree;
        private String format;
        private String numb;
        /**
         * material and productHome are free text with no checks applied here.
         */
        private String material;
        private String productHome;
        private String content;
        /**
         * person and phone are plain Strings held apart from user, so they can differ from the
         * poster's own details.
         */
        private String person;
        private String phone;
        /**
         * Raw creation time as sent; no parsing or time zone is applied here.
         */
        private String createTime;
        /**
         * An int here but a String in NewInvestDetailBean, so code shared between the two detail
         * pages must convert one side; a missing value reads 0.
         */
        private int likesum;
        /**
         * Null until set, so guard it before iterating; an empty list gives no images.
         */
        private List<ImageListBean> imageList;
        /**
         * Null until set; holds the posting user's details.
         */
        private UserBean user;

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

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getNumb() {
            return numb;
        }

        public void setNumb(String numb) {
            this.numb = numb;
        }

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public String getProductHome() {
            return productHome;
        }

        public void setProductHome(String productHome) {
            this.productHome = productHome;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPerson() {
            return person;
        }

        public void setPerson(String person) {
            this.person = person;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getLikesum() {
            return likesum;
        }

        public void setLikesum(int likesum) {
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
         * Implements Serializable, so an image entry can be written on its own; DataBean and
         * UserBean do not implement it.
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
         * All six fields are Strings; year and jf need parsing before any arithmetic.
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
