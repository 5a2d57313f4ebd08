/*
 * The three strategy kinds that Award keeps in its awardsStrategy field.
 */
package com.talbevan.piratesfight.client.bean.game.statistic;

public enum AwardsStrategy {
	BATTLE,
	REGULAR,
	SINGLETON
}
