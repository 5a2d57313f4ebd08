/*
 * Holds one server-to-client game update as a serializable entity with id 2, implementing
 * IGameResponse. Each field carries a @Member id and a type; for List fields the type names the
 * element class, because the lists themselves are raw, so callers cast each element they read.
 * Apart from serverTime, every field is an object type that starts as null, so a null field simply
 * is not set in a given update. Ids follow no declaration order and skip 21, so a new field needs
 * an id not yet taken rather than the next free position. Getters and setters only read and assign
 * fields, and toString builds a multi-line debug dump of part of the state.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.piratesfight.client.bean.GravityType;
import com.talbevan.piratesfight.client.bean.LocationState;
import com.talbevan.piratesfight.client.bean.chat.Message;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.piratesfight.client.bean.game.statistic.PVPDeathMatchStatistic;
import com.talbevan.piratesfight.client.bean.quests.QuestInfo;
import com.talbevan.piratesfight.client.bean.quests.QuestTargetPosition;

import java.util.List;

/**
 * Main class to receive data of displayed game.
 */
@Entity(id = 2)
public class GameResponse implements IGameResponse {

    protected static final byte MAX_ID = 64;

    /**
     * Primitive long, so it is never null and reads 0 until set; toString prints it
     * unconditionally.
     */
    @Member(id = 1, type = long.class)
    private long serverTime;

    /** The list message. */
    @Member(id = 2, type = Message.class)
    protected List listMessage;

    /** The state. */
    @Member(id = 3, type = LocationState.class)
    private LocationState state;

    /** The quest infos. */
    @Member(id = 4, type = QuestInfo.class)
    private List questInfos;

    /**
     * A single QuestTargetPosition rather than a list, unlike questInfos above; it does not appear
     * in the toString output.
     */
    @Member(id = 5, type = QuestTargetPosition.class)
    private QuestTargetPosition questTargetPosition;

    /** The pvp death match statistic. */
    @Member(id = 6, type = PVPDeathMatchStatistic.class)
    private PVPDeathMatchStatistic pvpDeathMatchStatistic;
    /** The my ship. */
    @Member(id = 7, type = GameMovingObject.class)
    private GameMovingObject myShip;
    /** The moving objects. */
    @Member(id = 8, type = GameMovingObject.class)
    private List gameMovingObjects;
    /** The gameDrowningObjects. */
    @Member(id = 9, type = GameMovingObject.class)
    private List gameDrowningObjects;
    /** The metaObjects. */
    @Member(id = 10, type = IslandMetadata.class)
    private List islandMetaObjects;
    /** The static objects. */
    @Member(id = 11, type = GameStaticObject.class)
    private List staticObjects;
    /** The shots. */
    @Member(id = 12, type = ServerShot.class)
    private List shots;
    /** The temporary objects. */
    @Member(id = 13, type = TemporaryObject.class)
    private List temporaryObjects;
    /** The player infos. */
    @Member(id = 14, type = PlayerInfo.class)
    private List playerInfos;
    /** The active respawn dialog. */
    @Member(id = 15, type = Boolean.class)
    private Boolean activeRespawnDialog;
    /** The ability infos. */
    @Member(id = 17, type = AbilityInfo.class)
    private List abilityInfos;
    /** The information messages. */
    @Member(id = 18, type = InformationMessage.class)
    private List informationMessages;
    /** The Left timer time location. */
    @Member(id = 16, type = Long.class)
    private Long leftTimeLocation;
    /** Gravity Type */
    @Member(id = 19, type = GravityType.class)
    private GravityType gravityType;
    /** Paused flag */
    @Member(id = 20, type = Boolean.class)
    private Boolean paused;
    /**
     * Id 22 follows id 20 directly; no field in this class uses id 21.
     */
    @Member(id = 22, type = ScoreInfo.class)
    private ScoreInfo scoreInfo;
    /**
     * Single ChannelInfo object, null when the update carries none.
     */
    @Member(id = 23, type = ChannelInfo.class)
    private ChannelInfo channelInfo;
    
    /**
     * The three fields below share names and types with clientRequestIndex, serverLastTact and
     * requestSentTime on GameRequest, but take ids 24 to 26 here instead of the 18 to 20 used
     * there.
     */
    @Member(id = 24, type = Integer.class)
    private Integer clientRequestIndex;
    @Member(id = 25, type = Long.class)
	private Long serverLastTact;
    @Member(id = 26, type = Long.class)
	private Long requestSentTime;
    
    /**
     * Raw list whose elements are SystemMessage, per the annotation type.
     */
    @Member(id = 27, type = SystemMessage.class)
    private List systemMessageList;
    
