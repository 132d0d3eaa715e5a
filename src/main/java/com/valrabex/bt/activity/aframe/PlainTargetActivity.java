/*
 * Generic target screen that shows the string extras of its starting intent. Subclasses start it
 * through static helpers, either from key-value pairs or from a URL's query parameters. The title
 * comes from the "title" extra, then the "id" extra, then the activity's own title. Both views are
 * filled during onCreate, because BtActivity.setContentView runs the init hooks.
 */
package com.valrabex.bt.activity.aframe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.valrabex.bt.R;

import java.util.TreeSet;

public class PlainTargetActivity extends BtActivity {

	/**
	 * keyValues alternates key and value, and an unpaired last key is dropped: ("id", "7",
	 * "title") puts only id=7. A context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK,
	 * which Android requires for starts from outside an activity.
	 */
	public static void start(Context context, Class<?> target, String... keyValues) {
		Intent intent = new Intent(context, target);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			intent.putExtra(keyValues[i], keyValues[i + 1]);
		}
		context.startActivity(intent);
	}

	public static void launchFromUrl(Activity activity, Class<?> target, String url, String... keys) {
		Uri uri = Uri.parse(url);
		String[] keyValues = new String[keys.length * 2];
		for (int i = 0; i < keys.length; i++) {
			keyValues[2 * i] = keys[i];
			keyValues[2 * i + 1] = uri.getQueryParameter(keys[i]);
		}
		start(activity, target, keyValues);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.target_plain);
	}

	@Override
	protected void initTitleView() {
		String title = getIntent().getStringExtra("title");
		if (TextUtils.isEmpty(title)) {
			title = getIntent().getStringExtra("id");
		}
		((TextView) findViewById(R.id.targetTitle)).setText(TextUtils.isEmpty(title) ? getTitle() : title);
	}

	@Override
	protected void initContentView() {
		StringBuilder sb = new StringBuilder();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Keys are sorted, only String values are shown, one "key = value" line each, and trim
			// removes the final newline.
			for (String key : new TreeSet<String>(extras.keySet())) {
				Object value = extras.get(key);
				if (value instanceof String) {
					sb.append(key).append(" = ").append(value).append('\n');
				}
			}
		}
		((TextView) findViewById(R.id.targetBody)).setText(sb.toString().trim());
	}
}
