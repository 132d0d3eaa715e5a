/*
 * Singleton cache that fetches the personal message package and hands each result to every
 * registered PersonalMsgListener. A fetch is skipped while one is already running, rather than
 * being cancelled and restarted.
 */
package com.valrabex.bt.cache.user;

import com.valrabex.bt.api.RequestFactory;
import com.valrabex.bt.bean.pesonal.PersonalMsgPkg;
import com.valrabex.bt.cache.AbstractCacheManager;

import java.util.List;

public class PersonalMsgCache extends AbstractCacheManager<PersonalMsgListener, PersonalMsgPkg> {

	private static PersonalMsgCache instance;

	public static PersonalMsgCache getInstance() {
		if (instance == null)
			instance = new PersonalMsgCache();
		return instance;
	}

	/**
	 * Only clears cached data; the instance stays and getInstance reuses it.
	 */
	public static void release() {
		if (instance != null) {
			instance.clear();
		}
	}

	@Override
	protected void notifyObservers(List<PersonalMsgListener> list, PersonalMsgPkg msgPkg) {
		for (PersonalMsgListener personalMsgListener : list) {
			personalMsgListener.onPersonalMsgChanged(msgPkg);
		}
	}

	public void requestPersonalMsgs() {
		// 1 is the request key of the personal message list
		if (isRequesting(1))
			return;
		executeRequest(1, RequestFactory.personalMsgList(), new PersonalMsgRequest(this,
				PersonalMsgPkg.class));
	}

}
