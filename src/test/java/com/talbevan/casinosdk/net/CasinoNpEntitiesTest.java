/*
 * One ParserManager, built once with every casino entity registered, writes each entity to a byte
 * array and reads it back. roundTrip checks the leading id byte and the class of what comes back,
 * then each test compares the fields one by one. Requests and answers take consecutive ids in
 * pairs: authorization -1 and -2, enter 1 and 2, spin 3 and 4, double game 5 to 8, file names 9
 * and 10.
 */
package com.talbevan.casinosdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvovia.serialize.MarshalingConfig;
import com.obvovia.serialize.ParserManager;
import com.talbevan.casinosdk.net.command.GameAuthorizationRequest;
import com.talbevan.casinosdk.net.command.GameAuthorizationResponse;
import com.talbevan.casinosdk.net.command.slot.SlotDrum;
import com.talbevan.casinosdk.net.command.slot.SlotEnterRequest;
import com.talbevan.casinosdk.net.command.slot.SlotEnterResponse;
import com.talbevan.casinosdk.net.command.slot.SlotSpinRequest;
import com.talbevan.casinosdk.net.command.slot.SlotSpinResponse;
import com.talbevan.casinosdk.net.command.slot.doublegame.SlotDoubleGameRequest;
import com.talbevan.casinosdk.net.command.slot.doublegame.SlotDoubleGameResponse;
import com.talbevan.casinosdk.net.command.slot.doublegame.SlotDoubleGameSelectCardRequest;
import com.talbevan.casinosdk.net.command.slot.doublegame.SlotDoubleGameSelectCardResponse;
import com.talbevan.casinosdk.net.file.FileNamesRequest;
import com.talbevan.casinosdk.net.file.FileNamesResponse;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The casino's NP entities go through the obvovia wire format with the ids of notes/casino.md 6a.
 */
public class CasinoNpEntitiesTest {

    /**
     * Every class a test round-trips is listed here so that manager() registers it before any
     * write or read.
     */
    private static final Class[] ENTITIES = {
            GameAuthorizationRequest.class, GameAuthorizationResponse.class,
            SlotEnterRequest.class, SlotEnterResponse.class,
            SlotSpinRequest.class, SlotSpinResponse.class,
            SlotDoubleGameRequest.class, SlotDoubleGameResponse.class,
            SlotDoubleGameSelectCardRequest.class, SlotDoubleGameSelectCardResponse.class,
            FileNamesRequest.class, FileNamesResponse.class};

    /**
     * Static fields are initialised in textual order, so ENTITIES must stay above this line;
     * otherwise manager() would loop over a null array.
     */
    private static final ParserManager MANAGER = manager();

    private static ParserManager manager() {
        ParserManager pm = new ParserManager(new MarshalingConfig()).initialize();
        for (int i = 0; i < ENTITIES.length; i++) {
            pm.initializeClass(ENTITIES[i]);
        }
        return pm;
    }

