package com.velrelix.bairongshop.bean;

import java.util.List;

/**
 * Reply of the parcel service's autonumber/autoComNum: the companies a tracking number may belong to.
 */
public class CompanyNameBean {

    private List<AutoBean> auto;

    public List<AutoBean> getAuto() {
        return auto;
    }

    public void setAuto(List<AutoBean> auto) {
        this.auto = auto;
    }

    public static class AutoBean {

        private String comCode;

        public String getComCode() {
            return comCode;
        }

        public void setComCode(String comCode) {
            this.comCode = comCode;
        }
    }
}
