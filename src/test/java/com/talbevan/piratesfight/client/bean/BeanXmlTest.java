/*
 * Checks the XML replies by writing beans with simple-xml's Persister and reading them back as the
 * app does. Each read uses a new Persister on a byte stream. Some tests instead parse hand-written
 * XML, to pin down defaults for missing attributes and failures for required ones. The last test
 * writes an AuthResponse with its annotations and reads it with the app's SAX handler instead, so
 * the two stay in step.
 */
package com.talbevan.piratesfight.client.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talbevan.piratesfight.client.bean.client.AuthResponse;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.PremiumAccountResponse;
import com.talbevan.piratesfight.client.bean.client.PremiumItem;
import com.talbevan.piratesfight.client.bean.client.PremiumTypeResponse;
import com.talbevan.piratesfight.client.bean.client.ShipRepairResponse;
import com.talbevan.piratesfight.client.bean.client.ShipRepairStatus;
import com.talbevan.piratesfight.client.bean.friends.Friend;
import com.talbevan.piratesfight.client.bean.game.InformationMessage;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;
import com.talbevan.piratesfight.client.bean.progress.ProgressStatus;
import com.talbevan.piratesfight.client.bean.progress.Tree;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.progress.TreeItemStatus;
import com.talbevan.piratesfight.client.bean.progress.TreeLink;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MoneyGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.PurchasedGood;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipBuyNewPlaceResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipBuyNewPlaceStatus;
import com.talbevan.piratesfight.client.parser.AuthResponseParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Replies written as a server would write them and read back the way ServerConnection reads them:
 * a fresh Persister reading the response class from a byte stream.
 */
public class BeanXmlTest {

