/*
 * Builds the rating-request element with Simple XML; of its three fields only ratingType must be
 * set before writing.
 */
package com.talbevan.piratesfight.client.bean.friends;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Asks for count rating rows of one rating type, starting at position.
 */
@Root(name = "rating-request")
public class RatingRequest
{
  /**
   * Required: writing with a null ratingType fails in the serializer; the enum is written by its
   * constant name.
   */
  @Element(name = "ratingType", required = true)
  private RatingType ratingType;

  /**
   * Marked optional, yet as primitives position and count are always written, as 0 when unset.
   */
  @Element(name = "position", required = false)
  private int position;

  @Element(name = "count", required = false)
  private int count;

  public RatingType getRatingType()
  {
    return this.ratingType;
  }

  public void setRatingType(RatingType ratingType) {
    this.ratingType = ratingType;
  }

  public int getPosition() {
    return this.position;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public int getCount() {
    return this.count;
  }

  public void setCount(int count) {
    this.count = count;
  }
}
