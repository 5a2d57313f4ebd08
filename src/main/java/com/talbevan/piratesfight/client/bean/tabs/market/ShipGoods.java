/*
 * Describes a ship sold in the market, mapped by Simple XML to a shipGoods element. Its attributes
 * hold the ship's level, limits, type, model path and flag, and its optional child elements hold
 * the fitted bow, board and fodder cannons, a sail and an armor. Required attributes must be
 * present for reading to succeed, while optional attributes and child elements may be absent and
 * then stay 0 or null. getCannonWithMaxDamage reads the three cannon slots and picks the one whose
 * damage times count is highest.
 */
package com.talbevan.piratesfight.client.bean.tabs.market;

import com.talbevan.piratesfight.client.currency.FightMode;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "shipGoods")
public class ShipGoods extends Goods {

    /**
     * Each cannon slot is optional and maps to its own child element name, so any of the three may
     * be null after reading and callers must check before use.
     */
    @Element(name = "shipCannonBowGoods", required = false, type = CannonGoods.class)
    private CannonGoods cannonBowGoods;

    @Element(name = "shipCannonBoardGoods", required = false, type = CannonGoods.class)
    private CannonGoods cannonBoardGoods;

    @Element(name = "shipCannonFodderGoods", required = false, type = CannonGoods.class)
    private CannonGoods cannonFodderGoods;

    @Element(name = "shipSailGoods", required = false, type = SailGoods.class)
    private SailGoods sailGoods;

    @Element(name = "shipArmorGoods", required = false, type = ArmorGoods.class)
    private ArmorGoods armorGoods;

    /**
     * Required attributes: Simple XML rejects a shipGoods element that lacks any of these, from
     * level through flag.
     */
    @Attribute(name = "level", required = true)
    private int level;

    @Attribute(name = "maxCannonBoard", required = true)
    private int maxCannonBoard;

    @Attribute(name = "maxCannonBow", required = true)
    private int maxCannonBow;

    @Attribute(name = "maxCannonFodder", required = true)
    private int maxCannonFodder;

    @Attribute(name = "maxSpeed", required = true)
    private int maxSpeed;

    @Attribute(name = "maxSails", required = true)
    private int maxSails;

    @Attribute(name = "maxHealth", required = true)
    private int maxHealth;

    @Attribute(name = "shipType", required = true)
    private FightMode shipType;

    @Attribute(name = "pathModel", required = true)
    private String pathModel;

    @Attribute(name = "flag", required = true)
    private String flag;

    /**
     * Optional ints stay 0 when the attribute is missing, so 0 cannot be told apart from an absent
     * value.
     */
    @Attribute(name = "flexibility", required = false)
    private int flexibility;

    @Attribute(name = "boardingHit", required = false)
    private int boardingHit;

    /**
     * Raw List of MagicToShip entries; it stays null, not empty, when listMagicToShip is absent.
     */
    @ElementList(name = "listMagicToShip", required = false, type = MagicToShip.class)
    private List magicToShipList;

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

    public ArmorGoods getArmorGoods() {
        return armorGoods;
    }

    public void setArmorGoods(ArmorGoods armorGoods) {
        this.armorGoods = armorGoods;
    }

    public int getMaxCannonBoard() {
        return maxCannonBoard;
    }

    public void setMaxCannonBoard(int maxCannonBoard) {
        this.maxCannonBoard = maxCannonBoard;
    }

    public int getMaxCannonBow() {
        return maxCannonBow;
    }

    public void setMaxCannonBow(int maxCannonBow) {
        this.maxCannonBow = maxCannonBow;
    }

    public int getMaxCannonFodder() {
        return maxCannonFodder;
    }

    public void setMaxCannonFodder(int maxCannonFodder) {
        this.maxCannonFodder = maxCannonFodder;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public int getMaxSails() {
        return maxSails;
    }

    public void setMaxSails(int maxSails) {
        this.maxSails = maxSails;
    }

    public int getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(int maxHealth) {
        this.maxHealth = maxHealth;
    }

    public FightMode getShipType() {
        return shipType;
    }

    public void setShipType(FightMode shipType) {
        this.shipType = shipType;
    }

    public String getPathModel() {
        return pathModel;
    }

    public void setPathModel(String pathModel) {
        this.pathModel = pathModel;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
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

    /**
     * Returns the cannon slot whose total damage, damage multiplied by count, is largest. For
     * example, board 10 x 4 = 40, bow 20 x 1 = 20 and fodder 5 x 10 = 50 returns the fodder slot.
     */
    public CannonGoods getCannonWithMaxDamage() {
        // An empty slot counts as a total of 0, so it can only be chosen when no other total is
        // higher.
        float bDamage = cannonBoardGoods != null ? cannonBoardGoods.getDamage() * cannonBoardGoods.getCount() : 0;
        float wDamage = cannonBowGoods != null ? cannonBowGoods.getDamage() * cannonBowGoods.getCount() : 0;
        float fDamage = cannonFodderGoods != null ? cannonFodderGoods.getDamage() * cannonFodderGoods.getCount() : 0;

        // Ties go to the earlier slot in board, bow, fodder order, so board 30 and bow 30 returns
        // board. When all three totals are 0, including when every slot is null, the board slot is
        // returned even if it is null, so the result can be null.
        if (bDamage >= wDamage && bDamage >= fDamage) {
            return cannonBoardGoods;
        } else if (wDamage >= bDamage && wDamage >= fDamage) {
            return cannonBowGoods;
        } else {
            return cannonFodderGoods;
        }
    }
}
