/*
 * Maps a compact p element, with attributes l and n, to a ship level and a number;
 * AutoFightResponse reads a list of these, and toString prints both values as {lvl=…, n=…}.
 */
package com.talbevan.piratesfight.client.bean.game;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "p")
public class AutoFightPlayerInfo {

    @Attribute(name = "l")
    protected int shipLevel;

    @Attribute(name = "n")
    protected int number;

    public int getShipLevel() {
        return shipLevel;
    }

    public void setShipLevel(int shipLevel) {
        this.shipLevel = shipLevel;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return "{lvl=" + shipLevel + ", n=" + number + "}";
    }
}
