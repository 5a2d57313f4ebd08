/*
 * Suits in the index order that Card ids 1 to 52 rely on; RED and BLACK, used for jokers and
 * MAD_TWO cards, reuse the diamonds and spades images, and valueOf(int) looks a suit up by
 * ordinal.
 */
package com.talbevan.casinosdk.entity.poker;

public enum CardSuit {
 SPADES("textures/poker/cards_spades.png"), 
 CLUBS("textures/poker/cards_clubs.png"), 
 DIAMONDS("textures/poker/cards_diamonds.png"), 
 HEARTS("textures/poker/cards_hearts.png"), 
 RED("textures/poker/cards_diamonds.png"), 
 BLACK("textures/poker/cards_spades.png");
 
 private String imageSrc;
 
 private CardSuit(String imageSrc) {
     this.imageSrc = imageSrc;
 }

 public String getImageSrc() {
     return imageSrc;
 }
 
 public static CardSuit valueOf(int pos) {
     return values()[pos];
 }
}
