/*
 * Holds one ability's settings together with a live charge count and a cooldown clock; its
 * numbered members carry @Member ids 1 to 18, while lastTimeUsed has no annotation. Charges and
 * cooldown work as a pair: decCount and tryDecCount spend a charge only when isRecharged reports
 * that rechargeTime has passed, and each spend restarts the cooldown through startRecharge. The
 * cooldown is measured with SystemClock.elapsedRealtime, so rechargeTime is compared against
 * milliseconds since boot. The shell, spread and sight values and the optional CannonInfo are
 * stored and returned without checks.
 */
package com.talbevan.piratesfight.client.bean.game;

import android.os.SystemClock;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.piratesfight.client.bean.BallType;
import com.talbevan.piratesfight.client.bean.tabs.market.AbilityType;

@Entity
public class AbilityInfo {

    @Member(id = 1, type = int.class)
    private int subType;

    @Member(id = 2, type = String.class)
    private String picture;

    @Member(id = 3, type = int.class)
    private int count;

    @Member(id = 4, type = boolean.class)
    private boolean needTarget;

    @Member(id = 5, type = String.class)
    private String title;

    @Member(id = 6, type = AbilityType.class)
    private AbilityType abilityType;

    @Member(id = 7, type = int.class)
    private int rechargeTime;

    @Member(id = 8, type = int.class)
    private int range;

    @Member(id = 9, type = BallType.class)
    private BallType ballType;

    @Member(id = 10, type = int.class)
    private int ballRadius;

    /**
     * The five Float members from here on have no private modifier, so other classes in this
     * package can read and write them directly, and each of them can be null.
     */
    @Member(id = 11, type = Float.class)
    Float shellVelocity;

    @Member(id = 12, type = Float.class)
    Float minSpreadRadius;

    @Member(id = 13, type = Float.class)
    Float maxSpreadRadius;

    @Member(id = 14, type = Float.class)
    Float sightSpeed;

    @Member(id = 15, type = Float.class)
    Float sightReductionSpeed;

    /**
     * abilityInfoId and volleyId are boxed and start out null; volleyId has to be set before
     * incAndGetVolleyId is called.
     */
    @Member(id = 16, type = Integer.class)
    private Integer abilityInfoId;

    @Member(id = 17, type = Integer.class)
    private Integer volleyId;

    @Member(id = 18, type = CannonInfo.class)
    private CannonInfo cannonInfo;

    public int getRechargeTime() {
        return rechargeTime;
    }

