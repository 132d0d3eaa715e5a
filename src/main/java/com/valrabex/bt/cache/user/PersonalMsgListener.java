/*
 * Callback that receives each newly fetched package of personal messages.
 */
package com.valrabex.bt.cache.user;

import com.valrabex.bt.bean.pesonal.PersonalMsgPkg;

public interface PersonalMsgListener {

	void onPersonalMsgChanged(PersonalMsgPkg msgPkg);
}
