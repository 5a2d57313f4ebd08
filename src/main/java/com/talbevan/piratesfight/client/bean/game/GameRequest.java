package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.piratesfight.client.bean.client.UsedAbilities;

import java.util.List;

/**
 * The Class GameRequest.
 */

@Entity(id = 1)
public class GameRequest {
    protected static final byte MAX_ID = 64;
	/** The message. */
    @Member(id = 1, type = String.class)
    protected String message;
	
	/** The receiver id. */
	@Member(id = 2, type = Long.class)
    protected Long receiverId;
	
	/** The lx. */
	@Member(id = 3, type = Integer.class)
    protected Integer lx;
	
	/** The lz. */
	@Member(id = 4, type = Integer.class)
    protected Integer lz;
	
	/** The rx. */
	@Member(id = 5, type = Integer.class)
    protected Integer rx;
	
	/** The rz. */
	@Member(id = 6, type = Integer.class)
    protected Integer rz;
	
	/** The client angle. */
	@Member(id = 7, type = Integer.class)
    protected Integer clientAngle;
	
	/** The bombs. */
	@Member(id = 8, type = ClientShoot.class)
    private List bombs;
	
	/** The br. */
	@Member(id = 9, type = Long.class)
    protected Long br; 
	
	/** The request my ship data. */
	@Member(id = 10, type = Boolean.class)
    protected Boolean requestMyShipData;
	
	/** The current cannon ball sub type. */
	@Member(id = 11, type = Integer.class)
    protected Integer currentCannonBallSubType;
	
	/**
	 * Ids of special response objects requested.
	 */
	@Member(id = 12, type = Long.class)
	private List rqo;
	/**
	 * Like rqo, this raw List relies on the annotation type for its element class, Long here,
	 * because the list itself declares none.
	 */
	@Member(id = 13, type = Long.class)
	private List rqi;
	/**
	 * Also a list of Long values, kept in its own slot apart from rqo and rqi.
	 */
	@Member(id = 14, type = Long.class)
	private List rqStat;
    
    /**
     * Ship respawn request flag.
     */
    @Member(id = 15, type = Boolean.class)
    protected Boolean shipRespawn;
    
	/**
	 * The annotation says the elements are UsedAbilities, but the raw List does not enforce it, so
	 * setUsedAbilities accepts any list.
	 */
	@Member(id = 16, type = UsedAbilities.class)
    private List usedAbilities;

	/**
	 * GameResponse has a field with the same name and type, but under id 24 rather than 18, so ids
	 * do not line up between the two classes.
	 */
	@Member(id = 18, type = Integer.class)
	private Integer clientRequestIndex;
	
	/**
	 * GameResponse also carries this value, as id 25 there against 19 here.
	 */
	@Member(id = 19, type = Long.class)
	private Long serverLastTact;
	
	/**
	 * GameResponse also carries this value, as id 26 there against 20 here.
	 */
	@Member(id = 20, type = Long.class)
	private Long requestSentTime;
	
	@Member(id = 21, type = Integer.class)
	private Integer battleControlFlags;
	
	@Member(id = 22, type = Long.class)
    private Long selectedTargetId;
	
	@Member(id = 23, type = Boolean.class)
    private Boolean getPlayers;

	/**
	 * This field is numbered 17 though it is declared after id 23, so source order does not follow
	 * the ids. A new member should take an unused number, not one implied by its position.
	 */
	@Member(id = 17, type = Boolean.class)
	private Boolean stop;
	
	 @Member(id = 24, type = Long.class)
    private Long voteMuteClientID;
	 @Member(id = 25, type = String.class)
	 private String agentResponse;
	 
	 /**
	  * This field is a primitive, unlike the wrapper fields around it. It is never null and reads
	  * 0 until set.
	  */
	 @Member(id = 26, type = long.class)
	 private long lastRouteId;

	/**
	 * Gets the receiver id.
	 *
	 * @return the receiver id
	 */
	public Long getReceiverId() {
		return receiverId;
	}

	/**
	 * Sets the receiver id.
	 *
	 * @param receiverId the new receiver id
	 */
	public void setReceiverId(Long receiverId) {
		this.receiverId = receiverId;
	}

	/**
	 * Gets the message.
	 *
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Sets the message.
	 *
	 * @param message the new message
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Gets the lx.
	 *
	 * @return the lx
	 */
	public Integer getLx() {
		return lx;
	}

	/**
	 * Sets the lx.
	 *
	 * @param lx the new lx
	 */
	public void setLx(Integer lx) {
		this.lx = lx;
	}

	/**
	 * Gets the lz.
	 *
	 * @return the lz
	 */
	public Integer getLz() {
		return lz;
	}

	/**
	 * Sets the lz.
	 *
	 * @param lz the new lz
	 */
	public void setLz(Integer lz) {
		this.lz = lz;
	}

	/**
	 * Gets the rx.
	 *
	 * @return the rx
	 */
	public Integer getRx() {
		return rx;
	}

	/**
	 * Sets the rx.
	 *
	 * @param rx the new rx
	 */
	public void setRx(Integer rx) {
		this.rx = rx;
	}

	/**
	 * Gets the rz.
	 *
	 * @return the rz
	 */
	public Integer getRz() {
		return rz;
	}

