/*
 * Three severity levels; their ordinals run 0 to 2 in declaration order.
 */
package com.talbevan.piratesfight.client.bean;

public enum LevelType {

	INFO, WARNING, ERROR
}
