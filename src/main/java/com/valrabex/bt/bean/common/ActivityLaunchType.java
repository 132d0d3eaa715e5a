/*
 * Marker interface with no members, so implementing it adds no methods.
 */
package com.valrabex.bt.bean.common;

public interface ActivityLaunchType {
}
