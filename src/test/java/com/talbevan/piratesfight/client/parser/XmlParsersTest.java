/*
 * Parses hand-written auth and client-data XML with AuthResponseParser and ClientDataHandler
 * through a plain SAX reader, then checks the beans they build. The shared fragments hold one
 * client-data element, two ship elements given out of id order (one with nested model names), and
 * two goods elements of different kinds. This lets each test check ship ordering and that goods
 * land in their own lists.
 */
package com.talbevan.piratesfight.client.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talbevan.piratesfight.client.bean.client.AuthResponse;
import com.talbevan.piratesfight.client.bean.client.ClientDataResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.ArmorGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.MoneyGoods;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * The SAX handlers read auth and client-data answers with the same reader the connection uses
 * (not namespace-aware, so element names come only in qName).
 */
public class XmlParsersTest {

    /**
     * Attribute values are single-quoted, which XML allows.
     */
    private static final String CLIENT_DATA =
            "<client-data id='11' coins='100' pearls='5' login='jack' isRegistered='true' level='3'"
            + " freeExperience='7'/>";
    /**
     * Ids 9 then 4, so an order by id differs from document order. The second ship has two m
     * elements under ms.
     */
    private static final String SHIPS =
            "<ship id='9' shipType='HARD' isDefaultShip='false' firstWin='false'/>"
            + "<ship id='4' shipType='LIGHT' isDefaultShip='true' firstWin='true'>"
            + "<ms><m>hull</m><m>mast</m></ms></ship>";
    /**
     * One armor item and one money item, so every other goods list should stay unset.
     */
    private static final String GOODS =
            "<armorGoods id='21' goodsType='ARMORS' active='true' isPurchased='false' title='plate'/>"
            + "<moneyGoods id='31' goodsType='GOLD' active='true' isPurchased='false' coins='500'/>";

    /**
     * A new reader is built from the default factory on each call, so no reader state carries
     * between parses.
     */
    private static void parse(ContentHandler handler, String xml) throws Exception {
        XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        reader.setContentHandler(handler);
        reader.parse(new InputSource(new StringReader(xml)));
    }

    @Test
    public void authResponseCarriesClientDataShipsAndGoods() throws Exception {
        AuthResponseParser parser = new AuthResponseParser();
        // The trailing y element is the only candidate for the single information message asserted
        // at the end.
        parse(parser, "<auth-response login='jack' password='pw' status='SUCCESS' host='http://localhost:8080'"
                + " user-id='77' lc='3'>" + CLIENT_DATA + SHIPS + GOODS + "<y m='bonus'/></auth-response>");
        AuthResponse response = parser.getAuthResponse();

        assertEquals("jack", response.getLogin());
        assertEquals("SUCCESS", response.getStatus());
        // The user-id attribute is read into a long.
        assertEquals(77L, response.getUserID());
        assertEquals(100, response.getClientData().getCoins());
        List ships = response.getClientData().getShipList();
        assertEquals(2, ships.size());
        // sorted by id
        assertEquals(4, ((Ship) ships.get(0)).getId());
        // Both model names under ms end up on the ship with id 4.
        assertEquals(2, ((Ship) ships.get(0)).getModels().size());
        assertEquals(1, response.getArmorGoodsList().size());
        assertEquals("plate", ((ArmorGoods) response.getArmorGoodsList().get(0)).getTitle());
        assertEquals(500, ((MoneyGoods) response.getMoneyGoodsList().get(0)).getCoins());
        // goods of one kind are not filed under another
        assertNull(response.getSailGoodsList());
        // Kinds absent from the input come back null, not as empty lists.
        assertNull(response.getCannonGoodsList());
        assertEquals(1, response.getInformationMessages().size());
    }

    @Test
    public void clientDataResponseCarriesShipsAndGoods() throws Exception {
        ClientDataHandler handler = new ClientDataHandler();
        parse(handler, "<client-data-response>" + CLIENT_DATA + SHIPS + GOODS + "</client-data-response>");
        ClientDataResponse response = handler.getResponse();

        assertNotNull(response);
        assertEquals("jack", response.getClientData().getLogin());
        assertEquals(2, response.getClientData().getShipList().size());
        // The ship first in the list is the one marked default, the one with id 4.
        assertTrue(((Ship) response.getClientData().getShipList().get(0)).isDefaultShip());
        assertEquals(1, response.getArmorGoodsList().size());
        assertEquals(1, response.getMoneyGoodsList().size());
        // No pirate goods appear in the input.
        assertNull(response.getPirateGoodsList());
    }
}