    public void setRechargeTime(int rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    /**
     * Spends a charge only once the cooldown has passed: it restarts the cooldown and returns
     * count as it was before the decrement, so a count of 3 returns 3 and leaves 2. While
     * recharging it returns count unchanged, so the result alone does not show whether a charge
     * was used. Unlike tryDecCount, it does not check count before decrementing.
     */
    public int decCount() {
        if(isRecharged()) {
            startRecharge();
            return count--;
        }
        return count;
    }

    /**
     * Returns false while recharging or when count is 0 or less, and restarts the cooldown only
     * when a charge is actually taken. The recharge check comes first, so a call made during the
     * cooldown never touches count.
     */
    public boolean tryDecCount() {
        if(!isRecharged()) {
            return false;
        }
        if(count > 0) {
            startRecharge();
            count--;
            return true;
        }
        return false;
    }

    /**
     * Uptime in milliseconds of the last use. Because it starts at 0, the first isRecharged check
     * passes once the device has been up for at least rechargeTime milliseconds.
     */
    private long lastTimeUsed = 0;

    /**
     * Public, so calling it directly restarts the cooldown without spending a charge.
     */
    public void startRecharge() {
        lastTimeUsed = SystemClock.elapsedRealtime();
    }

    /**
     * Example: with rechargeTime 5000 and lastTimeUsed 10000, a clock of 14999 gives a difference
     * of 4999 and false, and 15000 gives true. A rechargeTime of 0 or less makes this true
     * whenever the clock is at or past lastTimeUsed.
     */
    public boolean isRecharged() {
        return SystemClock.elapsedRealtime() - lastTimeUsed >= rechargeTime;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isNeedTarget() {
        return needTarget;
    }

    public void setNeedTarget(boolean needTarget) {
        this.needTarget = needTarget;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the abilityType
     */
    public AbilityType getAbilityType() {
        return abilityType;
    }

    /**
     * @param abilityType the abilityType to set
     */
    public void setAbilityType(AbilityType abilityType) {
        this.abilityType = abilityType;
    }

    /**
     * @return the range
     */
    public int getRange() {
        return range;
    }

    /**
     * @param range the range to set
     */
    public void setRange(int range) {
        this.range = range;
    }

    /**
     * @return the lastTimeUsed
     */
    public long getLastTimeUsed() {
        return lastTimeUsed;
    }

    /**
     * @param lastTimeUsed the lastTimeUsed to set
     */
    public void setLastTimeUsed(long lastTimeUsed) {
        // The value should come from SystemClock.elapsedRealtime, because isRecharged subtracts it
        // from that clock; a value from a different clock would shift the cooldown.
        this.lastTimeUsed = lastTimeUsed;
    }

    /**
     * @return the ballType
     */
    public BallType getBallType() {
        return ballType;
    }

    /**
     * @param ballType the ballType to set
     */
    public void setBallType(BallType ballType) {
        this.ballType = ballType;
    }

    /**
     * @return the ballRadius
     */
    public int getBallRadius() {
        return ballRadius;
    }

    /**
     * @param ballRadius the ballRadius to set
     */
    public void setBallRadius(int ballRadius) {
        this.ballRadius = ballRadius;
    }

    /**
     * @return the shellVelocity
     */
    public Float getShellVelocity() {
        return shellVelocity;
    }

    /**
     * @param shellVelocity the shellVelocity to set
     */
    public void setShellVelocity(Float shellVelocity) {
        this.shellVelocity = shellVelocity;
    }

    /**
     * @return the minSpreadRadius
     */
    public Float getMinSpreadRadius() {
        return minSpreadRadius;
    }

    /**
     * @param minSpreadRadius the minSpreadRadius to set
     */
    public void setMinSpreadRadius(Float minSpreadRadius) {
        this.minSpreadRadius = minSpreadRadius;
    }

    /**
     * @return the maxSpreadRadius
     */
    public Float getMaxSpreadRadius() {
        return maxSpreadRadius;
    }

    /**
     * @param maxSpreadRadius the maxSpreadRadius to set
     */
    public void setMaxSpreadRadius(Float maxSpreadRadius) {
        this.maxSpreadRadius = maxSpreadRadius;
    }

    /**
     * @return the sightSpeed
     */
    public Float getSightSpeed() {
        return sightSpeed;
    }

    /**
     * @param sightSpeed the sightSpeed to set
     */
    public void setSightSpeed(Float sightSpeed) {
        this.sightSpeed = sightSpeed;
    }

    /**
     * @return the sightReductionSpeed
     */
    public Float getSightReductionSpeed() {
        return sightReductionSpeed;
    }

    /**
     * @param sightReductionSpeed the sightReductionSpeed to set
     */
    public void setSightReductionSpeed(Float sightReductionSpeed) {
        this.sightReductionSpeed = sightReductionSpeed;
    }

    public Integer getAbilityInfoId() {
        return abilityInfoId;
    }

    public void setAbilityInfoId(Integer abilityInfoId) {
        this.abilityInfoId = abilityInfoId;
    }

    public Integer getVolleyId() {
        return volleyId;
    }

    /**
     * Unboxes volleyId, adds one, stores the boxed result and returns it, so 4 becomes 5 and 5 is
     * returned; a null volleyId throws NullPointerException.
     */
    public int incAndGetVolleyId() {
        return ++volleyId;
    }

    public void setVolleyId(Integer volleyId) {
        this.volleyId = volleyId;
    }

    public CannonInfo getCannonInfo() {
        return cannonInfo;
    }

    public void setCannonInfo(CannonInfo cannonInfo) {
        this.cannonInfo = cannonInfo;
    }

}
