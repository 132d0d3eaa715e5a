/*
 * Shows one drawable, passed as a resource id at construction, in a centered dialog with the image
 * style and its own window animation.
 */
package com.valrabex.bt.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StyleIds;

public class ImageDialog extends BaseDialog {

    private int imageResId;

    public ImageDialog(Activity context, int imageResId) {
        super(context, StyleIds.dialog_image);
        this.imageResId = imageResId;
    }

    /**
     * Left empty, so neither BaseDialog.onCreate nor onStart puts this dialog on LoginEventBus;
     * the inherited onStop still calls unregister.
     */
    @Override
    protected void registerDialog() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the ImageView lookup on the next line, or findViewById
        // finds nothing to load imageResId into.
        setContentView(LayoutIds.dialog_image);
        // init
        ((ImageView) super.findViewById(ViewIds.dialog_image)).setImageResource(imageResId);
        // position
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setWindowAnimations(StyleIds.dialog_image_anim);
    }
}
