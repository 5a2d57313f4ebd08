package com.talbevan.piratesfight.client.bean.tabs.market;

public enum AbilityType {
    TARGET,      //точечно
    TERRITORY,   //территория
    SELF,        //self
    SELF_GROUP,    //на свою эскадру
    BOMB,           //бомба
    GRENADE,        //граната
    ARTILLERY,      //артилерия
    SELF_TARGET;   //точечно на своей эскадре

    /**
     * Maps by ordinal, so reordering the constants changes meaning; an out-of-range index throws.
     */
    public static AbilityType valueOf(int index){return values()[index];}
}
