/*
 * Personal message data: an unread count and a list of message strings, both read-only; the list
 * may be null.
 */
package com.valrabex.bt.bean.pesonal;

import java.util.List;

public class PersonalMsgPkg {

	private int unread;
	private List<String> messages;

	public int getUnread() {
		return unread;
	}

	public List<String> getMessages() {
		return messages;
	}
}
