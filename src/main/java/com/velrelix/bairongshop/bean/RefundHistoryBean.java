/*
 * Holds the refund requests already handled. Its data list holds DataBean entries, each with a
 * refund id, a numeric state and the goods of that refund as GoodsdetailBean rows. Each goods row
 * carries a name, an amount, a discount, a price type, begin and end times and an image. All of
 * these are text except the price type.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of order/refundCheck: the refund requests already handled.
 */
public class RefundHistoryBean extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Refund id of the entry; it is 0 on a new entry until setRefundid runs.
         */
        private int refundid;
        /**
         * The state is a plain int and this class gives its values no meaning, so any mapping to
         * labels happens outside it.
         */
        private int state;
        /**
         * One refund can list several goods rows, which is why this is a list. It is null until
         * setGoodsdetail runs.
         */
        private List<GoodsdetailBean> goodsdetail;

        public int getRefundid() {
            return refundid;
        }

        public void setRefundid(int refundid) {
            this.refundid = refundid;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public List<GoodsdetailBean> getGoodsdetail() {
            return goodsdetail;
        }

        public void setGoodsdetail(List<GoodsdetailBean> goodsdetail) {
            this.goodsdetail = goodsdetail;
        }

        public static class GoodsdetailBean {

            private String goodsname;
            /**
             * The amount and the discount are strings, not numbers, so any arithmetic on them
             * needs parsing first, and a null value passes through unchecked.
             */
            private String goodsmoney;
            private String discount;
            /**
             * The price type keeps underscore naming, unlike priceType in SearchBean rows; this
             * class does not decode its values.
             */
            private int price_type;
            /**
             * The begin and end times are kept as received text, and nothing here checks that the
             * begin time comes before the end time.
             */
            private String hd_begin_time;
            private String hd_end_time;
            private String img;

            public String getGoodsname() {
                return goodsname;
            }

            public void setGoodsname(String goodsname) {
                this.goodsname = goodsname;
            }

            public String getGoodsmoney() {
                return goodsmoney;
            }

            public void setGoodsmoney(String goodsmoney) {
                this.goodsmoney = goodsmoney;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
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

            /**
             * This getter is the only accessor shown for img. It returns whatever the field holds,
             * which is null on a new instance.
             */
            public String getImg() {
                return img;
            }
        }
    }
}
