package com.valrabex.bt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.valrabex.bt.StyleIds;
import com.valrabex.bt.theme.LoginEventBus;

/**
 * Base for every dialog here: it applies the default style and registers the dialog on
 * LoginEventBus when it is created or shown again, and unregisters it when it is dismissed.
 */
public class BaseDialog extends Dialog {

    // dialogTitle.
    private String dialogTitle = "";
    // subtitle.
    private String subtitle = "";

    public BaseDialog(Context context) {
        super(context, StyleIds.dialog_default);
    }

    // 构造函数: context, style.
    public BaseDialog(Context context, int style) {
        super(context, style);
    }

    protected void onInit(Bundle savedInstanceState) {
    }

    /*
     ************************************** getter/setter ***************************************************************************************
     */

    public void setDialogTitle(String title) {
        // A null title is stored as "", so getDialogTitle never returns null.
        dialogTitle = title == null ? "" : title;
    }

    /**
     * Subclasses override this with an empty body to skip registering on the bus.
     */
    protected void registerDialog() {
        LoginEventBus.getInstance().register(this);
    }

    public void setSubtitle(String s) {
        subtitle = s == null ? "" : s;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /*
     ************************************** super ***************************************************************************************
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration runs before onInit, so a subclass's onInit can rely on the dialog already
        // being registered.
        registerDialog();
        onInit(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LoginEventBus.getInstance().unregister(this);
    }
}
