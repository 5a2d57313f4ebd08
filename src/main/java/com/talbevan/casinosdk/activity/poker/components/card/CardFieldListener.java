/*
 * Callbacks for when a card field shows its cards and starts rotating them.
 */
package com.talbevan.casinosdk.activity.poker.components.card;

public interface CardFieldListener {
    void onShowCards();
    void onStartRotationCards();
}
