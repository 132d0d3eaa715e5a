/*
 * Click listener that dismisses the held FontChooserDialog on every click, whichever view was
 * clicked.
 */
package com.valrabex.bt.dialog;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

    private final FontChooserDialog dialog;

    public CloseClickListener(FontChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
