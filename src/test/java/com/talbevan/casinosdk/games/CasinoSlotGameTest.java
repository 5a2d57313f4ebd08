/*
 * Each test builds a SlotGame over blank 30-symbol wheels and feeds onSpinResponse hand-made
 * answers in place of the server's. It then reads back credits, wins and wheel state. The double
 * game test calls the win and lose handlers directly with the amounts a server would report. The
 * processor is initialised once for the class so the game's requests have a queue.
 */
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
 * positions and win lines (notes/casino.md 6a). No server and no app: requests are only queued.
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

    /**
     * wheelCount is matched to the number of positions in each answer: five in most tests, three
     * in the last.
     */
    private static SlotGame game(int credits, int wheelCount) {
        SlotGame game = new SlotGame();
        Wheel[] wheels = new Wheel[wheelCount];
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new Wheel(30);
        }
        game.setWheels(wheels);
        game.setCredits(credits);
        return game;
    }

    private static SlotSpinResponse spin(List<Byte> positions, List<Byte> playedLines) {
        SlotSpinResponse response = new SlotSpinResponse();
        response.setCurrentPosition(positions);
        response.setPlayedLines(playedLines);
        response.setCurrentMoneyBalance(77);
        response.setRemainingCredits(900);
        return response;
    }

    /**
     * The cast keeps the low eight bits, so 0xFF and 0xF4 become negative bytes; the assertions on
     * 255 and 500 show the game reads them back unsigned.
     */
    private static List<Byte> bytes(int... values) {
        List<Byte> list = new ArrayList<Byte>();
        for (int i = 0; i < values.length; i++) {
            list.add((byte) values[i]);
        }
        return list;
    }

    /** Positions 3..7; line 0 (mask 0x07) wins 20, a scatter (0xFF, mask 0x0102) wins 500. */
    private static SlotSpinResponse winningSpin() {
        return spin(bytes(3, 4, 5, 6, 7), bytes(2,
                0x00, 0x07, 0, 0, 0, 20,
                0xFF, 0x01, 0x02, 0, 0, 0x01, 0xF4));
    }

    @Test
    public void spinTakesLinesTimesCoinsAndTheAnswerAddsTheWin() {
        SlotGame game = game(100, 5);
        game.changeLinesCount(5);
        game.changeCoinCount(3);
        // Five lines at three coins make a stake of 15, taken from 100 at spin time to leave 85;
        // the win of 20 + 500 is added when the answer comes.
        assertEquals(15, game.getCurrentStake());
        game.spin();
        assertEquals(85, game.getCredits());

        game.onSpinResponse(winningSpin());
        assertEquals(520, game.getWin());
        assertEquals(85 + 520, game.getCredits());
        assertEquals(77, game.getMoney());
        assertEquals(900, game.getRemainingCredits());

        // A losing spin keeps the last win, which the double game stakes.
        game.spin();
        // A count byte of 0 means no lines, so the win is 0 and the credits are 605 less the
        // second stake of 15.
        game.onSpinResponse(spin(bytes(0, 0, 0, 0, 0), bytes(0)));
        assertEquals(605 - 15, game.getCredits());
        assertEquals(0, game.getWin());
        assertEquals(520, game.getLastWin());
    }

    @Test
    public void doubleGameStakesTheLastWinAndPaysTheDoubledWin() {
        SlotGame game = game(10, 5);
        game.onSpinResponse(winningSpin());
        game.onCancelDoubleGame();
        assertEquals(530, game.getCredits());

        // Starting the double game takes the last win, 520, back out of 530. Winning adds the
        // doubled 1040 and makes it the new last win. A loss after staking 1040 again leaves 10.
        game.onStartPlayDoubleGame();
        assertEquals(10, game.getCredits());
        game.onWinDoubleGame(1040);
        assertEquals(1050, game.getCredits());
        assertEquals(1040, game.getLastWin());

        game.onStartPlayDoubleGame();
        game.onLoseDoubleGame();
        assertEquals(10, game.getCredits());
    }

    @Test
    public void spinAnswerGivesReelPositionsAndWinLines() {
        SlotGame game = game(100, 5);
        game.onSpinResponse(winningSpin());
        int[] positions = new int[5];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = game.getWheels()[i].getPosition();
        }
        assertArrayEquals(new int[]{3, 4, 5, 6, 7}, positions);
        assertArrayEquals(new int[]{0, 255}, game.getWinLines());
        assertArrayEquals(new int[]{0x07, 0x0102}, game.getLightSymbols());

        // Three wheels; the win's four bytes are big-endian.
        game = game(0, 3);
        game.onSpinResponse(spin(bytes(1, 2, 3), bytes(1, 20, 0x1F, 0x00, 0x01, 0x86, 0xA0)));
        // 0x00, 0x01, 0x86, 0xA0 read big-endian are 65536 + 34464 = 100000.
        assertEquals(100000, game.getWin());
        assertArrayEquals(new int[]{20}, game.getWinLines());
        assertArrayEquals(new int[]{0x1F}, game.getLightSymbols());
    }
}
