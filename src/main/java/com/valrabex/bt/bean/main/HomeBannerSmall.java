/*
 * HomeAdvertBanner with no members of its own; it is the element type of HomeResult's entry_list.
 */
package com.valrabex.bt.bean.main;

public class HomeBannerSmall extends HomeAdvertBanner {
}
