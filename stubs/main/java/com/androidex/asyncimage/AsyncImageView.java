// Stand-in for the androidex library: an ImageView that loads a URL (or "resource://<id>") off the main thread.
package com.androidex.asyncimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import com.androidex.util.ImageUtil;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncImageView extends ImageView {
	private static final ThreadPoolExecutor LOADER = new ThreadPoolExecutor(2, 2, 0, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>(), r -> { Thread t = new Thread(r, "image"); t.setDaemon(true); return t; });
	private boolean fadeIn = true;
	private AsyncImageListener listener;
	private Bitmap loaded;
	private int gen;

	public AsyncImageView(Context c) {
		super(c);
	}

	public AsyncImageView(Context c, AttributeSet a) {
		super(c, a);
	}

	public static void clearPendingLoads() {
		LOADER.getQueue().clear();
	}

	public void setFadeInEnabled(boolean b) {
		fadeIn = b;
	}

	public void setAsyncImageListener(AsyncImageListener l) {
		listener = l;
	}

	public void recycleImage(boolean recycle) {
		gen++;
		setImageDrawable(null);
		if (recycle && loaded != null) loaded.recycle();
		loaded = null;
	}

	public void loadImage(final String url, final int w, final int h) {
		final int g = ++gen;
		final Handler main = new Handler(Looper.getMainLooper());
		final boolean res = url != null && url.startsWith("resource://");
		LOADER.execute(() -> {
			final Bitmap b = res ? null : ImageUtil.decodeScaledBitmap(url, w, h);
			main.post(() -> {
				if (g != gen) return;
				boolean ok = b != null;
				if (res) {
					try {
						setImageResource(Integer.parseInt(url.substring(11)));
						ok = true;
					} catch (RuntimeException e) {
					}
				} else if (ok) {
					loaded = b;
					setImageBitmap(b);
					if (fadeIn) {
						AlphaAnimation a = new AlphaAnimation(0, 1);
						a.setDuration(300);
						startAnimation(a);
					}
				}
				if (listener != null) listener.onImageLoaded(url, ok);
			});
		});
	}
}