    /**
     * Direction of global wind
     */
    @Member(id = 29, type = Vector2d.class)
    private Vector2d windDir;
    
    /**
     * Declared before autoSightProperties and mainTargetId yet tagged id 32, so declaration order
     * does not give the serialized id order.
     */
    @Member(id = 32, type = ShipTack.class)
    private List shipTack;
    
    /**
     * Auto attack box properties
     */
    @Member(id = 28, type = AutoSightProperties.class)
    private AutoSightProperties autoSightProperties;
    
    /**
     * Nullable wrapper, so a null value means no target id is carried, which is distinct from any
     * numeric id.
     */
    @Member(id = 30, type = Long.class)
    private Long mainTargetId;
    
    /**
     * Single ServerCommand; like every field declared from gravityType onward, it is left out of
     * toString.
     */
    @Member(id = 31, type = ServerCommand.class)
    private ServerCommand serverCommand;
    
    /**
     * A second GameStaticObject list under id 33, separate from staticObjects under id 11; each
     * has its own getter and setter, and setting one leaves the other untouched.
     */
    @Member(id = 33, type = GameStaticObject.class)
    private List staticObjectsAll;
    
    /**
     * Raw list whose elements are HitPointDTO.
     */
    @Member(id = 34, type = HitPointDTO.class)
    private List hitPoints;
    
    /**
     * Holds ModuleInfoDTO elements; it is kept apart from moduleStateDTOs below, which holds
     * ModuleStateDTO elements under id 36.
     */
    @Member(id = 35, type = ModuleInfoDTO.class)
    private List moduleInfoDTOs;
    
    @Member(id = 36, type = ModuleStateDTO.class)
    private List moduleStateDTOs;
    
    /**
     * Plain String under id 37, the highest id used in this class.
     */
    @Member(id = 37, type = String.class)
	private String agentScript;

    public void addSystemMessage(SystemMessage systemMessage) {
    	
	};
	
	public void addInformationMessage(InformationMessage messages) {

	}

    /**
     * Returns the stored Vector2d reference itself, so changes made through it are seen by
     * anything else holding this response.
     */
    public Vector2d getWindDir() {
    	return windDir; 
    }
    public void setWindDir(Vector2d windDir) {
    	this.windDir = windDir;
    }
    /**
     * Elements are ShipTack as named in the annotation; the raw List needs a cast on each read.
     */
    public List getShipTack() {
    	return shipTack;
    }
    public void setShipTack(List shipTack) {
    	this.shipTack = shipTack;
    }
    /**
     * Gets the list of server messages.
     *
     * @return the list message
     */
    public List getListMessage() {
        return listMessage;
    }

    /**
     * Sets the list of server messages.
     *
     * @param listMessage
     *            the new list message
     */
    public void setListMessage(List listMessage) {
        this.listMessage = listMessage;
    }

    /**
     * Gets the location state.
     *
     * @return the state
     */
    public LocationState getState() {
        return state;
    }

    /**
     * Sets the location state.
     *
     * @param state
     *            the new state
     */
    public void setState(LocationState state) {
        this.state = state;
    }


    /**
     * Gets the myShip.
     *
     * @return the my ship
     */
    public GameMovingObject getMyShip() {
        return myShip;
    }

    /**
     * Sets the myShip.
     *
     * @param myShip
     *            the new my ship
     */
    public void setMyShip(GameMovingObject myShip) {
        this.myShip = myShip;
    }

    /**
     * Gets the moving objects.
     *
     * @return the moving objects
     */
    public List getGameMovingObjects() {
        // myShip holds a single GameMovingObject of the same type in its own field, apart from
        // this list.
        return gameMovingObjects;
    }

    /**
     * Sets the moving objects.
     *
     * @param movingObjects
     *            the new moving objects
     */
    public void setGameMovingObjects(List movingObjects) {
        // The parameter is named movingObjects but fills gameMovingObjects; the list reference is
        // stored as given.
        this.gameMovingObjects = movingObjects;
    }

    /**
     * Gets the drowning objects.
     *
     * @return the drowning objects
     */
    public List getGameDrowningObjects() {
        // Same element type as gameMovingObjects but a separate list under id 9.
        return gameDrowningObjects;
    }

    /**
     * Sets the drowning objects.
     *
     * @param gameDrowningObjects
     *            the new drowning objects
     */
    public void setGameDrowningObjects(List gameDrowningObjects) {
        this.gameDrowningObjects = gameDrowningObjects;
    }

