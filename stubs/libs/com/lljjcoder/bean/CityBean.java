// Stand-in for citypickerview 4.x (not served at a usable version): a picked city.
package com.lljjcoder.bean;

public class CityBean {
    private String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
