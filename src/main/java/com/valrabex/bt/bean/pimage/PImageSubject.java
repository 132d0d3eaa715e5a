/*
 * Write-only holder for a subject name; nothing here reads it back.
 */
package com.valrabex.bt.bean.pimage;

public class PImageSubject {

    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
