// Stand-in for citypickerview 4.x (not served at a usable version): a picked province.
package com.lljjcoder.bean;

public class ProvinceBean {
    private String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
