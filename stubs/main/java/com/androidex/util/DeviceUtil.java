// Stand-in for the androidex utility library: screen metrics.
package com.androidex.util;

public class DeviceUtil {
	public static int dipToPx(float dip) {
		return (int) (dip * SystemUtil.getContext().getResources().getDisplayMetrics().density + 0.5f);
	}
}
