/*
 * Shows one message text in the default dialog style and accepts that text either before or after
 * the dialog has built its views.
 */
package com.valrabex.bt.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutIds;

public class MessageDialog extends BaseDialog {

        private TextView textView;
        private String pendingText;

        public MessageDialog(Context context) {
            super(context);
        }

        private void bindViews() {
            this.textView = (TextView) super.findViewById(ViewIds.message_text);
            // If setText was never called, pendingText is null and the TextView shows empty text.
            textView.setText(pendingText);
        }

        /**
         * textView stays null until onCreate runs bindViews, so text given before show() is kept
         * in pendingText and applied there. Later calls write straight to the view. For example,
         * setText("A"), setText("B"), then show() displays B.
         */
        public void setText(String text) {
            if (textView == null) {
                pendingText = text;
            } else {
                textView.setText(text);
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // setContent
            setContentView(LayoutIds.dialog_message);
            // bind
            bindViews();
        }
    }
