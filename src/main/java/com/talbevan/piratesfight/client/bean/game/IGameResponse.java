/*
 * Declares the state a game response exposes: object lists, the player's own ship, shots and hit
 * points, messages, score and player info, wind, timing values, quests, modules, and pause and
 * respawn flags. Apart from addInformationMessage and addSystemMessage, members come in get/set
 * pairs. An implementation holds the values, and callers replace whole fields or lists at once.
 * Lists are raw, so element types are set by the implementation, not by the interface.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.talbevan.piratesfight.client.bean.GravityType;
import com.talbevan.piratesfight.client.bean.LocationState;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.piratesfight.client.bean.game.statistic.PVPDeathMatchStatistic;
import com.talbevan.piratesfight.client.bean.quests.QuestTargetPosition;

import java.util.List;

public interface IGameResponse {
    /**
     * Raw List: the compiler checks no element type, so a caller reading items must cast them to
     * whatever the implementation stored.
     */
    List getGameDrowningObjects();

    void setGameDrowningObjects(List gameDrowningObjects);

    List getStaticObjects();

    void setStaticObjects(List staticObjects);

    List getStaticObjectsAll();

    void setStaticObjectsAll(List staticObjectsAll);

    GravityType getGravityType();

    void setGravityType(GravityType gravityType);

    List getGameMovingObjects();

    void setGameMovingObjects(List gameMovingObjects);

    List getTemporaryObjects();

    void setTemporaryObjects(List temporaryObjects);

    GameMovingObject getMyShip();

    void setMyShip(GameMovingObject myShip);

    List getShots();

    void setShots(List shots);

    List getHitPoints();

    void setHitPoints(List hitPoints);

    /**
     * Returns a boxed Long, so null is a possible value and must be handled before unboxing. The
     * same holds for the other Long, Integer and Boolean getters.
     */
    Long getMainTargetId();

    void setMainTargetId(Long mainTargetId);

    ServerCommand getServerCommand();

    void setServerCommand(ServerCommand serverCommand);

    List getListMessage();

    void setListMessage(List listMessage);

    List getSystemMessageList();

    void setSystemMessageList(List systemMessageList);

    List getInformationMessages();

    void setInformationMessages(List informationMessages);

    /**
     * Appends one message, whereas setInformationMessages replaces the whole list.
     * addSystemMessage does the same for system messages.
     */
    void addInformationMessage(InformationMessage message);

    void addSystemMessage(SystemMessage message);

    List getPlayerInfos();

    void setPlayerInfos(List playerInfos);

    ScoreInfo getScoreInfo();

    void setScoreInfo(ScoreInfo scoreInfo);

    Vector2d getWindDir();

    void setWindDir(Vector2d windDir);

    List getAbilityInfos();

    void setAbilityInfos(List abilityInfos);

    /**
     * Returns a primitive long, unlike getServerLastTact and getRequestSentTime, so it cannot
     * signal an absent value with null.
     */
    long getServerTime();

    void setServerTime(long serverTime);

    ChannelInfo getChannelInfo();

    void setChannelInfo(ChannelInfo channelInfo);

    LocationState getState();

    void setState(LocationState state);

    Long getLeftTimeLocation();

    void setLeftTimeLocation(Long leftTimeLocation);

    Long getServerLastTact();

    void setServerLastTact(Long serverLastTact);

    Long getRequestSentTime();

    void setRequestSentTime(Long requestSentTime);

    Integer getClientRequestIndex();

    void setClientRequestIndex(Integer clientRequestIndex);

    AutoSightProperties getAutoSightProperties();

    void setAutoSightProperties(AutoSightProperties autoSightProperties);

    List getQuestInfos();

    void setQuestInfos(List questInfos);

    QuestTargetPosition getQuestTargetPosition();

    void setQuestTargetPosition(QuestTargetPosition questTargetPosition);

    Boolean getActiveRespawnDialog();

    void setActiveRespawnDialog(Boolean activeRespawnDialog);

    String getAgentScript();

    void setAgentScript(String agentScript);

    PVPDeathMatchStatistic getPvpDeathMatchStatistic();

    void setPvpDeathMatchStatistic(PVPDeathMatchStatistic pvpDeathMatchStatistic);

    Boolean getPaused();

    void setPaused(Boolean paused);

    List getIslandMetaObjects();

    void setIslandMetaObjects(List islandMetaObjects);

    List getModuleInfoDTOs();

    void setModuleInfoDTOs(List moduleInfoDTOs);

    List getModuleStateDTOs();

    void setModuleStateDTOs(List moduleStateDTOs);

    List getShipTack();

    void setShipTack(List shipTack);
}
