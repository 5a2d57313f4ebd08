/*
 * Maps one ship to and from XML with Simple XML annotations. Scalar stats and equipment names are
 * attributes; model names, ship magic and the bought armor, cannon and sail goods are nested
 * elements. Two derived reads combine the three cannon slots: one picks the slot with the largest
 * total damage, the other the longest charge time. The fields isChecked and transShipExperience
 * carry no annotation, so the XML mapping leaves them out and they hold only client-side state.
 * ShipListResponse wraps a sequence of these objects.
 */
package com.talbevan.piratesfight.client.bean.tabs.shipyard;

import com.talbevan.piratesfight.client.bean.tabs.market.ArmorGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicToShip;
import com.talbevan.piratesfight.client.bean.tabs.market.SailGoods;
import com.talbevan.piratesfight.client.currency.FightMode;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Attributes that omit required default to required in Simple XML. An incoming ship without id,
 * idGoods, clientId, level, levelPlayer, changeHealthDate or any of the three max cannon counts
 * therefore fails to parse.
 */
@Root(name = "ship")
public class Ship implements Serializable {
	
	@Attribute(name = "shipModel", required = true)
	private String shipModel;

	@Attribute(name = "shipName", required = false)
	private String shipName;

	@Attribute(name = "shipType", required = true)
	private FightMode shipType;

	/**
	 * Optional int attributes like this one stay at 0 when missing from the XML, so 0 can mean
	 * either unset or a real zero.
	 */
	@Attribute(name = "maxHealth", required = false)
	private int maxHealth;

	@Attribute(name = "maxSpeed", required=false)
	private int maxSpeed;

	@Attribute(name = "cannonBow", required=false)
	private String cannonBow;

	@Attribute(name = "cannonBoard", required=false)
	private String cannonBoard;

	@Attribute(name = "armor", required=false)
	private String armor;
	
	@Attribute(name = "sails", required=false)
	private String sails;
	
	@Attribute(name = "currentHealth", required=false)
	private int currentHealth;

	@Attribute(name = "maxCannonBoard")
	private int maxCannonBoard;

	@Attribute(name = "maxCannonBow")
	private int maxCannonBow;

	@Attribute(name = "isDefaultShip", required=false)
	private boolean isDefaultShip;

	@Attribute(name = "id")
	private long id;

	@Attribute(name = "idGoods")
	private long idGoods;

	@Attribute(name = "clientId")
	private long clientId;

	@Attribute(name = "level")
	private int level;

	@Attribute(name = "levelPlayer")
	private long levelPlayer;

	@Attribute(name = "cannonFodder", required=false)
	private String cannonFodder;

	@Attribute(name = "maxCannonFodder")
	private int maxCannonFodder;

	@Attribute(name = "priceRepair", required=false)
	private int priceRepair;

	@Attribute(name = "changeHealthDate")
	private long changeHealthDate;
	
	@Attribute(name = "boardingHit", required=false)
	private int boardingHit;

	/**
	 * Read from an "ms" element holding one "m" entry per model name; if the element is absent the
	 * list stays null.
	 */
	@ElementList(name = "ms", required = false, type = String.class, entry = "m")
	private List models;

	/**
	 * Each child is read as a MagicToShip; a missing wrapper element leaves the list null.
	 */
	@ElementList(name = "listMagicToShip", required = false, type = MagicToShip.class)
	private List magicToShipList;

	/**
	 * The goods elements hold full item objects, while the armor, cannon and sails attributes hold
	 * plain strings. Each setter changes only its own field, so keeping the string and the goods
	 * matched is up to callers.
	 */
	@Element(name = "myArmorGoods", required = false, type = ArmorGoods.class)
	private ArmorGoods armorGoods;
	
	/**
	 * Board, fodder and bow cannon goods share the CannonGoods type and are told apart only by
	 * element name. getCannonWithMaxDamage and getMaxChargeTime read them as the three slots.
	 */
	@Element(name = "myCannonBoardGoods", required = false, type = CannonGoods.class)
	private CannonGoods cannonBoardGoods;
	
	@Element(name = "myCannonFodderGoods", required = false, type = CannonGoods.class)
	private CannonGoods cannonFodderGoods;
	
	@Element(name = "myCannonBowGoods", required = false, type = CannonGoods.class)
	private CannonGoods cannonBowGoods;
	
	@Element(name = "mySailGoods", required = false, type = SailGoods.class)
	private SailGoods sailGoods;
	