	/**
	 * Sets the rz.
	 *
	 * @param rz the new rz
	 */
	public void setRz(Integer rz) {
		this.rz = rz;
	}

	/**
	 * Gets the client angle.
	 *
	 * @return the client angle
	 */
	public Integer getClientAngle() {
		return clientAngle;
	}

	/**
	 * Sets the client angle.
	 *
	 * @param clientAngle the new client angle
	 */
	public void setClientAngle(Integer clientAngle) {
		this.clientAngle = clientAngle;
	}

	/**
	 * Gets the bombs.
	 *
	 * @return the bombs
	 */
	public List getBombs() {
		return bombs;
	}

	/**
	 * Sets the bombs.
	 *
	 * @param bombs the new bombs
	 */
	public void setBombs(List bombs) {
		this.bombs = bombs;
	}

	/**
	 * Gets the br.
	 *
	 * @return the br
	 */
	public Long getBr() {
		return br;
	}

	/**
	 * Sets the br.
	 *
	 * @param br the new br
	 */
	public void setBr(Long br) {
		this.br = br;
	}

	/**
	 * Gets the current cannon ball sub type.
	 *
	 * @return the current cannon ball sub type
	 */
	public Integer getCurrentCannonBallSubType() {
		return currentCannonBallSubType;
	}

	/**
	 * Sets the current cannon ball sub type.
	 *
	 * @param currentCannonBallSubType the new current cannon ball sub type
	 */
	public void setCurrentCannonBallSubType(Integer currentCannonBallSubType) {
		this.currentCannonBallSubType = currentCannonBallSubType;
	}

	/**
	 * @return the rqo
	 */
	public List getRqo() {
		return rqo;
	}

	/**
	 * @param rqo the rqo to set
	 */
	public void setRqo(List rqo) {
		this.rqo = rqo;
	}

	/**
	 * @return the rqi
	 */
	public List getRqi() {
		return rqi;
	}

	/**
	 * @param rqi the rqi to set
	 */
	public void setRqi(List rqi) {
		this.rqi = rqi;
	}

	/**
	 * @return the rqStat
	 */
	public List getRqStat() {
		return rqStat;
	}

	/**
	 * @param rqStat the rqStat to set
	 */
	public void setRqStat(List rqStat) {
		this.rqStat = rqStat;
	}

	public Boolean getShipRespawn() {
		return shipRespawn;
	}

	public void setShipRespawn(Boolean shipRespawn) {
		this.shipRespawn = shipRespawn;
	}

	public List getUsedAbilities() {
		return usedAbilities;
	}

	public void setUsedAbilities(List usedAbilities) {
		this.usedAbilities = usedAbilities;
	}

	/**
	 * @return the requestMyShipData
	 */
	public Boolean getRequestMyShipData() {
		return requestMyShipData;
	}

	/**
	 * @param requestMyShipData the requestMyShipData to set
	 */
	public void setRequestMyShipData(Boolean requestMyShipData) {
		this.requestMyShipData = requestMyShipData;
	}

	public Boolean getStop() {
		return stop;
	}

	public void setStop(Boolean stop) {
		this.stop = stop;
	}
	
	public Integer getClientRequestIndex() {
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

	public Integer getBattleControlFlags() {
		return battleControlFlags;
	}

	public void setBattleControlFlags(Integer battleControlFlags) {
		this.battleControlFlags = battleControlFlags;
	}

	public Long getSelectedTargetId() {
		return selectedTargetId;
	}

	public void setSelectedTargetId(Long selectedTargetId) {
		this.selectedTargetId = selectedTargetId;
	}

	public Boolean getGetPlayers() {
		return getPlayers;
	}

	public void setGetPlayers(Boolean getPlayers) {
		this.getPlayers = getPlayers;
	}

	public Long getVoteMuteClientID() {
		return voteMuteClientID;
	}

	public void setVoteMuteClientID(Long voteMuteClientID) {
		this.voteMuteClientID = voteMuteClientID;
	}

	public String getAgentResponse() {
		return agentResponse;
	}

	public void setAgentResponse(String agentResponse) {
		this.agentResponse = agentResponse;
	}

	/**
	 * @return lastRouteId
	 */
	public long getLastRouteId() {
		// Returns 0 for a request that never had a route id set.
		return lastRouteId;
	}

	/**
	 * @param lastRouteId the lastRouteId to set
	 */
	public void setLastRouteId(long lastRouteId) {
		this.lastRouteId = lastRouteId;
	}

	@Override
	public String toString() {
		// Only fields up to usedAbilities are printed. The later ones, from clientRequestIndex to
		// lastRouteId, do not appear in the string.
		return "GameRequest{" + "message='" + message + '\'' + ", receiverId=" + receiverId + ", lx=" + lx
				+ ", lz=" + lz + ", rx=" + rx + ", rz=" + rz
				+ ", clientAngle=" + clientAngle + ", bombs=" + bombs
				+ ", br=" + br + ", requestMyShipData=" + requestMyShipData
				+ ", currentCannonBallSubType=" + currentCannonBallSubType
				+ ", rqo=" + rqo + ", rqi=" + rqi
				+ ", rqStat=" + rqStat + ", shipRespawn=" + shipRespawn + ", usedAbilities=" + usedAbilities + '}';
	}

}
