/*
 * Reads the entry data sent when a poker machine starts: the money, the maximum bet and a pay
 * table packed into one string. parseCombinations splits that string on '|' into alternating name
 * and coefficient fields.
 */
package com.talbevan.casinosdk.net.poker;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.entity.poker.Combination;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PokerEnterDataReader {

    public PokerEnterData read(Connection connection) throws IOException {
        PokerEnterData pokerEnterData = new PokerEnterData();
        pokerEnterData.setMoney(connection.readInt4());
        pokerEnterData.setMaxBet(connection.readInt2());
        pokerEnterData.setCombinations(readCombinations(connection));
        return pokerEnterData;
    }

    public Combination[] readCombinations(Connection connection) throws IOException {
        return parseCombinations(connection.readString());
    }

    /**
     * Fields are split on '|', a trailing '|' adds no empty field, and pairs are taken in order,
     * so "Pair|1|Flush|6|" gives two combinations, (Pair,1) and (Flush,6).
     */
    public Combination[] parseCombinations(String s) {
        char[] chars = s.toCharArray();
        List<String> raw = new ArrayList<String>();
        int last = 0;
        int item = 0;
        String string;
        while (item < chars.length) {
            if (chars[item] == '|') {
                string = new String(chars, last, item - last);
                raw.add(string);
                last = item + 1;
            }
            item++;
        }
        if (item > last) {
            string = new String(chars, last, item - last);
            raw.add(string);
        }

        // Integer division drops an odd leftover field, and an empty string gives an empty array;
        // a coefficient that is not an integer makes Integer.parseInt throw NumberFormatException.
        Combination[] combinations = new Combination[raw.size() / 2];

        for (int i = 0; i < raw.size() / 2; i++) {
            Combination combination = new Combination();
            combinations[i] = combination;

            combination.setName(raw.get(i * 2));
            combination.setCoef(Integer.parseInt(raw.get(i * 2 + 1)));
        }

        return combinations;
    }
}
