/*
 * Holds app-wide static state: single lazily created instances of the five main page fragments,
 * and the tab-switch callback that the main activity registers. Each getter creates its fragment
 * on the first call and returns that same object afterwards. The callback slot is filled through
 * setFragmentSelected, which MainActivity calls with its own callback on create and resume and
 * with null on destroy.
 */
package com.velrelix.bairongshop;

import com.velrelix.bairongshop.fragment.FindFragment;
import com.velrelix.bairongshop.fragment.FirstFragment;
import com.velrelix.bairongshop.fragment.MineFragment;
import com.velrelix.bairongshop.fragment.ShopCarFragment;
import com.velrelix.bairongshop.fragment.TypeFragment;
import com.velrelix.bairongshop.interfaces.ChangeFragment;

public class GlobalParms {
    private static FirstFragment sHomeFragment;//首页
    private static TypeFragment sTypeFragment;//分类
    /**
     * Public and possibly null. It holds null until a main page registers, and again after that
     * page is destroyed, so callers must check it before calling changge.
     */
    public static ChangeFragment sChangeFragment;//切换fragment的接口
    private static FindFragment sFindFragment;//发现
    private static ShopCarFragment sShopCarFragment;//购物车
    private static MineFragment mineFragment;

    public static FirstFragment getHomeFragment() {
        if (sHomeFragment == null) {
            sHomeFragment = new FirstFragment();
        }
        return sHomeFragment;
    }

    public static TypeFragment getTypeFragment() {
        if (sTypeFragment == null) {
            sTypeFragment = new TypeFragment();
        }
        return sTypeFragment;
    }

    public static FindFragment getFindFragment() {
        if (sFindFragment == null) {
            sFindFragment = new FindFragment();
        }
        return sFindFragment;
    }

    public static ShopCarFragment getShopCarFragment() {
        if (sShopCarFragment == null) {
            sShopCarFragment = new ShopCarFragment();
        }
        return sShopCarFragment;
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