	@Attribute(name = "flag", required = false)
	private String flag;
	
	@Attribute(name = "flexibility", required=false)
	private int flexibility;
	
	/**
	 * Declared as Integer rather than int, so it stays null when the attribute is missing, and
	 * callers that unbox it must check for that.
	 */
	@Attribute(name = "shipExperience", required=false)
	private Integer shipExperience;

	/**
	 * A missing attribute leaves this false.
	 */
	@Attribute(name = "firstWin", required = false)
	private boolean firstWin;

	/**
	 * Starts true for every new instance and is never read from XML, so parsing does not change
	 * it.
	 */
	private boolean isChecked = true;

	/**
	 * Not mapped to XML; only setTransShipExperience writes it, and that setter keeps it at zero
	 * or above.
	 */
	private int transShipExperience;

	public int getPriceRepair() {
		return this.priceRepair;
	}

	public void setPriceRepair(int priceRepair) {
		this.priceRepair = priceRepair;
	}

	public long getLevelPlayer() {
		return this.levelPlayer;
	}

	public void setLevelPlayer(long levelPlayer) {
		this.levelPlayer = levelPlayer;
	}

	public String getArmor() {
		return this.armor;
	}

	public void setArmor(String armor) {
		this.armor = armor;
	}

	public String getCannonBoard() {
		return this.cannonBoard;
	}

	public void setCannonBoard(String cannonBoard) {
		this.cannonBoard = cannonBoard;
	}

	public String getCannonBow() {
		return this.cannonBow;
	}

	public void setCannonBow(String cannonBow) {
		this.cannonBow = cannonBow;
	}

	public String getCannonFodder() {
		return this.cannonFodder;
	}

	public void setCannonFodder(String cannonFodder) {
		this.cannonFodder = cannonFodder;
	}

	public long getChangeHealthDate() {
		return this.changeHealthDate;
	}

	public void setChangeHealthDate(long changeHealthDate) {
		this.changeHealthDate = changeHealthDate;
	}

	public long getClientId() {
		return this.clientId;
	}

	public void setClientId(long clientId) {
		this.clientId = clientId;
	}

	public int getCurrentHealth() {
		return this.currentHealth;
	}

