package com.velrelix.bairongshop;

import com.velrelix.bairongshop.fragment.FindFragment;
import com.velrelix.bairongshop.fragment.FirstFragment;
import com.velrelix.bairongshop.fragment.MineFragment;
import com.velrelix.bairongshop.fragment.ShopCarFragment;
import com.velrelix.bairongshop.fragment.TypeFragment;
import com.velrelix.bairongshop.interfaces.ChangeFragment;

public class GlobalParms {
    private static FirstFragment sHomeFragment;//首页
    private static TypeFragment sChartsFragment;//榜单
    public static ChangeFragment sChangeFragment;//切换fragment的接口
    private static FindFragment sZiXunFragment;//资讯
    private static ShopCarFragment sOtherFragment;//其他
    private static MineFragment mineFragment;

    public static FirstFragment getHomeFragment() {
        if (sHomeFragment == null) {
            sHomeFragment = new FirstFragment();
        }
        return sHomeFragment;
    }

    public static TypeFragment getChartsFragment() {
        if (sChartsFragment == null) {
            sChartsFragment = new TypeFragment();
        }
        return sChartsFragment;
    }

    public static FindFragment getZiXunFragment() {
        if (sZiXunFragment == null) {
            sZiXunFragment = new FindFragment();
        }
        return sZiXunFragment;
    }

    public static ShopCarFragment getOtherFragment() {
        if (sOtherFragment == null) {
            sOtherFragment = new ShopCarFragment();
        }
        return sOtherFragment;
    }

    public static MineFragment getMineFragment() {
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
        return mineFragment;
    }

    public static void setFragmentSelected(ChangeFragment changeFragment) {
        sChangeFragment = changeFragment;
    }
}
