/*
 * Plain bean for one share target: a type string, a name and an int icon resource id, each with a
 * getter and setter; ShareDynamicInfo holds a list of them.
 */
package com.valrabex.bt.bean.share;

public class ShareChannel {

    private String type;
    private String name;
    private int iconRes;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
