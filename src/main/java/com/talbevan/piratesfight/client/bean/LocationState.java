/*
 * Four location states, declared in an order that fixes their ordinals.
 */
package com.talbevan.piratesfight.client.bean;

public enum LocationState {
	
	RUNNING, 
	WIN, 
	WIN_REPEAT, 
	DEFEAT;
	
}
