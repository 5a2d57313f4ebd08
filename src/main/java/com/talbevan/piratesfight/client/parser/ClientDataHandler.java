/*
 * SAX handler that builds a ClientDataResponse from client data XML. startElement dispatches on
 * element names, and the flags inShip, inModel and inShipGoods, set there and cleared in
 * endElement, decide where a nested element's data goes. Child elements of a ship attach to the
 * ship added last. Lists are created on their first element and handed to their owner at once, so
 * later adds need no setter calls. getResponse sorts the ships before returning the response.
 */
package com.talbevan.piratesfight.client.parser;

import com.talbevan.piratesfight.client.bean.chat.PrivateMessage;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientDataResponse;
import com.talbevan.piratesfight.client.bean.client.FleetInfo;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;

public class ClientDataHandler extends GameDataXmlHandler {
    
    /**
     * Text of one m element may arrive in several characters calls, so it is appended here and
     * emptied only at the closing tag.
     */
    protected StringBuilder textBuffer = new StringBuilder();
    
    private ClientDataResponse response;
    /**
     * All list fields start null, so a document without a given element leaves that list unset on
     * clientData.
     */
    private List ships;
    private List models;
    private List newsList;
    private List awards;
    private List magicList;
    private LinkedList cannonBallList;
    private boolean inShip;
    private boolean inModel;
    private ClientData clientData;
    /**
     * shipMagicList holds magicToShip rows of the current ship, and goodsMagicList holds those
     * inside shipGoods. Each is nulled when its parent opens, so every parent gets its own list.
     */
    private List goodsMagicList;
    private List shipMagicList;
    private boolean inShipGoods;
    private FleetInfo fleetInfo;
    private List ignoredItems;
	private List privateMessages;
    
    /**
     * Sorts in place on every call; because clientData holds the same list, it sees the sorted
     * order. Returns null if no client-data-response element was parsed.
     */
    public ClientDataResponse getResponse() {
        if (ships != null) {
            Collections.sort(ships, new ShipIdComparator(this));
        }
        return response;
    }
    
