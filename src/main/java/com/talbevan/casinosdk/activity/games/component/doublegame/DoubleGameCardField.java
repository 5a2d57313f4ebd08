package com.talbevan.casinosdk.activity.games.component.doublegame;

import com.talbevan.casinosdk.activity.games.component.card.CardField;

/**
 * The row of five cards of a double game.
 */
public class DoubleGameCardField extends CardField {
}