    /**
     * Gets the static objects.
     *
     * @return the static objects
     */
    public List getStaticObjects() {
        // Returns the id 11 list; staticObjectsAll under id 33 is a different field.
        return staticObjects;
    }

    /**
     * Sets the static objects.
     *
     * @param staticObjects
     *            the new static objects
     */
    public void setStaticObjects(List staticObjects) {
        this.staticObjects = staticObjects;
    }


    public List getShots() {
        // Raw list whose elements are ServerShot.
        return shots;
    }

    public void setShots(List shots) {
        this.shots = shots;
    }

    /**
     * Gets the pvp death match statistic.
     *
     * @return the pvp death match statistic
     */
    public PVPDeathMatchStatistic getPvpDeathMatchStatistic() {
        return pvpDeathMatchStatistic;
    }

    /**
     * Sets the pvp death match statistic.
     *
     * @param pvpDeathMatchStatistic
     *            the new pvp death match statistic
     */
    public void setPvpDeathMatchStatistic(PVPDeathMatchStatistic pvpDeathMatchStatistic) {
        this.pvpDeathMatchStatistic = pvpDeathMatchStatistic;
    }

    /**
     * Gets the temporary objects.
     *
     * @return the temporary objects
     */
    public List getTemporaryObjects() {
        return temporaryObjects;
    }

    /**
     * Sets the temporary objects.
     *
     * @param temporaryObjects
     *            the new temporary objects
     */
    public void setTemporaryObjects(List temporaryObjects) {
        this.temporaryObjects = temporaryObjects;
    }


    public List getPlayerInfos() {
        return playerInfos;
    }

    public void setPlayerInfos(List playerInfos) {
        this.playerInfos = playerInfos;
    }


    public List getQuestInfos() {
        return questInfos;
    }

    public void setQuestInfos(List questInfos) {
        this.questInfos = questInfos;
    }

    public Boolean getActiveRespawnDialog() {
        // Boolean wrapper that may be null, so callers check before unboxing to a primitive.
        return activeRespawnDialog;
    }

    public void setActiveRespawnDialog(Boolean activeRespawnDialog) {
        this.activeRespawnDialog = activeRespawnDialog;
    }

    public List getAbilityInfos() {
        return abilityInfos;
    }

    public void setAbilityInfos(List abilityInfos) {
        this.abilityInfos = abilityInfos;
    }

    public List getInformationMessages() {
        return informationMessages;
    }

    public void setInformationMessages(List informationMessages) {
        this.informationMessages = informationMessages;
    }

    public Long getLeftTimeLocation() {
        // May be null; toString still prints it, as the text null.
        return leftTimeLocation;
    }

    public void setLeftTimeLocation(Long leftTimeLocation) {
        this.leftTimeLocation = leftTimeLocation;
    }

    public GravityType getGravityType() {
        return gravityType;
    }

    public void setGravityType(GravityType gravityType) {
        this.gravityType = gravityType;
    }

