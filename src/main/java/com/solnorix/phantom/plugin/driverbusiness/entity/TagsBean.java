/*
 * A tag with name, type text and id, plus show and selected flags.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import java.io.Serializable;

public class TagsBean implements Serializable {
    public String name;
    public String tagType;
    public int id;
    public boolean show; // 是否需要展示
    public boolean selected; // 是否被选中
}
