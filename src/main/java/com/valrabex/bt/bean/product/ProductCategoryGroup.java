/*
 * Holds a category group's id, name, en_name and icon strings, each set by its own setter; nothing
 * here reads them back.
 */
package com.valrabex.bt.bean.product;

public class ProductCategoryGroup {

    private String id;
    private String name;
    private String en_name;
    private String icon;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
