package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;

/**
 * Slot 22 of GameResponse. The client reads nothing from it yet, so it carries no members.
 */
@Entity
public class ScoreInfo {
}
