/*
 * Maps the rating-exp-response element: a raw list of RatingUnit entries plus a position and a
 * total count. position and totalCount are Integer, so a missing element stays null instead of
 * becoming 0.
 */
package com.talbevan.piratesfight.client.bean.friends;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "rating-exp-response")
public class RatingResponse
{
  @ElementList(name = "rating-unit", required = false, type = RatingUnit.class)
  private List ratings;

  @Element(name = "position", required = false)
  private Integer position;

  /**
   * The XML name is total, which differs from the field name, so renaming the field must keep this
   * annotation name.
   */
  @Element(name = "total", required = false)
  private Integer totalCount;

  public List getRatings()
  {
    return this.ratings;
  }

  public void setRatings(List ratings) {
    this.ratings = ratings;
  }

  public Integer getPosition() {
    return this.position;
  }

  public void setPosition(Integer position) {
    this.position = position;
  }

  public Integer getTotalCount() {
    return this.totalCount;
  }

  public void setTotalCount(Integer totalCount) {
    this.totalCount = totalCount;
  }
}
