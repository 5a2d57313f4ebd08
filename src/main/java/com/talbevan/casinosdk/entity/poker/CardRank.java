/*
 * Ranks by ordinal; image row and column place it in a four-wide grid, so J (ordinal 9) is row 2,
 * column 1.
 */
package com.talbevan.casinosdk.entity.poker;

public enum CardRank {
 TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, J, Q, K, A, JOKER, MAD_TWO, @Deprecated HOLD;
 
 public static CardRank valueOf(int pos) {
     return values()[pos];
 }
 
 public int getImageRow() {
     return ordinal() / 4;
 }
 
 public int getImageCol() {
     return ordinal() % 4;
 }
}
