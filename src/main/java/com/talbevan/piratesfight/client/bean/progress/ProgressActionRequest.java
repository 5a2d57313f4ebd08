/*
 * Describes one progress operation sent as XML: the required action in the "pa" attribute, plus an
 * optional tree item, ship, experience amount, currency type, country and a list of ship ids. The
 * constructor takes the action, so it is set from creation, and the other values are filled
 * through setters as needed. Boxed and object fields are omitted from the output when null.
 */
package com.talbevan.piratesfight.client.bean.progress;

import com.talbevan.piratesfight.client.currency.CurrencyType;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "progress-action-request")
public class ProgressActionRequest {

    @Attribute(name="pa", required = true)
    private ProgressAction progressAction;

    @Attribute(name="treeItemID", required = false)
    private Long treeItemID;

    @Attribute(name="shipID", required = false)
    private Long shipID;

    /**
     * exp is a primitive long, so it is always written, as 0 when not set, unlike the boxed ids
     * beside it.
     */
    @Attribute(name="exp", required = false)
    private long exp;

    @Attribute(name="moneyType", required = false)
    private CurrencyType moneyType;

    @Attribute(name="country", required = false)
    private Country country;

    /**
     * Written as an id-list element holding one id child per Long; for example, ids 4 and 9 become
     * two id entries inside id-list.
     */
    @ElementList(entry = "id", name = "id-list", required = false, type = Long.class)
    private List shipListIds;

    public ProgressActionRequest(ProgressAction progressAction) {
        this.progressAction = progressAction;
    }

    public ProgressAction getProgressAction() {
        return progressAction;
    }

    public void setProgressAction(ProgressAction progressAction) {
        this.progressAction = progressAction;
    }

    public Long getTreeItemID() {
        return treeItemID;
    }

    public void setTreeItemID(Long treeItemID) {
        this.treeItemID = treeItemID;
    }

    public Long getShipID() {
        return shipID;
    }

    public void setShipID(Long shipID) {
        this.shipID = shipID;
    }

    public long getExp() {
        return exp;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    public CurrencyType getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(CurrencyType moneyType) {
        this.moneyType = moneyType;
    }

    public List getShipListIds() {
        return shipListIds;
    }

    public void setShipListIds(List shipListIds) {
        this.shipListIds = shipListIds;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }
}
