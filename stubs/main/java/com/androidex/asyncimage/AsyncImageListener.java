// Stand-in for the androidex library: callback of AsyncImageView, called on the main thread.
package com.androidex.asyncimage;

public class AsyncImageListener {
	public void onImageLoaded(String url, boolean ok) {
	}
}