    public long getServerTime() {
        // Never null because the field is primitive; an unset value reads 0.
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public Boolean getPaused() {
        // Boolean wrapper that may be null, so callers check before unboxing to a primitive.
        return paused;
    }

    public void setPaused(Boolean paused) {
        this.paused = paused;
    }

    public List getIslandMetaObjects() {
        // Raw list whose elements are IslandMetadata; it is not included in toString.
        return islandMetaObjects;
    }

    public void setIslandMetaObjects(List islandMetaObjects) {
        this.islandMetaObjects = islandMetaObjects;
    }

    public QuestTargetPosition getQuestTargetPosition() {
        return questTargetPosition;
    }

    public void setQuestTargetPosition(QuestTargetPosition questTargetPosition) {
        this.questTargetPosition = questTargetPosition;
    }

    public ScoreInfo getScoreInfo() {
        return scoreInfo;
    }

    public void setScoreInfo(ScoreInfo scoreInfo) {
        this.scoreInfo = scoreInfo;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }
	public Integer getClientRequestIndex() {
		// Integer wrapper, null when the update carries no index.
		return clientRequestIndex;
	}

	public void setClientRequestIndex(Integer clientRequestIndex) {
		this.clientRequestIndex = clientRequestIndex;
	}

	public Long getServerLastTact() {
		return serverLastTact;
	}

	public void setServerLastTact(Long serverLastTact) {
		this.serverLastTact = serverLastTact;
	}

	public Long getRequestSentTime() {
		return requestSentTime;
	}

	public void setRequestSentTime(Long requestSentTime) {
		this.requestSentTime = requestSentTime;
	}
	public List getSystemMessageList() {
		return systemMessageList;
	}

	public void setSystemMessageList(List systemMessageList) {
		this.systemMessageList = systemMessageList;
	}

	public AutoSightProperties getAutoSightProperties() {
		return autoSightProperties;
	}

	public void setAutoSightProperties(AutoSightProperties autoSightProperties) {
		this.autoSightProperties = autoSightProperties;
	}

	public Long getMainTargetId() {
		// Returns null when no target id is set; callers unboxing to long must check first.
		return mainTargetId;
	}

	public void setMainTargetId(Long mainTargetId) {
		this.mainTargetId = mainTargetId;

	}

	public ServerCommand getServerCommand() {
		return serverCommand;
	}

	public void setServerCommand(ServerCommand serverCommand) {
		this.serverCommand = serverCommand;
	}

	public List getStaticObjectsAll() {
		return staticObjectsAll;
	}

	public void setStaticObjectsAll(List staticObjectsAll) {
		this.staticObjectsAll = staticObjectsAll;
	}

	public List getHitPoints() {
		return hitPoints;
	}

	public void setHitPoints(List hitPoints) {
		this.hitPoints = hitPoints;
	}

	public List getModuleInfoDTOs() {
		return moduleInfoDTOs;
	}

	public void setModuleInfoDTOs(List moduleInfoDTOs) {
		this.moduleInfoDTOs = moduleInfoDTOs;
	}
	public List getModuleStateDTOs() {
		return moduleStateDTOs;
	}

	public void setModuleStateDTOs(List moduleStateDTOs) {
		this.moduleStateDTOs = moduleStateDTOs;
	}

	public String getAgentScript() {
		return agentScript;
	}

	/**
	 * The parameter is named script but it fills agentScript.
	 */
	public void setAgentScript(String script) {
		this.agentScript = script;
	}

    /**
     * Covers only part of the state; for example, with serverTime 5 and every other field null,
     * the result is the header line, then ~~serverTime=5, then ~~leftTimeLocation=null, then a
     * closing brace, each on its own line.
     */
    @Override
    public String toString() {
    	// Each printed field becomes one line of the form ~~name=value followed by a newline.
    	StringBuilder builder = new StringBuilder();
    	builder.append("~~GameResponse{" ).append('\n');
    	builder.append("~~serverTime=").append(serverTime).append('\n');
    	// Most fields are printed only when non-null, which keeps the dump short for sparse
    	// updates.
    	if (listMessage != null) {
    		builder.append("~~listMessage=").append(listMessage).append('\n');
    	}
    	if (state != null) {
    		builder.append("~~state='").append(state).append('\n');
        }
    	if (questInfos != null) {
    		builder.append("~~questInfos=").append(questInfos).append('\n');
    	}
    	if (pvpDeathMatchStatistic !=null) {
    		builder.append("~~pvpDeathMatchStatistic=").append(pvpDeathMatchStatistic).append('\n');
    	}
    	if (myShip != null) {
    		builder.append("~~myShip=").append(myShip).append('\n');
    	}
    	if (gameMovingObjects != null) {
    		// Lists are appended through their own toString, so each element's toString decides
    		// what is shown.
    		builder.append("~~gameMovingObjects=").append(gameMovingObjects).append('\n');
    	}
    	if (gameDrowningObjects != null) {
    		builder.append("~~gameDrowningObjects=").append(gameDrowningObjects).append('\n');
    	}
    	if (staticObjects != null) {
    		builder.append("~~staticObjects=").append(staticObjects).append('\n');
    	}
    	if (shots != null) {
    		builder.append("~~shots=").append(shots).append('\n');
    	}
    	if (temporaryObjects != null) {
    		builder.append("~~temporaryObjects=").append(temporaryObjects).append('\n');
    	}
    	if (playerInfos != null) {
    		builder.append("~~playerInfos=").append(playerInfos).append('\n');
    	}
    	if (activeRespawnDialog != null) {
    		builder.append("~~activeRespawnDialog=").append(activeRespawnDialog).append('\n');
    	}
    	if (abilityInfos != null) {
    		builder.append("~~abilityInfos=").append(abilityInfos).append('\n');
    	}
    	// No null check here, so this line always appears and prints null when the value is unset.
    	builder.append("~~leftTimeLocation=").append(leftTimeLocation).append('\n');
    	if (informationMessages != null) {
    		builder.append("~~informationMessages=").append(informationMessages).append('\n');
    	}
    	// The brace comes after the last newline, so it stands alone on the final line.
    	return builder.append('}').toString();
    }
}
