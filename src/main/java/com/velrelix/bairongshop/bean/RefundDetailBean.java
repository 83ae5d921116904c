/*
 * Holds one refund request. Its data is a single DataBean with the reason text and a list of image
 * entries, each carrying one URL string. Unlike the quotation image entries, these do not
 * implement Serializable.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of order/refundDetail: one refund request.
 */
public class RefundDetailBean extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String reason;
        /**
         * Null on a new instance until setImageList runs, so callers check it before iterating.
         */
        private List<ImageListBean> imageList;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public List<ImageListBean> getImageList() {
            return imageList;
        }

        public void setImageList(List<ImageListBean> imageList) {
            this.imageList = imageList;
        }

        public static class ImageListBean {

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
