/*
 * HomeAdvertBanner with no members of its own; it is the element type of HomeResult's fix_banner.
 */
package com.valrabex.bt.bean.main;

public class HomeFixBanner extends HomeAdvertBanner {
}
