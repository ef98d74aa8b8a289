/*
 * Plain mutable tree node: a name and an id plus an optional list of child nodes of the same type,
 * so nesting can go to any depth.
 */
package com.melnetec.superclean.utils;

import java.util.List;

public class CleanItem {

    private List<CleanItem> children; //子列表

    private String name;
    private String id;



    public List<CleanItem> getChildren() {
        return children;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public void setChildren(List<CleanItem> child) {
        this.children = child;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }
}
