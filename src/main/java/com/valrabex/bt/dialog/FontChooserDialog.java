/*
 * Shows a centered dialog with the font chooser layout and wires its close button to a
 * CloseClickListener that holds this dialog. BaseDialog.onCreate runs first, so the dialog is
 * already on LoginEventBus when the layout is set.
 */
package com.valrabex.bt.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.view.BantangFontText;

public class FontChooserDialog extends BaseDialog {

    private Activity activity;
    private TextView[] fontViews = new BantangFontText[31];

    public FontChooserDialog(Activity context) {
        super(context);
        this.activity = context;
    }

    private void bindCloseButton() {
        // This lookup must run after setContentView, because findViewById searches the inflated
        // layout; called earlier, it would find no button.
        super.findViewById(ViewIds.close_button).setOnClickListener(new CloseClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContent
        setContentView(LayoutIds.dialog_font_chooser);
        // init
        getWindow().setGravity(Gravity.CENTER);
        // bind
        bindCloseButton();
    }
}
