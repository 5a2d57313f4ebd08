/*
 * Checks that social beans (private-message containers, fleet replies and forum post lists)
 * survive being written to XML by a Simple XML Persister and read back, and that reading fails
 * when a required value is missing. Most tests build a bean graph and pass it through roundTrip,
 * which serializes it into a byte buffer and parses the text with read. They then assert on the
 * fields of the copy. read is also called directly on hand-written XML, either to fill values the
 * tests never set through setters or to probe required attributes and elements. Every call creates
 * its own Persister, so the tests share no serializer state.
 */
package com.talbevan.piratesfight.client.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talbevan.piratesfight.client.bean.chat.Message;
import com.talbevan.piratesfight.client.bean.fleet.AsyncFleetResponse;
import com.talbevan.piratesfight.client.bean.fleet.ClientStatus;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;
import com.talbevan.piratesfight.client.bean.fleet.Fleet;
import com.talbevan.piratesfight.client.bean.fleet.FleetMember;
import com.talbevan.piratesfight.client.bean.fleet.FleetState;
import com.talbevan.piratesfight.client.bean.fleet.FleetStatus;
import com.talbevan.piratesfight.client.bean.forum.ForumPostData;
import com.talbevan.piratesfight.client.bean.forum.ForumPostListResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumUserData;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageType;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainer;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainerResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesRequestType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

/**
 * XML round trips of social beans: written by a Persister as a server would, read back with
 * Persister.read(Class, InputStream) as ServerConnection reads a reply.
 */
public class SocialBeansXmlTest {

