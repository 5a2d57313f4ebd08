/*
 * Holds the server's reply to a login as one "auth-response" element. Simple XML maps the status,
 * credentials, ids and host to attributes and the client data to a child element. The friends sit
 * in a wrapping "list-friends" element. The goods lists, purchased goods and information messages
 * are inline, so their entries appear directly under the root, and each entry name tells which
 * list an entry belongs to. Only status is required; every other part may be absent.
 * hasUpdateGoods tells a caller whether the reply brings fresh market goods.
 */
package com.talbevan.piratesfight.client.bean.client;

import com.talbevan.piratesfight.client.bean.friends.Friend;
import com.talbevan.piratesfight.client.bean.game.InformationMessage;
import com.talbevan.piratesfight.client.bean.tabs.market.ArmorGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonBallGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.MoneyGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.PirateGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.PurchasedGood;
import com.talbevan.piratesfight.client.bean.tabs.market.SailGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The client reads this reply with the SAX AuthResponseParser, not with the Persister. The XML
 * names here are the ones that parser looks for, so a writer using these annotations produces
 * what it reads.
 */
@Root(name = "auth-response")
public class AuthResponse {

	/**
	 * A LoginResult constant name.
	 */
	@Attribute(name = "status", required = true)
	private String status;

	/**
	 * An absent "login" leaves this null; the same holds for password and host.
	 */
	@Attribute(name = "login", required = false)
	private String login;

	@Attribute(name = "password", required = false)
	private String password;

	/**
	 * userID is a primitive long, so an absent "user-id" reads as 0 rather than null, unlike
	 * tutorID and the location ids.
	 */
	@Attribute(name = "user-id", required = false)
	private long userID;

	/**
	 * tutorID is boxed, so an absent "tutorID" reads as null.
	 */
	@Attribute(name = "tutorID", required = false)
	private Long tutorID;

	/**
	 * Location and base location ids are null when the reply carries none.
	 */
	@Attribute(name = "lc", required = false)
	private Long locationID;

	@Attribute(name = "blc", required = false)
	private Long baseLocationID;

	@Attribute(name = "host", required = false)
	private String host;

	@Element(name = "client-data", required = false)
	private ClientData clientData;

	/**
	 * A wrapped list: each "friend" entry sits inside one "list-friends" element and is read as a
	 * Friend, unlike the inline lists below.
	 */
	@ElementList(name = "list-friends", entry = "friend", required = false, type = Friend.class)
	private List listFriends;

	/**
	 * Each goods list is null when the reply carries no goods of that kind, that is when the
	 * client's market cache is up to date.
	 */
	@ElementList(inline = true, entry = "shipGoods", required = false, type = ShipGoods.class)
	private List shipGoodsList;

	@ElementList(inline = true, entry = "armorGoods", required = false, type = ArmorGoods.class)
	private List armorGoodsList;

	@ElementList(inline = true, entry = "cannonGoods", required = false, type = CannonGoods.class)
	private List cannonGoodsList;

	@ElementList(inline = true, entry = "cannonBallGoods", required = false, type = CannonBallGoods.class)
	private List cannonBallGoodsList;

	@ElementList(inline = true, entry = "pirateGoods", required = false, type = PirateGoods.class)
	private List pirateGoodsList;

	@ElementList(inline = true, entry = "sailGoods", required = false, type = SailGoods.class)
	private List sailGoodsList;

	@ElementList(inline = true, entry = "moneyGoods", required = false, type = MoneyGoods.class)
	private List moneyGoodsList;

	@ElementList(inline = true, entry = "magicGoods", required = false, type = MagicGoods.class)
	private List magicGoodsList;

	/**
	 * Purchased goods are not counted by hasUpdateGoods, so a reply carrying only these returns
	 * false there.
	 */
	@ElementList(inline = true, entry = "purchasedGood", required = false, type = PurchasedGood.class)
	private List purchasedGoodList;

	/**
	 * Entries named "y" are read as InformationMessage objects and sit inline under the root, like
	 * the goods.
	 */
	@ElementList(inline = true, entry = "y", required = false, type = InformationMessage.class)
	private List informationMessages;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public long getUserID() {
		return userID;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}

	public Long getTutorID() {
		return tutorID;
	}

	/**
	 * Takes a primitive and boxes it, so this setter can never put the field back to null;
	 * getTutorID still returns null until a value is set or read.
	 */
	public void setTutorID(long tutorID) {
		this.tutorID = Long.valueOf(tutorID);
	}

	public Long getLocationID() {
		return locationID;
	}

	public void setLocationID(Long locationID) {
		this.locationID = locationID;
	}

	public Long getBaseLocationID() {
		return baseLocationID;
	}

	public void setBaseLocationID(Long baseLocationID) {
		this.baseLocationID = baseLocationID;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public ClientData getClientData() {
		return clientData;
	}

	public void setClientData(ClientData clientData) {
		this.clientData = clientData;
	}

	public List getListFriends() {
		return listFriends;
	}

	public void setListFriends(List listFriends) {
		this.listFriends = listFriends;
	}

	public List getShipGoodsList() {
		return shipGoodsList;
	}

	public void setShipGoodsList(List shipGoodsList) {
		this.shipGoodsList = shipGoodsList;
	}

	public List getArmorGoodsList() {
		return armorGoodsList;
	}

	public void setArmorGoodsList(List armorGoodsList) {
		this.armorGoodsList = armorGoodsList;
	}

	public List getCannonGoodsList() {
		return cannonGoodsList;
	}

	public void setCannonGoodsList(List cannonGoodsList) {
		this.cannonGoodsList = cannonGoodsList;
	}

	public List getCannonBallGoodsList() {
		return cannonBallGoodsList;
	}

	public void setCannonBallGoodsList(List cannonBallGoodsList) {
		this.cannonBallGoodsList = cannonBallGoodsList;
	}

	public List getPirateGoodsList() {
		return pirateGoodsList;
	}

	public void setPirateGoodsList(List pirateGoodsList) {
		this.pirateGoodsList = pirateGoodsList;
	}

	public List getSailGoodsList() {
		return sailGoodsList;
	}

	public void setSailGoodsList(List sailGoodsList) {
		this.sailGoodsList = sailGoodsList;
	}

	public List getMoneyGoodsList() {
		return moneyGoodsList;
	}

	public void setMoneyGoodsList(List moneyGoodsList) {
		this.moneyGoodsList = moneyGoodsList;
	}

	public List getMagicGoodsList() {
		return magicGoodsList;
	}

	public void setMagicGoodsList(List magicGoodsList) {
		this.magicGoodsList = magicGoodsList;
	}

	public List getPurchasedGoodList() {
		return purchasedGoodList;
	}

	public void setPurchasedGoodList(List purchasedGoodList) {
		this.purchasedGoodList = purchasedGoodList;
	}

	public List getInformationMessages() {
		return informationMessages;
	}

	public void setInformationMessages(List informationMessages) {
		this.informationMessages = informationMessages;
	}

	/**
	 * True when the reply carries goods of any kind, which then replace the cached ones.
	 */
	public boolean hasUpdateGoods() {
		// Checks only the eight market goods lists; purchasedGoodList and informationMessages do
		// not count. A non-null but empty list still counts as an update. For example, a reply
		// holding a single "shipGoods" entry returns true, while a reply holding only
		// "purchasedGood" entries returns false.
		return shipGoodsList != null || armorGoodsList != null || cannonGoodsList != null
				|| cannonBallGoodsList != null || pirateGoodsList != null || sailGoodsList != null
				|| moneyGoodsList != null || magicGoodsList != null;
	}
}
