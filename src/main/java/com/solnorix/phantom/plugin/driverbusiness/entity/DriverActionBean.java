/*
 * A driver action definition with nested categories that each group TagsBean entries; every nested
 * class is Serializable too, so the whole tree can be serialized.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import java.io.Serializable;
import java.util.List;

public class DriverActionBean implements Serializable {

    public int id;
    public String name;
    public String createTime;
    public String updateTime;
    public String desc;
    public String number;
    public boolean enable;
    public List<CategoriesBean> categories;

    public static class CategoriesBean implements Serializable {
        public List<TagsBean> tags;
        public int id;
        public String name;
    }
}
