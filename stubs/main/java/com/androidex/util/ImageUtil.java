// Stand-in for the androidex utility library: bitmap decoding and compression.
package com.androidex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLConnection;

public class ImageUtil {
	public static Bitmap decodeScaledBitmap(String src, int w, int h) {
		byte[] d;
		try {
			InputStream in;
			if (src.startsWith("http")) {
				URLConnection c = new java.net.URL(src).openConnection();
				c.setConnectTimeout(10000);
				c.setReadTimeout(10000);
				in = c.getInputStream();
			} else {
				in = new FileInputStream(src);
			}
			try {
				d = in.readAllBytes();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(d, 0, d.length, o);
		int s = 1;
		while (w > 0 && h > 0 && o.outWidth / (s * 2) >= w && o.outHeight / (s * 2) >= h) s *= 2;
		o.inJustDecodeBounds = false;
		o.inSampleSize = s;
		return BitmapFactory.decodeByteArray(d, 0, d.length, o);
	}

	public static byte[] compressToBytes(Bitmap b, int quality) {
		if (b == null) return null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, quality, out);
		return out.toByteArray();
	}
}
