/*
 * Holds the list of market quotations. Its data list has one DataBean per quotation with an id, a
 * title, a text body, a logo, a creation time and a click count, all passed through unchanged by
 * the accessors.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of index/quotation: the market quotations.
 */
public class QuationBean extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Numeric id of the quotation; it is 0 on a new row until setId runs.
         */
        private int id;
        private String title;
        private String context;
        private String logo;
        /**
         * The creation time is kept as received text and nothing here parses it, so sorting or
         * formatting by time falls to the caller.
         */
        private String createTime;
        /**
         * Click count; it is 0 on a new row until setClicks runs.
         */
        private int clicks;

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

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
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

        public int getClicks() {
            return clicks;
        }

        public void setClicks(int clicks) {
            this.clicks = clicks;
        }
    }
}
