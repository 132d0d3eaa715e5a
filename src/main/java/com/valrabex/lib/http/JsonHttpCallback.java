/*
 * Base HTTP callback that parses each reply into the class given at construction, turning a failed
 * status into an HttpTaskException, and leaves result and failure handling to subclasses, whose
 * defaults here do nothing.
 */
package com.valrabex.lib.http;

import com.androidex.http.task.HttpTaskException;
import com.androidex.http.task.listener.HttpTaskListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads the server's reply envelope {"status":1,"msg":"","data":...}; any other status fails the task.
 */
public class JsonHttpCallback extends HttpTaskListener {

	private final Class clazz;

	public JsonHttpCallback(Class clazz) {
		this.clazz = clazz;
	}

	@Override
	public Object parseResponse(String content) throws Exception {
		// Throws if the body is not a JSON object.
		JsonObject reply = JsonParser.parseString(content).getAsJsonObject();
		JsonElement status = reply.get("status");
		JsonElement msg = reply.get("msg");
		// A missing status fails with code -2; for example {"status":0,"msg":"bad"} fails with 0
		// and "bad", and a missing or null msg becomes an empty message.
		if (status == null || status.getAsInt() != 1) {
			throw new HttpTaskException(status == null ? -2 : status.getAsInt(),
					msg == null || msg.isJsonNull() ? "" : msg.getAsString());
		}
		JsonElement data = reply.get("data");
		// String targets skip Gson: missing or null data gives "", a primitive such as 37 gives
		// "37", and an object or array gives its JSON text.
		if (clazz == String.class) {
			return data == null || data.isJsonNull() ? "" : data.isJsonPrimitive() ? data.getAsString() : data.toString();
		}
		return new Gson().fromJson(data, clazz);
	}

	@Override
	public void onTaskResult(Object result) {
	}

	@Override
	public void onTaskFailed(int status, String msg) {
	}
}
