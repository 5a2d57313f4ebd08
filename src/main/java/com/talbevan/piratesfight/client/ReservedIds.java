/*
 * Final class with no members, so it defines no ids or behavior.
 */
package com.talbevan.piratesfight.client;

public final class ReservedIds {
}
