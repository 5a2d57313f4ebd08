/*
 * Serializer-tagged description of one drop: its DropType, a count, a model path and a name, and
 * for goods the GoodsType, an ID and a UniversalGood. Fields are filled through setters after the
 * empty constructor. addDropCount is the only method that changes a value relative to its old one.
 */
package com.talbevan.piratesfight.client.bean.game.statistic;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;

@Entity
public class Drop {

	@Member(id = 1, type = DropType.class)
	private DropType type;
	
	@Member(id = 2, type = int.class)
	private int dropCount;

	@Member(id = 3, type = String.class)
	private String dropModelPath;

	@Member(id = 4, type = String.class)
	private String dropName;
	
	@Member(id = 5, type = GoodsType.class)
	private GoodsType goodsType;
	
	/**
	 * A boxed Long, so a drop with no good can leave it null.
	 */
	@Member(id = 6, type = Long.class)
	private Long goodID;
	
	@Member(id = 7, type = UniversalGood.class)
	private UniversalGood universalGood;

	public Drop() {
	}

	public DropType getType() {
		return type;
	}

	public void setType(DropType type) {
		this.type = type;
	}

	public int getDropCount() {
		return dropCount;
	}

	public void setDropCount(int dropCount) {
		this.dropCount = dropCount;
	}
	
	public String getDropModelPath() {
		return dropModelPath;
	}

	public void setDropModelPath(String dropModelPath) {
		this.dropModelPath = dropModelPath;
	}

	public String getDropName() {
		return dropName;
	}

	public void setDropName(String dropName) {
		this.dropName = dropName;
	}
	
	public GoodsType getGoodsType(){
		return goodsType;
	}
	
	public void setGoodsType(GoodsType goodsType){
		this.goodsType = goodsType;
	}
	
	public Long getGoodID(){
		return goodID;
	}
	
	public void setGoodID(Long goodID){
		this.goodID = goodID; 
	}
	
	public UniversalGood getUniversalGood(){
		return universalGood;
	}
	
	public void setUniversalGood(UniversalGood universalGood){
		this.universalGood = universalGood; 
	}

	/**
	 * Adds count to the running total. A negative count lowers it, and int overflow wraps around.
	 */
	public void addDropCount(int count) {
		dropCount += count;
	}

}
