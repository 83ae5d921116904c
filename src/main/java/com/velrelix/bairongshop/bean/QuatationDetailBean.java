/*
 * Holds one market quotation. Its data is a single DataBean, not a list, with a title, a text
 * body, a like count and a list of image entries that each carry one URL. The accessors pass every
 * value through unchanged.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of index/quotationDetail: one market quotation.
 */
public class QuatationDetailBean extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String context;
        /**
         * Like count; it is 0 on a new instance until setLikesum runs.
         */
        private int likesum;
        /**
         * Null until setImageList runs, so callers check it before iterating the images.
         */
        private List<ImageListBean> imageList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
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

        /**
         * Only the image entries implement Serializable, while DataBean and the reply do not. An
         * image list can therefore go through Java serialization on its own, but the whole
         * quotation cannot.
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
