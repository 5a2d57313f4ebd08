/*
 * Single-method factory whose create returns a CardRect.
 */
package com.talbevan.casinosdk.activity.games.component.card;

public interface CardRectFactory {
    CardRect create();
}
