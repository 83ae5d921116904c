/*
 * Holds the categories under data as an ArrayList of TypeBean entries, each with an id and a
 * typeName, both strings.
 */
package com.velrelix.bairongshop.bean;

import com.velrelix.bairongshop.net.BaseEntity;

import java.util.ArrayList;

/**
 * Reply of index/findalltype: the goods categories.
 */
public class CategoryBean extends BaseEntity {

    /**
     * Declared as ArrayList rather than List, so setData accepts only an ArrayList.
     */
    private ArrayList<TypeBean> data;

    public ArrayList<TypeBean> getData() {
        return data;
    }

    public void setData(ArrayList<TypeBean> data) {
        this.data = data;
    }

    public static class TypeBean {

        /**
         * id is a String, so comparing it with an int id needs a conversion first.
         */
        private String id;
        private String typeName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
