/*
 * Describes one object in the game world as a serializable entity with 39 members, ids 1 to 39.
 * They cover route state, speed, position, rotation, models, combat values, flags, target
 * dimensions, camera heights and hit units. Apart from id and elapsedTime, every member is an
 * object reference or a list, so each can be null. The accessors store and return values with no
 * checks or copies. toString is the only method with logic: it writes a multi-line dump that skips
 * most null members.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

import java.util.List;

@Entity
public class GameMovingObject {
    protected static final byte MAX_ID = 64;
    /**
     * Route state is held as the route, a segment number and a float time; only elapsedTime is
     * primitive, so it reads 0.0 when unset, while currentSegment stays null.
     */
    @Member(id = 1, type = RouteSerial.class)
    private RouteSerial route;
    @Member(id = 2, type = Integer.class)
    private Integer currentSegment;
    @Member(id = 3, type = float.class)
    private float elapsedTime;
    /**
     * A primitive long, so an unset id reads as 0; toString always prints it.
     */
    @Member(id = 4, type = long.class)
    private long id;
    /**
     * The raw List fields name their element type in the annotation: CannonInfo here,
     * CannonBallInfo for cannonBallInfos, String for models and critIcons, and HitUnitResponse for
     * hitUnits.
     */
    @Member(id = 5, type = CannonInfo.class)
    private List cannons;
    @Member(id = 6, type = CannonBallInfo.class)
    private List cannonBallInfos;
    @Member(id = 7, type = Float.class)
    private Float speed;
    /**
     * Position and rotation are held as Integer, with member ids in the order X, Z, Y for position
     * (8, 9, 10) but X, Y, Z for rotation (11, 12, 13); each one can be null separately.
     */
    @Member(id = 8, type = Integer.class)
    private Integer posX;
    @Member(id = 9, type = Integer.class)
    private Integer posZ;
    @Member(id = 10, type = Integer.class)
    private Integer posY;
    @Member(id = 11, type = Integer.class)
    private Integer rotationX;
    @Member(id = 12, type = Integer.class)
    private Integer rotationY;
    @Member(id = 13, type = Integer.class)
    private Integer rotationZ;
    /**
     * models and critIcons are both lists of String, but only models appears in toString.
     */
    @Member(id = 14, type = String.class)
    private List models;
    @Member(id = 15, type = Boolean.class)
    private Boolean remove;
    @Member(id = 16, type = String.class)
    private String name;
    /**
     * Health values are held as Integer; nothing here ties health to maxHealth, so any pair,
     * including null, is stored as given.
     */
    @Member(id = 17, type = Integer.class)
    private Integer health;
    @Member(id = 18, type = Integer.class)
    private Integer maxHealth;
    @Member(id = 19, type = Integer.class)
    private Integer damage;
    @Member(id = 20, type = Integer.class)
    private Integer range;
    /**
     * The Boolean flags hold three states, true, false and null, so callers must test for null
     * before unboxing into a boolean condition.
     */
    @Member(id = 21, type = Boolean.class)
    private Boolean shootAble;
    @Member(id = 22, type = Boolean.class)
    private Boolean boardingAble;
    @Member(id = 23, type = Boolean.class)
    private Boolean alive;
    @Member(id = 24, type = Integer.class)
    private Integer countBoardCannon;
    @Member(id = 25, type = Boolean.class)
    private Boolean fort;
    @Member(id = 26, type = Integer.class)
    private Integer radius;
    /**
     * This uses the same GameSide type that EnterGameRequest sends as its s attribute; here it is
     * member 27 and is left out of toString.
     */
    @Member(id = 27, type = GameSide.class)
    private GameSide gameSide;
    @Member(id = 28, type = Integer.class)
    private Integer timeOut;
    @Member(id = 29, type = Boolean.class)
    private Boolean createObject;
    /**
     * There are three Float target dimensions, width, length and height, whose ids 30, 31 and 33
     * are split by simplifiedModel at 32.
     */
    @Member(id = 30, type = Float.class)
    private Float targetWidth;
    @Member(id = 31, type = Float.class)
    private Float targetLength;
    @Member(id = 32, type = String.class)
    private String simplifiedModel;
    @Member(id = 33, type = Float.class)
    private Float targetHeight;
    @Member(id = 34, type = String.class)
    private List critIcons;
    @Member(id = 35, type = Integer.class)
    private Integer myHitsToOpponent;
    /**
     * The camera heights are the last members before hitUnits and, unlike the target dimensions,
     * toString prints them.
     */
    @Member(id = 36, type = Float.class)
    private Float cameraHeight;
    @Member(id = 37, type = Float.class)
    private Float cameraZoomHeight;
    @Member(id = 38, type = String.class)
    private String sightModel;
    /**
     * hitUnits is the last member, id 39, and the final optional line that toString writes.
     */
    @Member(id = 39, type = HitUnitResponse.class)
    private List hitUnits;

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, not a copy, so changes to it show up in this object; the
     * same holds for every List getter here.
     */
    public List getCannons() {
        return cannons;
    }

    public void setCannons(List cannons) {
        this.cannons = cannons;
    }

    public List getCannonBallInfos() {
        return cannonBallInfos;
    }

    public void setCannonBallInfos(final List cannonBallInfos) {
        this.cannonBallInfos = cannonBallInfos;
    }

    public Float getSpeed() {
        return speed;
    }

    public void setSpeed(Float speed) {
        this.speed = speed;
    }

    public Integer getPosX() {
        return posX;
    }

    public void setPosX(Integer posX) {
        this.posX = posX;
    }

    public Integer getPosZ() {
        return posZ;
    }

    public void setPosZ(Integer posZ) {
        this.posZ = posZ;
    }

    public Integer getPosY() {
        return posY;
    }

    public void setPosY(Integer posY) {
        this.posY = posY;
    }

    public Integer getRotationX() {
        return rotationX;
    }

    public void setRotationX(Integer rotationX) {
        this.rotationX = rotationX;
    }

    public Integer getRotationY() {
        return rotationY;
    }

    public void setRotationY(Integer rotationY) {
        this.rotationY = rotationY;
    }

    public Integer getRotationZ() {
        return rotationZ;
    }

    public void setRotationZ(Integer rotationZ) {
        this.rotationZ = rotationZ;
    }

    public List getModels() {
        return models;
    }

    public void setModels(List models) {
        this.models = models;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(final Boolean remove) {
        this.remove = remove;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getHealth() {
        return health;
    }

    public void setHealth(Integer health) {
        this.health = health;
    }

    public Integer getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(final Integer maxHealth) {
        this.maxHealth = maxHealth;
    }

    public Integer getDamage() {
        return damage;
    }

    public void setDamage(final Integer damage) {
        this.damage = damage;
    }

    public Integer getRange() {
        return range;
    }

    public void setRange(final Integer range) {
        this.range = range;
    }

    public Boolean getShootAble() {
        return shootAble;
    }

    public void setShootAble(final Boolean shootAble) {
        this.shootAble = shootAble;
    }

    public Boolean getBoardingAble() {
        return boardingAble;
    }

    public void setBoardingAble(final Boolean boardingAble) {
        this.boardingAble = boardingAble;
    }

    public Boolean getAlive() {
        return alive;
    }

    public void setAlive(final Boolean alive) {
        this.alive = alive;
    }

    public Integer getCountBoardCannon() {
        return countBoardCannon;
    }

    public void setCountBoardCannon(Integer countBoardCannon) {
        this.countBoardCannon = countBoardCannon;
    }

    public Boolean getFort() {
        return fort;
    }

    public void setFort(final Boolean fort) {
        this.fort = fort;
    }

    public void setRoute(RouteSerial route) {
        this.route = route;
    }

    public RouteSerial getRoute() {
        return route;
    }

    public Integer getCurrentSegment() {
        return currentSegment;
    }

    public void setCurrentSegment(final Integer currentSegment) {
        this.currentSegment = currentSegment;
    }

    public float getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(float elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public GameSide getGameSide() {
        return gameSide;
    }

    public void setGameSide(GameSide gameSide) {
        this.gameSide = gameSide;
    }

    public Integer getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(Integer timeOut) {
        this.timeOut = timeOut;
    }

    public Boolean getCreateObject() {
        return createObject;
    }

    public void setCreateObject(Boolean createObject) {
        this.createObject = createObject;
    }

    public Float getTargetWidth() {
        return targetWidth;
    }

    public void setTargetWidth(Float targetWidth) {
        this.targetWidth = targetWidth;
    }

    public Float getTargetLength() {
        return targetLength;
    }

    public void setTargetLength(Float targetLength) {
        this.targetLength = targetLength;
    }

    public String getSimplifiedModel() {
        return simplifiedModel;
    }

    public void setSimplifiedModel(String simplifiedModel) {
        this.simplifiedModel = simplifiedModel;
    }

    public Float getTargetHeight() {
        return targetHeight;
    }

    public void setTargetHeight(Float targetHeight) {
        this.targetHeight = targetHeight;
    }

    public List getCritIcons() {
        return critIcons;
    }

    public void setCritIcons(List critIcons) {
        this.critIcons = critIcons;
    }

    public Integer getMyHitsToOpponent() {
        return myHitsToOpponent;
    }

    public void setMyHitsToOpponent(Integer myHitsToOpponent) {
        this.myHitsToOpponent = myHitsToOpponent;
    }

    public Float getCameraHeight() {
        return cameraHeight;
    }

    public void setCameraHeight(Float cameraHeight) {
        this.cameraHeight = cameraHeight;
    }

    public Float getCameraZoomHeight() {
        return cameraZoomHeight;
    }

    public void setCameraZoomHeight(Float cameraZoomHeight) {
        this.cameraZoomHeight = cameraZoomHeight;
    }

    public String getSightModel() {
        return sightModel;
    }

    public void setSightModel(String sightModel) {
        this.sightModel = sightModel;
    }

    public List getHitUnits() {
        return hitUnits;
    }

    public void setHitUnits(List hitUnits) {
        this.hitUnits = hitUnits;
    }

    /**
     * Builds a newline-separated dump in which each label is prefixed by ~~. The header has no
     * newline after it, so id shares the first line. id, currentSegment and elapsedTime are always
     * written, with currentSegment shown as null when unset. For id 5 with nothing else set, the
     * result is ~~GameMovingObject{~~id=5, then the lines ~~currentSegment=null and
     * ~~elapsedTime=0.0, then ~~}.
     */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("~~GameMovingObject{");
        builder.append("~~id=").append(id).append('\n');
        // route is null-checked although the two lines after it are not, so a null route leaves no
        // line at all.
        if (route != null) {
            builder.append("~~route=").append(route).append('\n');
        }
        // Appending a null Integer writes the text null rather than throwing.
        builder.append("~~currentSegment=").append(currentSegment).append('\n');
        builder.append("~~elapsedTime=").append(elapsedTime).append('\n');

        if (cannons != null) {
            builder.append("~~cannons=").append(cannons).append('\n');
        }
        if (cannonBallInfos != null) {
            builder.append("~~cannonBallInfos=").append(cannonBallInfos).append('\n');
        }
        // From here on each member is guarded by a null check, so an unset member leaves no line
        // instead of printing null.
        if (speed != null) {
            builder.append("~~speed=").append(speed).append('\n');
        }
        // The position lines come out as posX, posZ, posY, which is the same order as their member
        // ids.
        if (posX != null) {
            builder.append("~~posX=").append(posX).append('\n');
        }
        if (posZ != null) {
            builder.append("~~posZ=").append(posZ).append('\n');
        }
        if (posY != null) {
            builder.append("~~posY=").append(posY).append('\n');
        }
        if (rotationX != null) {
            builder.append("~~rotationX=").append(rotationX).append('\n');
        }
        if (rotationY != null) {
            builder.append("~~rotationY=").append(rotationY).append('\n');
        }
        if (rotationZ != null) {
            builder.append("~~rotationZ=").append(rotationZ).append('\n');
        }
        if (models != null) {
            builder.append("~~models=").append(models).append('\n');
        }
        if (remove != null) {
            builder.append("~~remove=").append(remove).append('\n');
        }
        if (name != null) {
            builder.append("~~name='").append(name).append('\n');
        }
        if (health != null) {
            builder.append("~~health=").append(health).append('\n');
        }
        if (maxHealth != null) {
            builder.append("~~maxHealth=").append(maxHealth).append('\n');
        }
        if (damage != null) {
            builder.append("~~damage=").append(damage).append('\n');
        }
        if (range != null) {
            builder.append("~~range=").append(range).append('\n');
        }
        if (shootAble != null) {
            builder.append("~~shootAble=").append(shootAble).append('\n');
        }

        // boardingAble, radius, gameSide, timeOut, createObject, targetWidth, targetLength,
        // simplifiedModel, targetHeight, critIcons and myHitsToOpponent are never written here,
        // whatever their values.
        if (alive != null) {
            builder.append("~~alive=").append(alive).append('\n');
        }

        if (countBoardCannon != null) {
            builder.append("~~countBoardCannon=").append(countBoardCannon).append('\n');
        }

        if (fort != null) {
            builder.append("~~fort=").append(fort).append('\n');
        }
        if (cameraHeight != null) {
            builder.append("~~cameraHeight=").append(cameraHeight).append('\n');
        }
        if (cameraZoomHeight != null) {
            builder.append("~~cameraZoomHeight=").append(cameraZoomHeight).append('\n');
        }
        if (sightModel != null) {
            builder.append("~~sightModel=").append(sightModel).append('\n');
        }
        if (hitUnits != null) {
            builder.append("~~hitUnits=").append(hitUnits).append('\n');
        }
        // The closing ~~} lands on its own line because every entry before it, including the
        // always-written id, ends with a newline.
        builder.append("~~}");
        return builder.toString();
    }
}
