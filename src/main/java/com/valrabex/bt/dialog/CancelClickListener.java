/*
 * Click listener that passes every click, whichever view it came from, to the held OptionDialog's
 * onNegative.
 */
package com.valrabex.bt.dialog;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    private final OptionDialog dialog;

    public CancelClickListener(OptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onNegative();
    }
}
