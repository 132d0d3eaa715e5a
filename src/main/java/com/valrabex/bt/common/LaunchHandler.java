/*
 * Shared constants: a splash image size of 720 by 1280 and report type 3.
 */
package com.valrabex.bt.common;

public interface LaunchHandler {

	int SPLASH_IMAGE_WIDTH = 720;

	int SPLASH_IMAGE_HEIGHT = 1280;

	int REPORT_TYPE_BUY = 3;
}
