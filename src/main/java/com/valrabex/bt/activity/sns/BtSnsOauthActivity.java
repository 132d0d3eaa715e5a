/*
 * Subclass of PlainTargetActivity that adds nothing; all its behaviour is inherited.
 */
package com.valrabex.bt.activity.sns;

import com.valrabex.bt.activity.aframe.PlainTargetActivity;

public class BtSnsOauthActivity extends PlainTargetActivity {
}
