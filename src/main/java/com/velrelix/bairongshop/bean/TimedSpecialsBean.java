package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of index/indexgoods: the time-limited offers, as goods rows.
 */
public class TimedSpecialsBean extends BaseEntity {

    private List<WineBean.DataBean> data;

    public List<WineBean.DataBean> getData() {
        return data;
    }

    public void setData(List<WineBean.DataBean> data) {
        this.data = data;
    }
}