    /**
     * The written bytes are decoded as UTF-8 text, and read encodes that text again, so the reply
     * goes through the same path as a string.
     */
    private static <T> T roundTrip(Object body, Class<T> type) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new Persister().write(body, out);
        return read(type, out.toString("UTF-8"));
    }

    /**
     * A new Persister for each read, as each reply is read in the app.
     */
    private static <T> T read(Class<T> type, String xml) throws Exception {
        return new Persister().read(type, new ByteArrayInputStream(xml.getBytes("UTF-8")));
    }

    /**
     * Every item belongs to tree 7 with good id 100 + id, so item 2 has good id 102.
     */
    private static TreeItem item(long id, TreeItemStatus status) {
        TreeItem item = new TreeItem();
        item.setId(id);
        item.setTreeID(7);
        item.setGoodID(100 + id);
        item.setStatus(status);
        item.setGoodsType(GoodsType.SHIPS);
        return item;
    }

    @Test
    public void progressTreeWithItemsLinksAndStatusesSurvivesTheRoundTrip() throws Exception {
        Tree tree = new Tree();
        tree.setId(7);
        tree.setCountRow(2);
        tree.setCountColumn(3);
        List<TreeItem> items = new ArrayList<TreeItem>();
        // One open item and one that is available to open, linked from item 1 to item 2.
        items.add(item(1, TreeItemStatus.OPEN));
        items.add(item(2, TreeItemStatus.AVAILABLE_FOR_OPEN));
        tree.setTreeItems(items);
        TreeLink link = new TreeLink();
        link.setId(5);
        link.setFromTreeItemID(1L);
        link.setToTreeItemID(2L);
        List<TreeLink> links = new ArrayList<TreeLink>();
        links.add(link);
        tree.setTreeLinks(links);
        ProgressActionResponse response = new ProgressActionResponse();
        response.setStatus(ProgressStatus.OK);
        response.setTree(tree);
        // A raw list of boxed Longs, which must come back as Long values.
        List ids = new ArrayList();
        ids.add(Long.valueOf(11));
        response.setShipListIds(ids);

        ProgressActionResponse back = roundTrip(response, ProgressActionResponse.class);

        assertEquals(ProgressStatus.OK, back.getStatus());
        assertEquals(2, back.getTree().getTreeItems().size());
        // Taking the second item also checks that the items keep their order.
        TreeItem second = back.getTree().getTreeItems().get(1);
        assertEquals(TreeItemStatus.AVAILABLE_FOR_OPEN, second.getStatus());
        assertEquals(102, second.getGoodID());
        assertEquals(GoodsType.SHIPS, second.getGoodsType());
        assertEquals(Long.valueOf(2), back.getTree().getTreeLinks().get(0).getToTreeItemID());
        assertEquals(Long.valueOf(11), back.getShipListIds().get(0));
    }

    @Test
    public void premiumListAndResultTypeSurviveTheRoundTrip() throws Exception {
        PremiumItem week = new PremiumItem();
        week.setDays(7);
        week.setPrice(30);
        List list = new ArrayList();
        list.add(week);
        PremiumAccountResponse response = new PremiumAccountResponse();
        response.setTypeResponse(PremiumTypeResponse.NOT_MONEY);
        response.setPremiumItemList(list);

        PremiumAccountResponse back = roundTrip(response, PremiumAccountResponse.class);

        assertEquals(PremiumTypeResponse.NOT_MONEY, back.getTypeResponse());
        PremiumItem item = (PremiumItem) back.getPremiumItemList().get(0);
        assertEquals(7, item.getDays());
        assertEquals(30, item.getPrice());
    }

    @Test
    public void errorResponseCarriesItsTypeAndIsNeverUntyped() throws Exception {
        // The type comes from the errorType attribute and the text from the message element.
        ErrorResponse typed = read(ErrorResponse.class,
                "<error-response errorType=\"NO_SESSION\"><message>expired</message></error-response>");
        assertEquals(ErrorType.NO_SESSION, typed.getErrorType());
        assertEquals("expired", typed.getMessage());

        ErrorResponse bare = read(ErrorResponse.class, "<error-response/>");
        // With no errorType attribute the type falls back to UNKNOWN, the same as a new
        // ErrorResponse, so callers never see a null type.
        assertEquals(ErrorType.UNKNOWN, bare.getErrorType());
        assertNull(bare.getMessage());
        assertEquals(ErrorType.UNKNOWN, new ErrorResponse().getErrorType());
    }

    @Test
    public void statusRepliesNeedTheirStatusAttribute() throws Exception {
        // The two replies name their status attribute differently: status and shipRepairStatus.
        assertEquals(ShipBuyNewPlaceStatus.NO_MONEY, read(ShipBuyNewPlaceResponse.class,
                "<ship-buy-new-place-response status=\"NO_MONEY\"/>").getStatus());
        assertEquals(ShipRepairStatus.OK, read(ShipRepairResponse.class,
                "<ship-repair-response shipRepairStatus=\"OK\"/>").getShipRepairStatus());
        try {
            // The repair reply has no status attribute at all, so the read has to throw.
            read(ShipRepairResponse.class, "<ship-repair-response/>");
            fail("a repair reply without its status must not parse");
        } catch (Exception expected) {
            // simple-xml reports the missing required attribute
        }
    }

    @Test
    public void authResponseWrittenWithItsAnnotationsIsReadByTheSaxParser() throws Exception {
        // Fills scalars, nested client data and each kind of list so that the handler is checked
        // on every part of the reply.
        AuthResponse response = new AuthResponse();
        response.setStatus("SUCCESS");
        response.setLogin("jack");
        response.setUserID(42L);
        response.setTutorID(9L);
        // locationID is set and baseLocationID is not, so the two must come back as 3 and null.
        response.setLocationID(Long.valueOf(3));
        response.setHost("http://127.0.0.1:8080");
        ClientData clientData = new ClientData();
        clientData.setLogin("jack");
        clientData.setCoins(500);
        response.setClientData(clientData);
        MoneyGoods coins = new MoneyGoods();
        coins.setId(12);
        coins.setGoodsType(GoodsType.GOLD);
        coins.setCoins(1000);
        List money = new ArrayList();
        money.add(coins);
        response.setMoneyGoodsList(money);
        PurchasedGood purchased = new PurchasedGood();
        purchased.setGoodsType(GoodsType.SHIPS);
        purchased.setGoodID(4);
        List purchasedList = new ArrayList();
        purchasedList.add(purchased);
        response.setPurchasedGoodList(purchasedList);
        Friend friend = new Friend();
        friend.setFriendId(8);
        friend.setFriendLogin("anne");
        List friends = new ArrayList();
        friends.add(friend);
        response.setListFriends(friends);
        InformationMessage bonus = new InformationMessage();
        bonus.setMessage("daily bonus");
        List messages = new ArrayList();
        messages.add(bonus);
        response.setInformationMessages(messages);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new Persister().write(response, out);

        // Android's default SAX reader reports local names; the JVM one does so only when it is
        // namespace aware.
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XMLReader reader = factory.newSAXParser().getXMLReader();
        AuthResponseParser handler = new AuthResponseParser();
        reader.setContentHandler(handler);
        reader.parse(new InputSource(new ByteArrayInputStream(out.toByteArray())));
        // The handler builds the reply from SAX events while parse runs, and hands it over once
        // the document ends.
        AuthResponse back = handler.getAuthResponse();

        assertEquals("SUCCESS", back.getStatus());
        assertEquals("jack", back.getLogin());
        assertEquals(42L, back.getUserID());
        // tutorID comes back boxed, hence the longValue.
        assertEquals(9L, back.getTutorID().longValue());
        assertEquals(Long.valueOf(3), back.getLocationID());
        assertNull(back.getBaseLocationID());
        assertEquals("http://127.0.0.1:8080", back.getHost());
        assertEquals(500, back.getClientData().getCoins());
        // Setting the money goods list is enough for hasUpdateGoods to be true, while the ship
        // goods list that was never set stays null.
        assertTrue(back.hasUpdateGoods());
        assertEquals(1000, ((MoneyGoods) back.getMoneyGoodsList().get(0)).getCoins());
        assertNull(back.getShipGoodsList());
        assertEquals(4L, ((PurchasedGood) back.getPurchasedGoodList().get(0)).getGoodID());
        assertEquals("anne", ((Friend) back.getListFriends().get(0)).getFriendLogin());
        assertEquals("daily bonus", ((InformationMessage) back.getInformationMessages().get(0)).getMessage());
        // A new reply with no goods lists reports no goods update.
        assertFalse(new AuthResponse().hasUpdateGoods());
    }
}
