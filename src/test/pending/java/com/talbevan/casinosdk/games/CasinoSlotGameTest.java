package com.talbevan.casinosdk.games;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talbevan.casinosdk.games.slot.Wheel;
import com.talbevan.casinosdk.net.ServerRequestProcessor;
import com.talbevan.casinosdk.net.command.slot.SlotSpinResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The slot model: credits on spin, win and double game, and a spin answer decoded into reel
 * positions and win lines (notes/casino.md 6a). No server: requests are only queued.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CasinoSlotGameTest {

    @BeforeClass
    public static void initProcessor() {
        ServerRequestProcessor.clear();
        ServerRequestProcessor.get().initialize();
    }

    @AfterClass
    public static void clearProcessor() {
        ServerRequestProcessor.clear();
    }

    private static SlotGame game(int credits) {
        SlotGame game = new SlotGame();
        Wheel[] wheels = new Wheel[5];
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new Wheel(30);
        }
        game.setWheels(wheels);
        game.setCredits(credits);
        return game;
    }

    private static List<Byte> bytes(int... values) {
        List<Byte> list = new ArrayList<Byte>();
        for (int i = 0; i < values.length; i++) {
            list.add((byte) values[i]);
        }
        return list;
    }

    /** Positions 3..7; line 0 (mask 0x07) wins 20, a scatter (0xFF, mask 0x0102) wins 500. */
    private static SlotSpinResponse winningSpin() {
        SlotSpinResponse response = new SlotSpinResponse();
        response.setCurrentPosition(bytes(3, 4, 5, 6, 7));
        response.setPlayedLines(bytes(2,
                0x00, 0x07, 0, 0, 0, 20,
                0xFF, 0x01, 0x02, 0, 0, 0x01, 0xF4));
        response.setCurrentMoneyBalance(77);
        response.setRemainingCredits(900);
        return response;
    }

    @Test
    public void stakeIsLinesTimesCoinsAndSpinDeductsIt() {
        SlotGame game = game(100);
        game.changeLinesCount(5);
        game.changeCoinCount(3);
        assertEquals(15, game.getCurrentStake());

        game.spin();
        assertEquals(85, game.getCredits());
    }

    @Test
    public void winIsAddedToCredits() {
        SlotGame game = game(100);
        game.changeLinesCount(5);
        game.changeCoinCount(3);
        game.spin();

        game.onSpinResponse(winningSpin());
        assertEquals(520, game.getWin());
        assertEquals(520, game.getLastWin());
        assertEquals(85 + 520, game.getCredits());
        assertEquals(77, game.getMoney());
        assertEquals(900, game.getRemainingCredits());
    }

    @Test
    public void losingSpinKeepsLastWin() {
        SlotGame game = game(100);
        game.setLastWin(40);
        game.initialize();
        game.changeCoinCount(2);
        game.spin();

        SlotSpinResponse response = new SlotSpinResponse();
        response.setCurrentPosition(bytes(0, 0, 0, 0, 0));
        response.setPlayedLines(bytes(0));
        game.onSpinResponse(response);
        assertEquals(98, game.getCredits());
        assertEquals(0, game.getWin());
        assertEquals(40, game.getLastWin());
    }

    @Test
    public void doubleGameStakesLastWinAndPaysTheDoubledWin() {
        SlotGame game = game(0);
        game.onSpinResponse(winningSpin());
        assertEquals(520, game.getCredits());

        game.onStartPlayDoubleGame();
        assertEquals(0, game.getCredits());
        game.onWinDoubleGame(1040);
        assertEquals(1040, game.getCredits());
        assertEquals(1040, game.getLastWin());

        game.onStartPlayDoubleGame();
        game.onLoseDoubleGame();
        assertEquals(0, game.getCredits());
    }

    @Test
    public void cancelledDoubleGameKeepsTheWin() {
        SlotGame game = game(10);
        game.onSpinResponse(winningSpin());
        game.onCancelDoubleGame();
        assertEquals(530, game.getCredits());
    }

    @Test
    public void spinAnswerGivesReelPositionsAndWinLines() {
        SlotGame game = game(100);
        game.onSpinResponse(winningSpin());

        int[] positions = new int[5];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = game.getWheels()[i].getPosition();
        }
        assertArrayEquals(new int[]{3, 4, 5, 6, 7}, positions);
        assertArrayEquals(new int[]{0, 255}, game.getWinLines());
        assertArrayEquals(new int[]{0x07, 0x0102}, game.getLightSymbols());
    }

    @Test
    public void bigWinIsReadBigEndian() {
        SlotGame game = game(0);
        SlotSpinResponse response = new SlotSpinResponse();
        response.setCurrentPosition(bytes(1, 2, 3));
        response.setPlayedLines(bytes(1, 20, 0x1F, 0x00, 0x01, 0x86, 0xA0));
        game.setWheels(new Wheel[]{new Wheel(10), new Wheel(10), new Wheel(10)});
        game.onSpinResponse(response);

        assertEquals(100000, game.getWin());
        assertArrayEquals(new int[]{20}, game.getWinLines());
        assertArrayEquals(new int[]{0x1F}, game.getLightSymbols());
    }
}
