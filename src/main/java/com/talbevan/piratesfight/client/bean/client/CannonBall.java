/*
 * Maps one owned cannon ball to the attributes of a "cannonball" element, with a getter and setter
 * for each field. The class implements Serializable without declaring a serialVersionUID, so the
 * JVM derives one from the class shape; adding, removing or retyping a field changes that value.
 */
package com.talbevan.piratesfight.client.bean.client;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A cannon ball the player owns, listed in ClientData. The attribute names are the ones
 * GameDataXmlHandler.readCannonBall reads.
 */
@Root(name = "cannonball")
public class CannonBall implements Serializable {

	/**
	 * Every attribute here is optional: an absent numeric one reads as 0, and an absent string
	 * reads as null.
	 */
	@Attribute(name = "id", required = false)
	private long id;

	/**
	 * levelPlayer is an int; because it is primitive, it is written even when left at 0.
	 */
	@Attribute(name = "level_player", required = false)
	private int levelPlayer;

	@Attribute(name = "title", required = false)
	private String title;

	@Attribute(name = "description", required = false)
	private String description;

	/**
	 * pictureId is a String, so any identifier text passes through unchanged.
	 */
	@Attribute(name = "pictureId", required = false)
	private String pictureId;

	/**
	 * coinCost and euroCost are two separate int prices, and each is written even when it is 0.
	 */
	@Attribute(name = "coinCost", required = false)
	private int coinCost;

	@Attribute(name = "euroCost", required = false)
	private int euroCost;

	/**
	 * count is an int and reads as 0 when the attribute is absent.
	 */
	@Attribute(name = "count", required = false)
	private int count;

	@Attribute(name = "subType", required = false)
	private int subType;

	/**
	 * damageCoef and armorPiercing are floats that read as 0.0 when absent.
	 */
	@Attribute(name = "damageCoef", required = false)
	private float damageCoef;

	@Attribute(name = "armorPiercing", required = false)
	private float armorPiercing;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getLevelPlayer() {
		return levelPlayer;
	}

	public void setLevelPlayer(int levelPlayer) {
		this.levelPlayer = levelPlayer;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPictureId() {
		return pictureId;
	}

	public void setPictureId(String pictureId) {
		this.pictureId = pictureId;
	}

	public int getCoinCost() {
		return coinCost;
	}

	public void setCoinCost(int coinCost) {
		this.coinCost = coinCost;
	}

	public int getEuroCost() {
		return euroCost;
	}

	public void setEuroCost(int euroCost) {
		this.euroCost = euroCost;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getSubType() {
		return subType;
	}

	public void setSubType(int subType) {
		this.subType = subType;
	}

	public float getDamageCoef() {
		return damageCoef;
	}

	public void setDamageCoef(float damageCoef) {
		this.damageCoef = damageCoef;
	}

	public float getArmorPiercing() {
		return armorPiercing;
	}

	public void setArmorPiercing(float armorPiercing) {
		this.armorPiercing = armorPiercing;
	}
}
