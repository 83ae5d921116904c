package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.List;

/**
 * Reply of shop/selectSyshops: the famous shops on the home page.
 */
public class FamousShopBean extends BaseEntity {

    private List<SeekBean.DataBean.ShoplistBean> data;

    public List<SeekBean.DataBean.ShoplistBean> getData() {
        return data;
    }

    public void setData(List<SeekBean.DataBean.ShoplistBean> data) {
        this.data = data;
    }
}
