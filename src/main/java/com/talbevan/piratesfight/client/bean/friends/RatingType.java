/*
 * Three kinds of rating list; RatingUtils records which one is current.
 */
package com.talbevan.piratesfight.client.bean.friends;

public enum RatingType
{
  RATING_TOP10, RATING_MY_POSITION, RATING_FRIENDS;
}
