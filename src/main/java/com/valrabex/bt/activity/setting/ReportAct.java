/*
 * Starts the report screen with the item id under "id" and the int type as a string under "type";
 * for example, 3 becomes "3".
 */
package com.valrabex.bt.activity.setting;

import android.content.Context;

import com.valrabex.bt.activity.aframe.PlainTargetActivity;

public class ReportAct extends PlainTargetActivity {

	public static void start(Context context, String infoId, int type) {
		start(context, ReportAct.class, "id", infoId, "type", String.valueOf(type));
	}
}
