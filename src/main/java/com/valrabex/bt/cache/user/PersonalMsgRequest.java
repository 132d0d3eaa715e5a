/*
 * Hands a parsed reply to the cache under the personal_msg flag, but only when it is a
 * PersonalMsgPkg; failures go to the inherited empty handler.
 */
package com.valrabex.bt.cache.user;

import com.valrabex.bt.bean.pesonal.PersonalMsgPkg;
import com.valrabex.lib.http.JsonHttpCallback;

class PersonalMsgRequest extends JsonHttpCallback {

	private final PersonalMsgCache cache;

	PersonalMsgRequest(PersonalMsgCache cache, Class clazz) {
		super(clazz);
		this.cache = cache;
	}

	@Override
	public void onTaskResult(Object result) {
		if (result instanceof PersonalMsgPkg) {
			cache.notifyChanged(true, "personal_msg", (PersonalMsgPkg) result);
		}
	}
}