    /**
     * Reads back as the runtime class of the argument, so the cast at each call site matches the
     * bean that went in. The buffer is decoded as UTF-8 and read encodes it with UTF-8 again, so
     * the text passes through one charset both ways.
     */
    private static Object roundTrip(Object body) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new Persister().write(body, out);
        return read(body.getClass(), out.toString("UTF-8"));
    }

    /**
     * Parses from a stream, as a reply would arrive. Malformed or incomplete XML surfaces as
     * whatever exception the Persister throws, and the last test depends on that.
     */
    private static Object read(Class type, String xml) throws Exception {
        return new Persister().read(type, new ByteArrayInputStream(xml.getBytes("UTF-8")));
    }

    /**
     * Logins are derived from the ids, so sender 2 gets "login2", which the first test asserts.
     * The type is always USER, and read is left at its default.
     */
    private static MessageSend messageSend(long id, long sender, long receiver, String text) {
        MessageSend send = new MessageSend();
        send.setMessageId(id);
        send.setSenderId(sender);
        send.setSenderLogin("login" + sender);
        send.setReceiverId(receiver);
        send.setReceiverLogin("login" + receiver);
        send.setText(text);
        send.setDate("2024-05-01 10:00");
        send.setMessageType(MessageType.USER);
        return send;
    }

    @Test
    public void messagesContainerResponseKeepsDialogsAndDialogMessages() throws Exception {
        MessagesContainer container = new MessagesContainer();
        container.setMessagesRequestType(MessagesRequestType.DIALOGS);
        container.setAllCount(2);
        List dialogs = new ArrayList();
        // The embedded newline must come back unchanged, which is asserted on the copy.
        MessageSend unread = messageSend(7, 2, 1, "first line\nsecond line");
        dialogs.add(unread);
        MessageSend read = messageSend(8, 1, 3, "hi");
        // Only the second dialog is marked read, so the assertions can tell a restored true from
        // the default false.
        read.setRead(true);
        dialogs.add(read);
        container.setListDialogs(dialogs);
        // A LinkedList, matching the getFirst call made on the copy's dialog messages.
        LinkedList dialogMessages = new LinkedList();
        dialogMessages.add(messageSend(9, 3, 1, "reply"));
        container.setListMessagesDialogs(dialogMessages);
        MessagesContainerResponse response = new MessagesContainerResponse();
        response.setMessagesContainer(container);
        response.setLogin("me");

        MessagesContainerResponse back = (MessagesContainerResponse) roundTrip(response);

        MessagesContainer c = back.getMessagesContainer();
        assertEquals(MessagesRequestType.DIALOGS, c.getMessagesRequestType());
        assertEquals(2, c.getAllCount());
        assertEquals(2, c.getListDialogs().size());
        MessageSend first = (MessageSend) c.getListDialogs().get(0);
        assertEquals(7, first.getMessageId());
        assertEquals(2, first.getSenderId());
        assertEquals("login2", first.getSenderLogin());
        assertEquals(1, first.getReceiverId());
        assertEquals("first line\nsecond line", first.getText());
        assertEquals("2024-05-01 10:00", first.getDate());
        assertFalse(first.isRead());
        assertTrue(((MessageSend) c.getListDialogs().get(1)).isRead());
        assertEquals(MessageType.USER, first.getMessageType());
        assertEquals("reply", ((MessageSend) c.getListMessagesDialogs().getFirst()).getText());
        // The sent-messages list was never set, so it must come back null rather than as an empty
        // list.
        assertNull(c.getListSentAllMessages());
    }

    @Test
    public void asyncFleetResponseKeepsMembersStatesAndChat() throws Exception {
        Fleet fleet = new Fleet();
        fleet.setId(5);
        fleet.setOwnerID(1);
        fleet.setOwnerLogin("owner");
        // The epoch date, written and read without being asserted.
        fleet.setCreateDate(new Date(0));
        fleet.setFleetState(FleetState.IN_BALANCER);
        FleetMember member = new FleetMember();
        member.setId(11);
        member.setFleetID(5);
        member.setClientID(2);
        member.setShipName("Brig");
        member.setShipLevel(3);
        member.setClientLogin("mate");
        member.setClientStatus(ClientStatus.READY);
        List members = new ArrayList();
        members.add(member);
        fleet.setFleetMembers(members);
        Message chat = new Message();
        chat.setSenderId(2);
        chat.setLogin("mate");
        chat.setTextMessage("ready?");
        // No setter is used for the chat list, so a new Fleet must already hold a list to add to.
        fleet.getListMessage().add(chat);
        AsyncFleetResponse response = new AsyncFleetResponse();
        response.setFleet(fleet);
        response.setStatus(FleetStatus.OK);

        AsyncFleetResponse back = (AsyncFleetResponse) roundTrip(response);

        assertEquals(FleetStatus.OK, back.getStatus());
        Fleet f = back.getFleet();
        assertEquals(FleetState.IN_BALANCER, f.getFleetState());
        assertEquals("owner", f.getOwnerLogin());
        // 2 is the member's client id, not its id 11 or fleet id 5. With a single member, the
        // lookup has to match on that value to return it.
        FleetMember m = f.getFleetMember(2);
        assertEquals(ClientStatus.READY, m.getClientStatus());
        assertEquals("Brig", m.getShipName());
        Message line = (Message) f.getListMessage().get(0);
        assertEquals(2, line.getSenderId());
        assertEquals("mate", line.getLogin());
        assertEquals("ready?", line.getTextMessage());
    }

    @Test
    public void forumPostListResponseKeepsPostsAndAuthors() throws Exception {
        ForumUserData user = new ForumUserData();
        user.setUserId(42);
        user.setLogin("author");
        ForumPostData post = new ForumPostData();
        post.setId(3);
        post.setDate(1000L);
        // Markup inside the text must be escaped when written and restored when read.
        post.setText("<b>text</b>");
        post.setUser(user);
        post.setBan(true);
        List posts = new ArrayList();
        posts.add(post);
        // Count and state come from parsing XML rather than from setters. State must be present,
        // as the last test shows, so the response is built by reading.
        ForumPostListResponse response = (ForumPostListResponse) read(ForumPostListResponse.class,
                "<forumPostListResponse><count>1</count><state>1</state></forumPostListResponse>");
        response.setForumPostDataList(posts);

        ForumPostListResponse back = (ForumPostListResponse) roundTrip(response);

        assertEquals(1, back.getCount());
        ForumPostData p = (ForumPostData) back.getForumPostDataList().get(0);
        assertEquals(3, p.getId());
        assertEquals(1000L, p.getDate());
        assertEquals("<b>text</b>", p.getText());
        assertTrue(p.isBan());
        assertEquals(42, p.getUser().getUserId());
        assertEquals("author", p.getUser().getLogin());
    }

    @Test
    public void replyWithoutRequiredValueFailsToRead() throws Exception {
        // A status given as an attribute is parsed into the FleetStatus constant of the same name.
        assertEquals(FleetStatus.FLEET_IS_FULL, ((CreateFleetResponse) read(CreateFleetResponse.class,
                "<create-fleet-response status=\"FLEET_IS_FULL\"/>")).getStatus());
        try {
            // Without the status attribute, read must throw. fail throws an AssertionError, which
            // is not an Exception, so the empty catch below cannot swallow a missing failure.
            read(CreateFleetResponse.class, "<create-fleet-response/>");
            fail("status is required");
        } catch (Exception expected) {
        }
        try {
            // A forum reply with count but no state element must also fail to read.
            read(ForumPostListResponse.class, "<forumPostListResponse><count>0</count></forumPostListResponse>");
            fail("state is required");
        } catch (Exception expected) {
        }
    }
}
