// Stand-in for the androidex utility library: toasts on the application context, shown on the main thread.
package com.androidex.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
	public static void show(int resId) {
		show(SystemUtil.getContext().getString(resId));
	}

	public static void show(final String text) {
		Runnable r = () -> Toast.makeText(SystemUtil.getContext(), text, Toast.LENGTH_SHORT).show();
		if (Looper.myLooper() == Looper.getMainLooper()) r.run();
		else new Handler(Looper.getMainLooper()).post(r);
	}
}
