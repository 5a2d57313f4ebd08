/*
 * Events that the aim state machine reacts to. Because they implement Request2, they can be passed
 * through the handler-chain router.
 */
package com.talbevan.aim;

import com.talbevan.piratesfight.client.chain.Request2;

public enum AimEvent implements Request2
{
	USER_DEFINED_ANGLE, 
	SHOT, 
	TARGET_SELECTED, 
	TARGET_CANCELED, 
	USER_SELECT_MAGIC, 
	USER_SELECT_ARTILLERY, 
	USER_CANCEL_MAGIC,
	SINKING_SHIP,
}
