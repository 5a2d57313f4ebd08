/*
 * Maps the afr XML element to plain fields through Simple XML. Only id, l, m and h are required
 * attributes, so those four must be present when reading; every other attribute and all three
 * lists are optional and stay null when absent, which is why the flags and maxWaitingTime are
 * object types. commands1 and commands2 both hold AutoFightCommand entries named command, and
 * quests holds AutoFightQuest entries named quest. Callers reach every value through a plain
 * getter and setter pair, and toString prints each field.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.talbevan.piratesfight.client.bean.AutoFightResponseStatus;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "afr")
public class AutoFightResponse {

    /**
     * Required and primitive, so a missing id attribute fails the read rather than defaulting to
     * 0.
     */
    @Attribute(name = "id", required = true)
    protected long baseLocationID;

    @Attribute(name = "st", required = false)
    protected AutoFightResponseStatus status;

    @Attribute(name = "s", required = false)
    protected GameSide gameSide;

    /**
     * The three counts l, m and h are required ints, so, like id, none of them can be missing when
     * XML is read.
     */
    @Attribute(name = "l", required = true)
    protected int lightNumber;

    @Attribute(name = "m", required = true)
    protected int middleNumber;

    @Attribute(name = "h", required = true)
    protected int hardNumber;

    /**
     * x and t are boxed Booleans: null means the attribute was absent, and unboxing that null
     * throws NullPointerException.
     */
    @Attribute(name = "x", required = false)
    protected Boolean stopWaiting;

    @Attribute(name = "t", required = false)
    protected Boolean timeout;

    @Attribute(name = "host", required = false)
    protected String host;

    /**
     * Boxed for the same reason; it is null when mwt is missing.
     */
    @Attribute(name = "mwt", required = false)
    protected Long maxWaitingTime;

    /**
     * AutoFightPlayerInfo entries, each written as a "p" element inside "ps".
     */
    @ElementList(name = "ps", entry = "p", type = AutoFightPlayerInfo.class, required = false)
    protected List<AutoFightPlayerInfo> autoFightPlayerInfos;

    @Attribute(name = "mapTitle", required = false)
    protected String mapTitle;

    @Attribute(name = "mapDesc", required = false)
    protected String mapDesc;

    /**
     * A raw List whose element type is given only in the annotation: Simple XML builds
     * AutoFightCommand entries, but the compiler sees Object elements, so the getter returns an
     * unchecked list.
     */
    @ElementList(name = "commands1", entry = "command", type = AutoFightCommand.class, required = false)
    protected List commands1;

    /**
     * Same element type and entry name as commands1, held under a separate commands2 wrapper
     * element.
     */
    @ElementList(name = "commands2", entry = "command", type = AutoFightCommand.class, required = false)
    protected List commands2;

    /**
     * Private, unlike the other fields, and also a raw list; its entries are AutoFightQuest
     * objects built from quest elements.
     */
    @ElementList(name = "quests", entry = "quest", type = AutoFightQuest.class, required = false)
    private List quests;

    public long getBaseLocationID() {
        return baseLocationID;
    }

    public void setBaseLocationID(long baseLocationID) {
        this.baseLocationID = baseLocationID;
    }

    public GameSide getGameSide() {
        return gameSide;
    }

    public void setGameSide(GameSide gameSide) {
        this.gameSide = gameSide;
    }

    public int getLightNumber() {
        return lightNumber;
    }

    public void setLightNumber(int lightNumber) {
        this.lightNumber = lightNumber;
    }

    public int getMiddleNumber() {
        return middleNumber;
    }

    public void setMiddleNumber(int middleNumber) {
        this.middleNumber = middleNumber;
    }

    public int getHardNumber() {
        return hardNumber;
    }

    public void setHardNumber(int hardNumber) {
        this.hardNumber = hardNumber;
    }

    public List<AutoFightPlayerInfo> getAutoFightPlayerInfos() {
        return autoFightPlayerInfos;
    }

    public void setAutoFightPlayerInfos(List<AutoFightPlayerInfo> autoFightPlayerInfos) {
        this.autoFightPlayerInfos = autoFightPlayerInfos;
    }

    public Boolean getStopWaiting() {
        return stopWaiting;
    }

    public void setStopWaiting(Boolean stopWaiting) {
        this.stopWaiting = stopWaiting;
    }

    public Boolean getTimeout() {
        return timeout;
    }

    public void setTimeout(Boolean timeout) {
        this.timeout = timeout;
    }

    public Long getMaxWaitingTime() {
        return maxWaitingTime;
    }

    public void setMaxWaitingTime(Long maxWaitingTime) {
        this.maxWaitingTime = maxWaitingTime;
    }

    public List getCommands1() {
        return commands1;
    }

    public void setCommands1(List commands1) {
        this.commands1 = commands1;
    }

    public List getCommands2() {
        return commands2;
    }

    public void setCommands2(List commands2) {
        this.commands2 = commands2;
    }

    public String getMapTitle() {
        return mapTitle;
    }

    public void setMapTitle(String mapTitle) {
        this.mapTitle = mapTitle;
    }

    public String getMapDesc() {
        return mapDesc;
    }

    public void setMapDesc(String mapDesc) {
        this.mapDesc = mapDesc;
    }

    public List getQuests() {
        return quests;
    }

    public void setQuests(List quests) {
        this.quests = quests;
    }

    public AutoFightResponseStatus getStatus() {
        return status;
    }

    public void setStatus(AutoFightResponseStatus status) {
        this.status = status;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Prints every field, including the nested lists through their own toString; a field added to
     * the class has to be added here to appear in the output.
     */
    @Override
    public String toString() {
        return "AutoFightResponse{" +
                "baseLocationID=" + baseLocationID +
                ", status=" + status +
                ", gameSide=" + gameSide +
                ", lightNumber=" + lightNumber +
                ", middleNumber=" + middleNumber +
                ", hardNumber=" + hardNumber +
                ", stopWaiting=" + stopWaiting +
                ", timeout=" + timeout +
                ", maxWaitingTime=" + maxWaitingTime +
                ", autoFightPlayerInfos=" + autoFightPlayerInfos +
                ", mapTitle='" + mapTitle + '\'' +
                ", mapDesc='" + mapDesc + '\'' +
                ", commands1=" + commands1 +
                ", commands2=" + commands2 +
                ", quests=" + quests +
                ", host='" + host + '\'' +
                '}';
    }
}
