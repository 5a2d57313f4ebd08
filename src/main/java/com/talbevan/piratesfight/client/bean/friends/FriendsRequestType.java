package com.talbevan.piratesfight.client.bean.friends;

/**
 * What a FriendsContainerRequest asks for; sent and read by constant name.
 */
public enum FriendsRequestType
{
  GET_FRIENDS_MY,
  GET_FRIENDS_REQUESTS,
  GET_FRIENDS_ONLINE,
  SEARCH_FRIENDS,
  FRIEND_REQUEST,
  REMOVE_FRIEND,
  REMOVE_REQUEST,
  CHAT_ONLINE;
}