	public void setCurrentHealth(int currentHealth) {
		this.currentHealth = currentHealth;
	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getIdGoods() {
		return this.idGoods;
	}

	public void setIdGoods(long idGoods) {
		this.idGoods = idGoods;
	}

	public boolean isDefaultShip() {
		return this.isDefaultShip;
	}

	public void setDefaultShip(boolean isDefaultShip) {
		this.isDefaultShip = isDefaultShip;
	}

	public int getLevel() {
		return this.level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getMaxCannonBoard() {
		return this.maxCannonBoard;
	}

	public void setMaxCannonBoard(int maxCannonBoard) {
		this.maxCannonBoard = maxCannonBoard;
	}

	public int getMaxCannonBow() {
		return this.maxCannonBow;
	}

	public void setMaxCannonBow(int maxCannonBow) {
		this.maxCannonBow = maxCannonBow;
	}

	public int getMaxCannonFodder() {
		return this.maxCannonFodder;
	}

	public void setMaxCannonFodder(int maxCannonFodder) {
		this.maxCannonFodder = maxCannonFodder;
	}

	public int getMaxHealth() {
		return this.maxHealth;
	}

	public void setMaxHealth(int maxHealth) {
		this.maxHealth = maxHealth;
	}

	public int getMaxSpeed() {
		return this.maxSpeed;
	}

	public void setMaxSpeed(int maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public List getModels() {
		return this.models;
	}

	public void setModels(List models) {
		this.models = models;
	}

	public String getSails() {
		return this.sails;
	}

	public void setSails(String sails) {
		this.sails = sails;
	}

	public String getShipModel() {
		return this.shipModel;
	}

	public void setShipModel(String shipModel) {
		this.shipModel = shipModel;
	}

	public String getShipName() {
		return this.shipName;
	}

	public void setShipName(String shipName) {
		this.shipName = shipName;
	}

	public FightMode getShipType() {
		return this.shipType;
	}

	public void setShipType(FightMode shipType) {
		this.shipType = shipType;
	}

	/**
	 * Scores each cannon slot as damage times count, with an empty slot scoring 0, and returns the
	 * goods of the highest scorer. Ties go to board first, then bow, then fodder. Example: board
	 * 10 x 4 = 40, bow 20 x 2 = 40, fodder 5 x 10 = 50 returns the fodder goods; with fodder 5 x 8
	 * = 40 the board goods win the three-way tie. When every slot scores 0, including when all are
	 * empty, the board slot is returned and may be null.
	 */
	public CannonGoods getCannonWithMaxDamage(){
		float damageBoard = 0, damageBow = 0, damageFodder = 0;
		if(cannonBoardGoods != null){
			damageBoard = cannonBoardGoods.getDamage() * cannonBoardGoods.getCount();
		}
		if(cannonBowGoods != null){
			damageBow = cannonBowGoods.getDamage() * cannonBowGoods.getCount();
		}
		if(cannonFodderGoods != null){
			damageFodder = cannonFodderGoods.getDamage() * cannonFodderGoods.getCount();
		}
		// Board must equal or beat both others, and bow is tested only if board fails. Fodder is
		// therefore returned only when it is strictly larger than both.
		return damageBoard >= damageBow && damageBoard >= damageFodder ? cannonBoardGoods :
			(damageBow >= damageBoard && damageBow >= damageFodder ? cannonBowGoods : cannonFodderGoods);
	}
	
	/**
	 * Returns the longest charge time among the three cannon slots, counting an empty slot as 0,
	 * so a ship with no cannon goods gets 0. Example: board 3, bow 5, fodder absent gives 5.
	 */
	public int getMaxChargeTime(){
		int boardChargeTime = 0, bowChargeTime = 0, fodderChargeTime = 0;
		if(cannonBoardGoods != null){
			boardChargeTime = cannonBoardGoods.getChargeTime();
		}
		if(cannonBowGoods != null){
			bowChargeTime = cannonBowGoods.getChargeTime();
		}
		if(cannonFodderGoods != null){
			fodderChargeTime = cannonFodderGoods.getChargeTime();
		}
		// Uses the same ordering as getCannonWithMaxDamage, but ties do not matter here because
		// the value, not the slot, is returned.
		return boardChargeTime >= bowChargeTime && boardChargeTime >= fodderChargeTime ? boardChargeTime :
			(bowChargeTime >= boardChargeTime && bowChargeTime >= fodderChargeTime ? bowChargeTime : fodderChargeTime);
	}

	public ArmorGoods getArmorGoods() {
		return armorGoods;
	}

	public void setArmorGoods(ArmorGoods armorGoods) {
		this.armorGoods = armorGoods;
	}

	public CannonGoods getCannonBoardGoods() {
		return cannonBoardGoods;
	}

	public void setCannonBoardGoods(CannonGoods cannonBoardGoods) {
		this.cannonBoardGoods = cannonBoardGoods;
	}

	public CannonGoods getCannonBowGoods() {
		return cannonBowGoods;
	}

	public void setCannonBowGoods(CannonGoods cannonBowGoods) {
		this.cannonBowGoods = cannonBowGoods;
	}

	public CannonGoods getCannonFodderGoods() {
		return cannonFodderGoods;
	}

	public void setCannonFodderGoods(CannonGoods cannonFodderGoods) {
		this.cannonFodderGoods = cannonFodderGoods;
	}

	public SailGoods getSailGoods() {
		return sailGoods;
	}

	public void setSailGoods(SailGoods sailGoods) {
		this.sailGoods = sailGoods;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public int getFlexibility() {
		return flexibility;
	}

	public void setFlexibility(int flexibility) {
		this.flexibility = flexibility;
	}

	public int getBoardingHit() {
		return boardingHit;
	}

	public void setBoardingHit(int boardingHit) {
		this.boardingHit = boardingHit;
	}

	public List getMagicToShipList() {
		return magicToShipList;
	}

	public void setMagicToShipList(List magicToShipList) {
		this.magicToShipList = magicToShipList;
	}

	public Integer getShipExperience() {
		return shipExperience;
	}

	public void setShipExperience(Integer shipExperience) {
		this.shipExperience = shipExperience;
	}

	public boolean isFirstWin() {
		return firstWin;
	}

	public void setFirstWin(boolean firstWin) {
		this.firstWin = firstWin;
	}
	
	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public int getTransShipExperience() {
		return transShipExperience;
	}

	/**
	 * Clamps negative input to 0: setTransShipExperience(-5) stores 0, while 12 is stored as
	 * given.
	 */
	public void setTransShipExperience(int experience) {
		transShipExperience = experience < 0 ? 0 : experience;
	}
}
