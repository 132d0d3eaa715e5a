/*
 * Callback that receives the dialog whose option was clicked.
 */
package com.valrabex.bt.dialog;

public interface OptionListener {

    void onOptionClick(BaseDialog dialog);
}
