/*
 * Writes the home topic list as UTF-8 JSON to home_topics.json in the app cache directory,
 * replacing the previous file each time. Any failure while opening or writing goes to
 * ErrorReporter and is not thrown, so a caller cannot tell a failed save from a successful one.
 */
package com.valrabex.bt;

import android.content.Context;

import com.google.gson.Gson;
import com.valrabex.bt.bean.main.HomeTopic;
import com.valrabex.lib.stat.ErrorReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

public class CacheManager {

	private final Context context;

	CacheManager(Context context) {
		this.context = context;
	}

	public void saveHomeTopics(List<HomeTopic> topics) {
		File file = new File(context.getCacheDir(), "home_topics.json");
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
			new Gson().toJson(topics, writer);
		} catch (Exception e) {
			ErrorReporter.report(context, e);
		}
	}
}
