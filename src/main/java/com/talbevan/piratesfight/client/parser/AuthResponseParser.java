/*
 * Builds an AuthResponse from a SAX stream of the login reply XML, one start or end tag at a time.
 * startElement dispatches on the tag name: auth-response creates the response and client-data
 * creates the ClientData, and later tags attach to those two objects, so those two tags must come
 * first. Repeated elements (ships, awards, cannonballs, news and others) go into lists that are
 * created and attached on first use and then grown in place. The flags inShip, inShipGoods and
 * inMessage record nesting, so child tags attach to the last ship or ship goods, and "m" text is
 * gathered into the current models list. getAuthResponse sorts the ships by id before handing the
 * result back.
 */
package com.talbevan.piratesfight.client.parser;

import com.talbevan.piratesfight.client.bean.client.AuthResponse;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.FleetInfo;
import com.talbevan.piratesfight.client.bean.friends.Friend;
import com.talbevan.piratesfight.client.bean.game.InformationMessage;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;

public class AuthResponseParser
        extends GameDataXmlHandler {

    /**
     * Replaced by each auth-response tag through createAuthResponse, so a subclass can supply its
     * own AuthResponse type.
     */
    protected AuthResponse authResponse;
    private ClientData clientData;
    private FleetInfo fleetInfo;
    /**
     * The same object is given to ClientData.setShipList, so ships added later are visible there
     * too; the last element is the ship whose child tags are being read.
     */
    private List ships;
    private boolean inShip;
    private boolean inMessage;
    /**
     * Points to the list made by the most recent "ms" tag, and each closed "m" element adds its
     * text here.
     */
    private List models;
    /**
     * Collects text only while inMessage is set, and is emptied after each "m" so one message's
     * text never runs into the next.
     */
    protected StringBuilder textBuffer = new StringBuilder();
    private List awards;
    private LinkedList cannonBalls;
    private List news;
    private List magics;
    private List ignoreItems;
    private List friends;
    /**
     * Set back to null at every "ship" start, so each ship gets its own magic list rather than
     * sharing the previous ship's.
     */
    private List shipMagicList;
    private List goodsMagicList;
    /**
     * True between the shipGoods start and end tags; while it is set, every start tag that no
     * earlier branch matches goes to the ship goods branch.
     */
    private boolean inShipGoods;
    private List informationMessages;

    /**
     * The sort is in place on the list ClientData also holds, so the client data's ship order
     * changes as well; calling this before parsing ends returns a partly built response.
     */
    public AuthResponse getAuthResponse() {
        if (ships != null) {
            Collections.sort(ships, new ShipIdComparator(this));
        }
        return authResponse;
    }

    /**
     * Dispatch is by qName: the reader is not namespace-aware, so localName is empty.
     */
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("auth-response".equals(qName)) {
            readAuthResponse(attributes);
        } else if ("client-data".equals(qName)) {
            clientData = readClientData(attributes);
            authResponse.setClientData(clientData);
        } else if ("ship".equals(qName)) {
            // Child tags such as magicToShip and the cannon, armor and sail goods tags are applied
            // to a ship only while this flag is set.
            inShip = true;
            shipMagicList = null;
            if (ships == null) {
                ships = new ArrayList();
                clientData.setShipList(ships);
            }
            ships.add(readShip(attributes));
        } else if ("magicToShip".equals(qName) && inShip) {
            // The first magicToShip inside a ship creates the list and attaches it to the last
            // ship added; later ones reuse it.
            if (shipMagicList == null) {
                shipMagicList = new ArrayList();
                ((Ship) ships.get(ships.size() - 1)).setMagicToShipList(shipMagicList);
            }
            shipMagicList.add(readMagicToShip(attributes));
        } else if ("myCannonBoardGoods".equals(qName) && inShip) {
            ((Ship) ships.get(ships.size() - 1)).setCannonBoardGoods(readCannonGoods(attributes));
        } else if ("myCannonBowGoods".equals(qName) && inShip) {
            ((Ship) ships.get(ships.size() - 1)).setCannonBowGoods(readCannonGoods(attributes));
        } else if ("myCannonFodderGoods".equals(qName) && inShip) {
            ((Ship) ships.get(ships.size() - 1)).setCannonFodderGoods(readCannonGoods(attributes));
        } else if ("myArmorGoods".equals(qName) && inShip) {
            ((Ship) ships.get(ships.size() - 1)).setArmorGoods(readArmorGoods(attributes));
        } else if ("mySailGoods".equals(qName) && inShip) {
            ((Ship) ships.get(ships.size() - 1)).setSailGoods(readSailGoods(attributes));
        } else if ("ms".equals(qName) && inShip) {
            Ship ship = (Ship) ships.get(ships.size() - 1);
            // Each "ms" tag starts a new models list on the current ship, so the "m" texts that
            // follow go to that ship.
            models = new ArrayList();
            ship.setModels(models);
        } else if ("m".equals(qName)) {
            // Only the flag is set here; the text arrives through characters and is stored in
            // endElement.
            inMessage = true;
        } else if ("award".equals(qName)) {
            if (awards == null) {
                awards = new ArrayList();
                clientData.setAwards(awards);
            }
            awards.add(readAward(attributes));
        } else if ("cannonball".equals(qName)) {
            if (cannonBalls == null) {
                cannonBalls = new LinkedList();
                clientData.setCannonBallList(cannonBalls);
            }
            cannonBalls.add(readCannonBall(attributes));
        } else if ("magic".equals(qName)) {
            if (magics == null) {
                magics = new ArrayList();
                clientData.setMyMagicList(magics);
            }
            magics.add(readMagicGoods(attributes));
        } else if ("statistic".equals(qName)) {
            clientData.setStatistic(readStatistic(attributes));
        } else if ("news".equals(qName)) {
            if (news == null) {
                news = new ArrayList();
                clientData.setNewsList(news);
            }
            news.add(readNews(attributes));
        } else if ("ignoreItem".equals(qName)) {
            if (ignoreItems == null) {
                ignoreItems = new ArrayList();
                clientData.setIgnoreItems(ignoreItems);
            }
            ignoreItems.add(readIgnoreItem(attributes));
        } else if ("list-friends".equals(qName)) {
            // This only creates and attaches the list; the "friend" tags fill it.
            if (friends == null) {
                friends = new ArrayList();
                authResponse.setListFriends(friends);
            }
        } else if ("friend".equals(qName)) {
            friends.add(parseFriend(attributes));
        } else if ("fleetInfo".equals(qName)) {
            fleetInfo = readFleetInfo(attributes);
            clientData.setFleetInfo(fleetInfo);
        } else if ("shipGoods".equals(qName) || inShipGoods) {
            if (inShipGoods) {
                if ("shipSailGoods".equals(qName)) {
                    // lastShipGoods is inherited from the base handler; these nested tags fill in
                    // its goods slots.
                    lastShipGoods.setSailGoods(readSailGoods(attributes));
                } else if ("shipArmorGoods".equals(qName)) {
                    lastShipGoods.setArmorGoods(readArmorGoods(attributes));
                } else if ("shipCannonBoardGoods".equals(qName)) {
                    lastShipGoods.setCannonBoardGoods(readCannonGoods(attributes));
                } else if ("shipCannonBowGoods".equals(qName)) {
                    lastShipGoods.setCannonBowGoods(readCannonGoods(attributes));
                } else if ("shipCannonFodderGoods".equals(qName)) {
                    lastShipGoods.setCannonFodderGoods(readCannonGoods(attributes));
                } else if ("magicToShip".equals(qName)) {
                    if (goodsMagicList == null) {
                        goodsMagicList = new ArrayList();
                        lastShipGoods.setMagicToShipList(goodsMagicList);
                    }
                    goodsMagicList.add(readMagicToShip(attributes));
                }
            } else {
                inShipGoods = true;
                // Reset so the magicToShip entries of this shipGoods block start a fresh list.
                goodsMagicList = null;
                // Each shipGoods tag replaces the whole ship goods list on the response with the
                // one readGoods returns.
                authResponse.setShipGoodsList(readGoods(attributes));
            }
        } else if ("armorGoods".equals(qName)) {
            authResponse.setArmorGoodsList(readGoods(attributes));
        } else if ("cannonGoods".equals(qName)) {
            authResponse.setCannonGoodsList(readGoods(attributes));
        } else if ("cannonBallGoods".equals(qName)) {
            authResponse.setCannonBallGoodsList(readGoods(attributes));
        } else if ("pirateGoods".equals(qName)) {
            authResponse.setPirateGoodsList(readGoods(attributes));
        } else if ("sailGoods".equals(qName)) {
            authResponse.setSailGoodsList(readGoods(attributes));
        } else if ("moneyGoods".equals(qName)) {
            authResponse.setMoneyGoodsList(readGoods(attributes));
        } else if ("magicGoods".equals(qName)) {
            authResponse.setMagicGoodsList(readGoods(attributes));
        } else if ("purchasedGood".equals(qName)) {
            authResponse.setPurchasedGoodList(addPurchasedGood(attributes));
        } else if ("y".equals(qName)) {
            if (informationMessages == null) {
                informationMessages = new ArrayList();
                authResponse.setInformationMessages(informationMessages);
            }
            informationMessages.add(parseInformationMessage(attributes));
        }
    }

    /**
     * A SAX parser may split one text node across several calls, so chunks are appended rather
     * than assigned.
     */
    public void characters(char[] chars, int start, int length) {

        if (inMessage) {
            textBuffer.append(new String(chars, start, length));
        }
    }

    public void endElement(String uri, String localName, String qName) {
        if ("m".equals(qName)) {
            inMessage = false;
            // The collected text becomes one entry of the current models list, and the buffer is
            // then cleared for the next "m".
            models.add(textBuffer.toString());
            textBuffer.setLength(0);

        } else if ("ship".equals(qName)) {
            // Clearing the flag stops later ship goods tags from being attributed to the last
            // ship.
            inShip = false;
        } else if ("shipGoods".equals(qName)) {
            inShipGoods = false;
        }
    }


    private Friend parseFriend(Attributes attributes) {
        Friend friend = new Friend();
        friend.setFriend(parseBoolean(attributes.getValue("isFriend")));
        friend.setFriendId(parseLongValue(attributes.getValue("friendId")));
        friend.setFriendLogin(attributes.getValue("friendLogin"));
        friend.setOnline(parseBoolean(attributes.getValue("online")));
        return friend;
    }

    protected AuthResponse createAuthResponse() {
        return new AuthResponse();
    }

    /**
     * Only attribute values are read; "lc" and "blc" go through parseLong, while "user-id" and
     * "tutorID" go through parseLongValue.
     */
    protected void readAuthResponse(Attributes attributes) {
        authResponse = createAuthResponse();
        authResponse.setPassword(attributes.getValue("password"));
        authResponse.setLogin(attributes.getValue("login"));
        authResponse.setLocationID(parseLong(attributes.getValue("lc")));
        authResponse.setBaseLocationID(parseLong(attributes.getValue("blc")));
        authResponse.setHost(attributes.getValue("host"));
        authResponse.setStatus(attributes.getValue("status"));
        authResponse.setUserID(parseLongValue(attributes.getValue("user-id")));
        authResponse.setTutorID(parseLongValue(attributes.getValue("tutorID")));
    }

    private InformationMessage parseInformationMessage(Attributes attributes) {
        InformationMessage message = new InformationMessage();
        // The message text comes from the "m" attribute of the "y" tag, not from element text, so
        // it does not use textBuffer.
        message.setMessage(attributes.getValue("m"));
        return message;
    }
}
