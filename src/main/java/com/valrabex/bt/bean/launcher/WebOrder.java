/*
 * Serializable title and url pair with no accessors, so its fields are reached only from outside
 * its own methods.
 */
package com.valrabex.bt.bean.launcher;

import java.io.Serializable;

public class WebOrder implements Serializable {

	private String title;
	private String url;
}
