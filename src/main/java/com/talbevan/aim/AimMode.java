/*
 * Mode label that each AimState reports through currentType. Two distinct states share
 * AUTO_DEFINED_MAGIC.
 */
package com.talbevan.aim;

public enum AimMode
{

	POINT_DEFINED_CANNON,

	ALL_DEFINED_CANNON,

	USER_DEFINED_CANNON,

	AUTO_DEFINED_CANNON,

	DIRECTION_DEFINED_MAGIC,

	USER_DEFINED_MAGIC,

	AUTO_DEFINED_MAGIC,

}