    /**
     * Dispatch is by the element name as the parser reports it (qName; the reader is not
     * namespace-aware, so localName is empty). client-data-response must come before client-data, and
     * client-data before its children, because later branches dereference response and clientData.
     */
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) {
        
        if("client-data-response".equals(qName)) {
            response = parseResponse(attributes);
        }        
        else if("client-data".equals(qName)) {
            clientData = readClientData(attributes);
            response.setClientData(clientData);
        }
        else if("ship".equals(qName)) {
            inShip = true;
            // Without this reset, the first magicToShip of this ship would append to the previous
            // ship's list.
            shipMagicList = null;
            if (ships == null) {
                ships = new ArrayList();
                clientData.setShipList(ships);
            }
            ships.add(readShip(attributes));
        }
        else if("magicToShip".equals(qName) && inShip) {
            if (shipMagicList == null) {
                shipMagicList = new ArrayList();
                Ship lastShip = (Ship) ships.get(ships.size() - 1);
                lastShip.setMagicToShipList(shipMagicList);
            }
            shipMagicList.add(readMagicToShip(attributes));
        }
        else if("myCannonBoardGoods".equals(qName) && inShip) {
            Ship lastShip = (Ship) ships.get(ships.size() - 1);
            lastShip.setCannonBoardGoods(readCannonGoods(attributes));
        }
        else if("myCannonBowGoods".equals(qName) && inShip) {
            Ship lastShip = (Ship) ships.get(ships.size() - 1);
            lastShip.setCannonBowGoods(readCannonGoods(attributes));
        }
        else if("myCannonFodderGoods".equals(qName) && inShip) {
            Ship lastShip = (Ship) ships.get(ships.size() - 1);
            lastShip.setCannonFodderGoods(readCannonGoods(attributes));
        }
        else if("myArmorGoods".equals(qName) && inShip) {
            Ship lastShip = (Ship) ships.get(ships.size() - 1);
            lastShip.setArmorGoods(readArmorGoods(attributes));
        }
        else if("mySailGoods".equals(qName) && inShip) {
            Ship lastShip = (Ship) ships.get(ships.size() - 1);
            lastShip.setSailGoods(readSailGoods(attributes));
        }
        else if("ms".equals(qName) && inShip) {
            Ship lastShip = (Ship) ships.get(ships.size() - 1);
            // Each ms starts a fresh list owned by the last ship; the text of the m elements that
            // close after it is added to this list.
            models = new ArrayList();
            lastShip.setModels(models);            
        }
        else if("m".equals(qName)) {
            // Only the flag is set here; characters gathers the text and endElement stores it.
            inModel = true;
        }
        else if("fleetInfo".equals(qName)) {
            fleetInfo = readFleetInfo(attributes);
            clientData.setFleetInfo(fleetInfo);
        }
        else if("award".equals(qName)) {
            if(awards== null) {
                awards = new ArrayList();
                clientData.setAwards(awards);
            }
            awards.add(readAward(attributes));               
        }
        else if("cannonball".equals(qName)) {
            if(cannonBallList == null) {
                cannonBallList = new LinkedList();
                clientData.setCannonBallList(cannonBallList);
            }
            cannonBallList.add(readCannonBall(attributes));               
        }
        else if("magic".equals(qName)) {
            if(magicList == null) {
                magicList = new ArrayList();
                clientData.setMyMagicList(magicList);
            }
            magicList.add(readMagicGoods(attributes));
        }
        else if("statistic".equals(qName)) {
            clientData.setStatistic(readStatistic(attributes));               
        }
        else if("news".equals(qName)) {
            if(newsList == null) {
                newsList = new ArrayList();
                clientData.setNewsList(newsList);
            }
            newsList.add(readNews(attributes));               
        }
        else if("ignoreItem".equals(qName)) {
            if(ignoredItems == null) {
                ignoredItems = new ArrayList();
                clientData.setIgnoreItems(ignoredItems);
            }
            ignoredItems.add(readIgnoreItem(attributes));               
        }
        else if ("pM".equals(qName)) {
			if (privateMessages == null) {
				privateMessages = new ArrayList();
				clientData.setPrivateMessages(privateMessages);
			}

			privateMessages.add(parsePrivateMessage(attributes));
		}
        else if ("shipGoods".equals(qName) || inShipGoods) {
            if(inShipGoods) {
                if ("shipSailGoods".equals(qName)) {
                    lastShipGoods.setSailGoods(readSailGoods(attributes));
                }
                else if ("shipArmorGoods".equals(qName)) {
                    lastShipGoods.setArmorGoods(readArmorGoods(attributes));
                }
                else if ("shipCannonBoardGoods".equals(qName)) {
                    lastShipGoods.setCannonBoardGoods(readCannonGoods(attributes));
                }
                else if ("shipCannonBowGoods".equals(qName)) {
                    lastShipGoods.setCannonBowGoods(readCannonGoods(attributes));
                }
                else if ("shipCannonFodderGoods".equals(qName)) {
                    lastShipGoods.setCannonFodderGoods(readCannonGoods(attributes));
                }
                else if("magicToShip".equals(qName)) {
                    if (goodsMagicList == null) {
                        goodsMagicList = new ArrayList();
                        lastShipGoods.setMagicToShipList(goodsMagicList);
                    }
                    goodsMagicList.add(readMagicToShip(attributes));
                }
            }
            else {
                // Opening shipGoods sets the flag, clears goodsMagicList, and sets the response's
                // ship goods list from readGoods.
                inShipGoods = true;
                goodsMagicList = null;
                response.setShipGoodsList(readGoods(attributes));
            }
	    }
        else if ("armorGoods".equals(qName)) {
            response.setArmorGoodsList(readGoods(attributes));
        }
        else if ("cannonGoods".equals(qName)) {
            response.setCannonGoodsList(readGoods(attributes));
        }
        else if ("cannonBallGoods".equals(qName)) {
            response.setCannonBallGoodsList(readGoods(attributes));
        }
        else if ("pirateGoods".equals(qName)) {
            response.setPirateGoodsList(readGoods(attributes));
        }
        else if ("sailGoods".equals(qName)) {
            response.setSailGoodsList(readGoods(attributes));
        }
        else if ("moneyGoods".equals(qName)) {
            response.setMoneyGoodsList(readGoods(attributes));
        }
        else if ("magicGoods".equals(qName)) {
            response.setMagicGoodsList(readGoods(attributes));
        }
        else if ("purchasedGood".equals(qName)) {
            response.setPurchasedGoodList(addPurchasedGood(attributes));
        }
    }

    public void characters(char[] ch, int start, int length) {
        // Text outside an m element is dropped.
        if (inModel) {
            String s = new String(ch, start, length);
            textBuffer.append(s);
        }
    }
    
    public void endElement(String uri, String localName, String qName) {
        // Storing and clearing the buffer here keeps one model's text from running into the next.
        if ("m".equals(qName)) {
            inModel = false;
            models.add(textBuffer.toString());
            textBuffer.setLength(0);
        }
        else if("ship".equals(qName)) {
            // After this, magicToShip and my*Goods elements no longer attach to the last ship.
            inShip = false;
        }
        else if("shipGoods".equals(qName)) {
            inShipGoods = false;
        }
    }
    
    /**
     * Only the m attribute is read; any other attributes of pM are ignored.
     */
    private PrivateMessage parsePrivateMessage(Attributes attributes) {
		PrivateMessage message = new PrivateMessage();
		message.setMessage(attributes.getValue("m"));
		return message;
	}

	/**
	 * No attributes are read; each response starts empty and is filled by later elements.
	 */
	private ClientDataResponse parseResponse(Attributes atts) {
		return new ClientDataResponse();
	}
    
}
