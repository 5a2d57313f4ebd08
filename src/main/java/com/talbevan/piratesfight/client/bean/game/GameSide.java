/*
 * Three game sides; valueOf(int) indexes values(), so 1 gives PLAYER and 3 throws.
 */
package com.talbevan.piratesfight.client.bean.game;

public enum GameSide {

	AI, PLAYER, PLAYER2;

	public static GameSide valueOf(int val) {
		return values()[val];
	}
}
