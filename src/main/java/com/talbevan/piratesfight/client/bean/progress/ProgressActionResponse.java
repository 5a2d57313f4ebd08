/*
 * Server answer to a progress action: a required status, an optional tree, an optional list of
 * ship ids, and three required integer attributes.
 */
package com.talbevan.piratesfight.client.bean.progress;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "progress-action-response")
public class ProgressActionResponse {
    /**
     * status, minShipExp, priceGame and priceReal are all required, so reading XML that lacks any
     * of them fails, whatever the status value.
     */
    @Attribute(name = "status", required = true)
    private ProgressStatus status;

    @Element(name = "tree", required = false, type = Tree.class)
    private Tree tree;

    /**
     * Uses the same id-list layout as ProgressActionRequest, one id element per Long, deserialized
     * into a raw List.
     */
    @ElementList(entry = "id", name = "id-list", required = false, type = Long.class)
    private List shipListIds;

    @Attribute(name = "minShipExp", required = true)
    private int minShipExp;

    @Attribute(name = "priceGame", required = true)
    private int priceGame;

    @Attribute(name = "priceReal", required = true)
    private int priceReal;

    /**
     * The public no-argument constructor lets the framework instantiate the class when reading.
     */
    public ProgressActionResponse() {
    }

    public ProgressStatus getStatus() {
        return status;
    }

    public void setStatus(ProgressStatus status) {
        this.status = status;
    }

    public Tree getTree() {
        return tree;
    }

    public void setTree(Tree tree) {
        this.tree = tree;
    }

    public List getShipListIds() {
        return shipListIds;
    }

    public void setShipListIds(List shipListIds) {
        this.shipListIds = shipListIds;
    }

    public int getMinShipExp() {
        return minShipExp;
    }

    public void setMinShipExp(int minShipExp) {
        this.minShipExp = minShipExp;
    }

    public int getPriceGame() {
        return priceGame;
    }

    public void setPriceGame(int priceGame) {
        this.priceGame = priceGame;
    }

    public int getPriceReal() {
        return priceReal;
    }

    public void setPriceReal(int priceReal) {
        this.priceReal = priceReal;
    }
}
