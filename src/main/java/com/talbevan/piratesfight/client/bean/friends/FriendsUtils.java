/*
 * Keeps friends data for the whole client in static fields: the latest friends container, a
 * statistic, and lists of online containers, awards and friend ids. Setters replace whole
 * references, so code still holding an old list does not see the new one.
 */
package com.talbevan.piratesfight.client.bean.friends;

import com.talbevan.piratesfight.client.bean.game.statistic.Statistic;

import java.util.ArrayList;
import java.util.List;

public class FriendsUtils
{
  private static Statistic statistic;
  private static FriendsContainer friendsContainer;
  /**
   * The three lists start empty, so their getters return a non-null list until a setter passes
   * null.
   */
  private static List onlineContainers = new ArrayList();

  private static List awards = new ArrayList();
  private static List friendsID = new ArrayList();

  public static FriendsContainer getFriendsContainer()
  {
    return friendsContainer;
  }

  public static void setFriendsContainer(FriendsContainer friendsContainer) {
    FriendsUtils.friendsContainer = friendsContainer;
  }

  public static List getOnlineContainers()
  {
    return onlineContainers;
  }

  public static void setOnlineContainers(List onlineContainers) {
    FriendsUtils.onlineContainers = onlineContainers;
  }

  public static List getAwards() {
    return awards;
  }

  public static void setAwards(List awards) {
    FriendsUtils.awards = awards;
  }

  public static List getFriendsID() {
    return friendsID;
  }

  public static void setFriendsID(List newFriendsID) {
    friendsID = newFriendsID;
  }

  public static void removeFriendID(long id) {
    // Boxing to Long selects List.remove(Object), which matches by equals. It removes only the
    // first equal entry, and an Integer entry with the same value is not removed.
    friendsID.remove(Long.valueOf(id));
  }

  public static Statistic getStatistic() {
    return statistic;
  }

  public static void setStatistic(Statistic newStatistic) {
    statistic = newStatistic;
  }
}
