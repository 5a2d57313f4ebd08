/*
 * Carries the server's answer to a client data request: an optional client-data element with the
 * player's state, one optional list per kind of market goods, and a list of purchased goods. Each
 * list uses a wrapper element that holds entries with a fixed entry name. Any part missing from
 * the XML stays null, so a caller must null-check whichever lists it reads. Getters and setters
 * pass the stored references straight through.
 */
package com.talbevan.piratesfight.client.bean.client;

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

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="client-data-response")
public class ClientDataResponse {
    
    /**
     * Optional, so a response that carries only goods lists leaves this null.
     */
    @Element(name="client-data", required=false, type=ClientData.class)
    private ClientData clientData;
    
    /**
     * No name is given, so Simple takes the wrapper element name from the field,
     * purchasedGoodList, while each entry is a purchasedGood element.
     */
    @ElementList(entry="purchasedGood", required=false, type=PurchasedGood.class)
    private List purchasedGoodList;

    /**
     * The wrapper is shipGoodsList and each child is shipGoods. The other goods lists below follow
     * the same name and entry pattern, so renaming a field leaves the XML unchanged, but editing
     * either annotation attribute changes what is read.
     */
    @ElementList(name="shipGoodsList", entry="shipGoods", required=false, type=ShipGoods.class)
    private List shipGoodsList;
    
    @ElementList(name="sailGoodsList", entry="sailGoods", required=false, type=SailGoods.class)
    private List sailGoodsList;
    
    @ElementList(name="pirateGoodsList", entry="pirateGoods", required=false, type=PirateGoods.class)
    private List pirateGoodsList;
    
    @ElementList(name="moneyGoodsList", entry="moneyGoods", required=false, type=MoneyGoods.class)
    private List moneyGoodsList;
    
    @ElementList(name="magicGoodsList", entry="magicGoods", required=false, type=MagicGoods.class)
    private List magicGoodsList;
    
    @ElementList(name="cannonBallGoodsList", entry="cannonBallGoods", required=false, type=CannonBallGoods.class)
    private List cannonBallGoodsList;
    
    @ElementList(name="cannonGoodsList", entry="cannonGoods", required=false, type=CannonGoods.class)
    private List cannonGoodsList;
    
    @ElementList(name="armorGoodsList", entry="armorGoods", required=false, type=ArmorGoods.class)
    private List armorGoodsList;

    public ClientData getClientData() {
        return clientData;
    }

    public void setClientData(ClientData clientData) {
        this.clientData = clientData;
    }

    /**
     * Returns the list as parsed, with no copy and no substitution of an empty list for null.
     */
    public List getArmorGoodsList() {
        return armorGoodsList;
    }

    public void setArmorGoodsList(List armorGoodsList) {
        this.armorGoodsList = armorGoodsList;
    }

    public List getCannonBallGoodsList() {
        return cannonBallGoodsList;
    }

    public void setCannonBallGoodsList(List cannonBallGoodsList) {
        this.cannonBallGoodsList = cannonBallGoodsList;
    }

    public List getCannonGoodsList() {
        return cannonGoodsList;
    }

    public void setCannonGoodsList(List cannonGoodsList) {
        this.cannonGoodsList = cannonGoodsList;
    }

    public List getMagicGoodsList() {
        return magicGoodsList;
    }

    public void setMagicGoodsList(List magicGoodsList) {
        this.magicGoodsList = magicGoodsList;
    }

    public List getMoneyGoodsList() {
        return moneyGoodsList;
    }

    public void setMoneyGoodsList(List moneyGoodsList) {
        this.moneyGoodsList = moneyGoodsList;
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

    public List getShipGoodsList() {
        return shipGoodsList;
    }

    public void setShipGoodsList(List shipGoodsList) {
        this.shipGoodsList = shipGoodsList;
    }

    public List getPurchasedGoodList() {
        return purchasedGoodList;
    }

    public void setPurchasedGoodList(List purchasedGoodList) {
        this.purchasedGoodList = purchasedGoodList;
    }

}
