/*
 * Holds one integer count behind a read-only getter; nothing here assigns it, so it stays 0 unless
 * set from outside these methods.
 */
package com.valrabex.bt.bean.community;

public class GroupMsgPkg {

	private int count;

	public int getCount() {
		return count;
	}
}
