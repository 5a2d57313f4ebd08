/*
 * The outcomes ShipRepairResponse can carry: OK, NO_MONEY or ERROR.
 */
package com.talbevan.piratesfight.client.bean.client;

public enum ShipRepairStatus {

	OK, NO_MONEY, ERROR
}
