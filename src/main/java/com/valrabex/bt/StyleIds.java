/*
 * Re-exports dialog style resource ids, including the animation style for the image dialog.
 */
package com.valrabex.bt;

public final class StyleIds {
	public static final int dialog_default = R.style.dialog_default;
	public static final int dialog_image = R.style.dialog_image;
	public static final int dialog_image_anim = R.style.dialog_image_anim;
	public static final int dialog_bottom = R.style.dialog_bottom;
}
