/*
 * Click listener that passes every click, whichever view it came from, to the held OptionDialog's
 * onConfirm.
 */
package com.valrabex.bt.dialog;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {

    private final OptionDialog dialog;

    public ConfirmClickListener(OptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onConfirm();
    }
}
