/*
 * Callback that receives the int code of a chosen menu action.
 */
package com.valrabex.bt.theme;

public interface MenuActionListener {

	void onMenuAction(int action);
}
