/*
 * Carries a list of shop rows, each with a name, a photoUrl string and a list of image objects
 * from the shop's goods. It only stores these values and derives nothing from them.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of shop/selectAll: the famous shops with some of their goods' images.
 */
public class FamousShopListBean extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String shopName;
        private String photoUrl;
        /**
         * Entries are GoodsimageListBean objects whose single url field holds the image. The list
         * is null until set, and this class places no limit on its length.
         */
        private List<GoodsimageListBean> goodsimageList;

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

        public List<GoodsimageListBean> getGoodsimageList() {
            return goodsimageList;
        }

        public void setGoodsimageList(List<GoodsimageListBean> goodsimageList) {
            this.goodsimageList = goodsimageList;
        }

        public static class GoodsimageListBean {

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
