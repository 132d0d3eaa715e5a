/*
 * Re-exports the pimage_subjects string array resource id as a constant.
 */
package com.valrabex.bt;

public final class StringArrayIds {
	public static final int pimage_subjects = R.array.pimage_subjects;
}