    /** Writes the entity, checks its id byte and reads it back. */
    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(T entity, int id) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The entity's runtime class is passed, so the manager writes it as the registered entity
        // type.
        MANAGER.write(entity.getClass(), new DataOutputStream(bytes), entity);
        byte[] written = bytes.toByteArray();
        // Casting the id to byte keeps the negative authorization ids comparable with the signed
        // byte read from the array, -1 against 0xFF.
        assertEquals(entity.getClass().getSimpleName(), (byte) id, written[0]);
        // read is given no class, so the check below confirms the stream alone brought back the
        // right type.
        Object read = MANAGER.read(new DataInputStream(new ByteArrayInputStream(written)));
        assertEquals(entity.getClass(), read.getClass());
        // The unchecked cast holds because the class was compared just above.
        return (T) read;
    }

    /**
     * Values above 127 such as 0xFF and 0xF4 become negative bytes. Decoded lists are compared
     * element by element with lists built here, so both sides must use the same casts.
     */
    private static List<Byte> bytes(int... values) {
        Byte[] list = new Byte[values.length];
        for (int i = 0; i < values.length; i++) {
            list[i] = (byte) values[i];
        }
        return Arrays.asList(list);
    }

    @Test
    public void authorization() throws Exception {
        GameAuthorizationRequest request = new GameAuthorizationRequest();
        request.setAppId("app");
        request.setAppKey("key");
        request.setUserId("42");
        request.setProjectPackageName("com.example.game");
        request.setIncomeBalance(300);
        // The name strings and the balance are checked one by one after decoding.
        GameAuthorizationRequest r = roundTrip(request, -1);
        assertEquals("app", r.getAppId());
        assertEquals("key", r.getAppKey());
        assertEquals("42", r.getUserId());
        assertEquals("com.example.game", r.getProjectPackageName());
        assertEquals(300, r.getIncomeBalance());

        GameAuthorizationResponse response = new GameAuthorizationResponse();
        response.setState(1);
        response.setCredits(500);
        response.setRemainingCredits(12);
        response.setMoney(7);
        GameAuthorizationResponse a = roundTrip(response, -2);
        assertEquals(1, a.getState());
        assertEquals(500, a.getCredits());
        assertEquals(12, a.getRemainingCredits());
        assertEquals(7, a.getMoney());
    }

    @Test
    public void slotEnter() throws Exception {
        // The enter request has no fields set, so only its id byte and class are checked.
        roundTrip(new SlotEnterRequest(), 1);

        SlotDrum drum = new SlotDrum();
        drum.setSymbolId(bytes(0, 12, 28));
        SlotEnterResponse response = new SlotEnterResponse();
        response.setMaxBet(10);
        response.setMaxCountBet(21);
        response.setDoubleGame(true);
        response.setCurrentCreditBalance(1000);
        response.setCurrentMoneyBalance(5);
        response.setRemainingCredits(99);
        // The same drum is added twice; the answer decodes into two entries, and the second is
        // checked for its three symbols.
        response.setDrums(Arrays.asList(drum, drum));
        SlotEnterResponse r = roundTrip(response, 2);
        assertEquals(10, r.getMaxBet());
        assertEquals(21, r.getMaxCountBet());
        assertTrue(r.isDoubleGame());
        assertEquals(1000, r.getCurrentCreditBalance());
        assertEquals(5, r.getCurrentMoneyBalance());
        assertEquals(99, r.getRemainingCredits());
        assertEquals(2, r.getDrums().size());
        assertEquals(bytes(0, 12, 28), r.getDrums().get(1).getSymbolId());
    }

    @Test
    public void slotSpin() throws Exception {
        SlotSpinRequest request = new SlotSpinRequest();
        request.setBet(3);
        request.setBetCount(9);
        SlotSpinRequest q = roundTrip(request, 3);
        assertEquals(3, q.getBet());
        assertEquals(9, q.getBetCount());

        SlotSpinResponse response = new SlotSpinResponse();
        response.setCurrentPosition(bytes(1, 2, 3, 4, 5));
        // One line record: count 1, scatter id 0xFF, mask bytes 0x01 0x02, and a win of 500. Here
        // it is only compared as raw bytes; decoding it into lines is tested on SlotGame.
        response.setPlayedLines(bytes(1, 0xFF, 0x01, 0x02, 0, 0, 1, 0xF4));
        response.setCurrentMoneyBalance(8);
        response.setRemainingCredits(70);
        SlotSpinResponse r = roundTrip(response, 4);
        assertEquals(bytes(1, 2, 3, 4, 5), r.getCurrentPosition());
        assertEquals(bytes(1, 0xFF, 0x01, 0x02, 0, 0, 1, 0xF4), r.getPlayedLines());
        assertEquals(8, r.getCurrentMoneyBalance());
        assertEquals(70, r.getRemainingCredits());
    }

    @Test
    public void doubleGame() throws Exception {
        SlotDoubleGameRequest request = new SlotDoubleGameRequest();
        request.setPlayDoubleGame(true);
        assertTrue(roundTrip(request, 5).isPlayDoubleGame());

        SlotDoubleGameResponse response = new SlotDoubleGameResponse();
        response.setCards(bytes(14));
        assertEquals(bytes(14), roundTrip(response, 6).getCards());

        SlotDoubleGameSelectCardRequest select = new SlotDoubleGameSelectCardRequest();
        // setCard takes a byte, and getCard is compared with the int 3 after widening.
        select.setCard((byte) 3);
        assertEquals(3, roundTrip(select, 7).getCard());

        SlotDoubleGameSelectCardResponse result = new SlotDoubleGameSelectCardResponse();
        result.setCards(bytes(14, 2, 30, 41, 52));
        result.setCard((byte) 3);
        result.setWinCredits(80);
        SlotDoubleGameSelectCardResponse r = roundTrip(result, 8);
        assertEquals(bytes(14, 2, 30, 41, 52), r.getCards());
        assertEquals(3, r.getCard());
        assertEquals(80, r.getWinCredits());
    }

    @Test
    public void fileNames() throws Exception {
        roundTrip(new FileNamesRequest(), 9);

        FileNamesResponse response = new FileNamesResponse();
        // Sizes are written with the L suffix so the list holds Long values and equals the decoded
        // list.
        response.setFileNames(Arrays.asList("textures/ui/chip.png", "fonts/arialbd.ttf"));
        response.setFileSizes(Arrays.asList(1234L, 56789L));
        FileNamesResponse r = roundTrip(response, 10);
        assertEquals(Arrays.asList("textures/ui/chip.png", "fonts/arialbd.ttf"), r.getFileNames());
        assertEquals(Arrays.asList(1234L, 56789L), r.getFileSizes());

        // Empty lists also round-trip, and the decoded list is not null, since size() on null
        // would throw.
        response.setFileNames(Collections.<String>emptyList());
        response.setFileSizes(Collections.<Long>emptyList());
        assertEquals(0, roundTrip(response, 10).getFileNames().size());
    }
}
