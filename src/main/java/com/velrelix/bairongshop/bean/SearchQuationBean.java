/*
 * Holds one parsed search reply: the inherited BaseEntity part plus a single data object whose
 * only content is a list of HangqinglistBean rows. Nothing here validates or transforms values;
 * getters return exactly what was last set, and any field never set keeps the Java default, null
 * for references and 0 for ints.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of index/search for market quotations.
 */
public class SearchQuationBean extends BaseEntity {

    /**
     * Stays null until setData runs, so callers must check it before reading the list.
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
         * Has no initializer, so it is null until set; check for null before iterating.
         */
        private List<HangqinglistBean> hangqinglist;

        public List<HangqinglistBean> getHangqinglist() {
            return hangqinglist;
        }

        public void setHangqinglist(List<HangqinglistBean> hangqinglist) {
            this.hangqinglist = hangqinglist;
        }

        /**
         * Carries more than SeekBean's row of the same name: context and clicks exist only here,
         * so the two classes are not interchangeable.
         */
        public static class HangqinglistBean {

            private int id;
            private String title;
            private String context;
            private String logo;
            private String createTime;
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
}
