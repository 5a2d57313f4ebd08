/*
 * Turns a numeric card id into a suit and rank; the id is kept only for toString, and the setters
 * can change suit and rank without touching it.
 */
package com.talbevan.casinosdk.entity.poker;

public class Card {
 private int id;
 private CardSuit suit;
 private CardRank rank;
 
 public Card() {
 }
 
 public Card(int id) {
     this.id = id;
     // Ids 1 to 52 run through the four regular suits thirteen ranks at a time, so id 14 gives
     // suit 1 (CLUBS) and rank 0 (TWO); 53 to 58 are jokers and MAD_TWO cards, and any other id,
     // including 0, throws.
     if (id > 0 && id <= 52) {
         this.suit = CardSuit.valueOf((id - 1) / 13);
         this.rank = CardRank.valueOf((id - 1) % 13);
     } else if (id == 53) {
         this.suit = CardSuit.RED;
         this.rank = CardRank.JOKER;
     } else if (id == 54) {
         this.suit = CardSuit.BLACK;
         this.rank = CardRank.JOKER;
     } else if (id == 55 || id == 56) {
         this.suit = CardSuit.BLACK;
         this.rank = CardRank.MAD_TWO;
     } else if (id == 57 || id == 58) {
         this.suit = CardSuit.RED;
         this.rank = CardRank.MAD_TWO;
     } else {
         throw new IllegalArgumentException(String.format("Unknown cardId %s", id));
     }
 }

 public CardSuit getSuit() {
     return suit;
 }

 public void setSuit(CardSuit suit) {
     this.suit = suit;
 }

 public CardRank getRank() {
     return rank;
 }

 public void setRank(CardRank rank) {
     this.rank = rank;
 }

 @Override
 public String toString() {
     return "Card{" + "id=" + id + ", suit=" + suit + ", rank=" + rank + "} " + super.toString();
 }
}
