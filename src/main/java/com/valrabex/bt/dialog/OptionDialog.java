/*
 * Two-button option dialog: the caller sets the title and subtitle through BaseDialog, the two
 * button texts, an optional icon and the listeners, and then shows it. BaseDialog.onCreate calls
 * onInit, which inflates the layout and copies these fields into the views once, so values set
 * after the dialog is created are not displayed. Each button gets a click listener object that
 * holds this dialog, and onConfirm and onNegative pass the dialog to whichever OptionListener is
 * set.
 */
package com.valrabex.bt.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidex.util.TextUtil;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutIds;

public class OptionDialog extends BaseDialog {

    private String optionTitle = "";
    // 按钮2文本.
    private String optionSubtitle = "";

    private ImageView imageView;
    // 默认没有图片.
    private int imageResId = 0;
    // 是否以深灰色显示第二个按钮.
    private boolean highlightSubtitle;

    private OptionListener cancelListener;
    private OptionListener confirmListener;

    /**
     * Creates an instance of OptionDialog.
     *
     * @param context
     */
    public OptionDialog(Context context) {
        super(context);
    }

    private void initViews() {
        // 标题: setText
        ((TextView) findViewById(ViewIds.title_text)).setText(getDialogTitle());
        // 副标题: setText
        ((TextView) findViewById(ViewIds.subtitle_text)).setText(getSubtitle());
        // 选项图标
        imageView = (ImageView) findViewById(ViewIds.option_icon);
        if(imageView != null) {
            imageView.setImageResource(imageResId);
        }
        // 选项按钮1文本.
        TextView positiveButton = (TextView) findViewById(ViewIds.positive_button);
        // Button 1 (positive) shows the title set by setOptionTitle, and button 2 (negative) shows
        // the subtitle set by setOptionSubtitle.
        positiveButton.setText(optionTitle);
        // The confirm listener object only keeps a reference to this dialog, so replacing
        // confirmListener later still takes effect, because onConfirm reads the field at click
        // time.
        positiveButton.setOnClickListener(new ConfirmClickListener(this));
        // 选项按钮2文本.
        TextView negativeButton = (TextView) findViewById(ViewIds.negative_button);
        negativeButton.setText(optionSubtitle);
        if(highlightSubtitle) {
            negativeButton.setTextColor(Color.DKGRAY);
        }
        negativeButton.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * Does nothing when no confirm listener is set. The dialog does not dismiss itself here, so
     * closing it is left to the listener.
     */
    protected void onConfirm() {
        if(confirmListener != null) {
            confirmListener.onOptionClick(this);
        }
    }

    protected void onNegative() {
        if(cancelListener != null) {
            cancelListener.onOptionClick(this);
        }
    }

    /*
     ************************************** getter/setter ***************************************************************************************
     */

    public void setConfirmListener(OptionListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(OptionListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOptionTitle(String title) {
        // A null title becomes an empty string, so initViews never passes null to setText.
        this.optionTitle = TextUtil.nullToEmpty(title);
    }

    public void setOptionSubtitle(String subtitle) {
        this.optionSubtitle = TextUtil.nullToEmpty(subtitle);
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    /*
     ************************************** super ***************************************************************************************
     */

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // Reached from BaseDialog.onCreate after registerDialog, so every setter has to be called
        // before show() for its value to appear.
        super.onInit(savedInstanceState);
        // setContent
        setContentView(LayoutIds.dialog_option);
        // init
        initViews();
        // This runs after initViews, which has already looked up imageView. With the default 0,
        // the icon view is removed from the layout with GONE.
        if (imageResId == 0) {
            imageView.setVisibility(View.GONE);
        }
    }
}
