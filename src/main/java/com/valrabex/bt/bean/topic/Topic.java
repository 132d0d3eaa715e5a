/*
 * Empty base type that TopicInfo extends.
 */
package com.valrabex.bt.bean.topic;

public class Topic {
}
