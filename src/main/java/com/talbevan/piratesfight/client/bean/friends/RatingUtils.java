/*
 * Keeps one rating list per RatingType in static fields, plus the type now selected, so any class
 * can read them back later. All of them start null and change only through the setters. Nothing
 * here checks that a list stored under one type belongs to that type, or that currentRatingType
 * has a list set.
 */
package com.talbevan.piratesfight.client.bean.friends;

import java.util.List;

public class RatingUtils
{
  /**
   * Raw lists, so their element type is not checked here.
   */
  private static List ratingsTop10;
  private static List ratingsFriends;
  private static List ratingsMyPosition;
  private static RatingType currentRatingType;

  public static List getRatingsTop10()
  {
    return ratingsTop10;
  }

  public static void setRatingsTop10(List ratingsTop10) {
    RatingUtils.ratingsTop10 = ratingsTop10;
  }

  public static List getRatingsFriends() {
    return ratingsFriends;
  }

  public static void setRatingsFriends(List ratingsFriends) {
    RatingUtils.ratingsFriends = ratingsFriends;
  }

  public static List getRatingsMyPosition() {
    return ratingsMyPosition;
  }

  public static void setRatingsMyPosition(List ratingsMyPosition) {
    RatingUtils.ratingsMyPosition = ratingsMyPosition;
  }

  public static RatingType getCurrentRatingType() {
    return currentRatingType;
  }

  public static void setCurrentRatingType(RatingType currentRatingType) {
    RatingUtils.currentRatingType = currentRatingType;
  }
}
