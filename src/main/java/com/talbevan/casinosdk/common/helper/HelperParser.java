/*
 * Splits help text into an ordered list of parts: plain runs become Text, and the tags <go l ...>,
 * <submit ...>, <br> and <sms ...> become Link, Submit, Br and Sms objects. parse walks the
 * characters once, and at each position matchSymbols tests the tag prefixes. On a hit, any
 * buffered plain text is flushed first, so the list keeps document order. Each read method starts
 * at the tag's '<', fills its object and returns how many characters it consumed, stopping on the
 * closing '>' so the loop's own increment steps past it. Anything else, including an unknown '<',
 * is copied into the current Text run.
 */
package com.talbevan.casinosdk.common.helper;

import java.util.ArrayList;
import java.util.List;

public class HelperParser {

    /**
     * Returns an untyped list of part objects in source order, and an empty string gives an empty
     * list. Example: "Hi<br>there" yields Text("Hi"), Br, Text("there").
     */
    public List parse(String text) {
        char[] texts = text.toCharArray();
        List parts = new ArrayList();
        StringBuilder textResult = new StringBuilder();
        for (int i = 0; i < texts.length; i++) {
            if (matchSymbols(texts, i, "<go l ")) {
                completeText(textResult, parts);

                Link link = new Link();

                // readLink returns the offset of the closing '>' from i, so after the loop's i++
                // scanning resumes just past the tag; with no '>' it returns the rest of the array
                // and the scan ends.
                i += readLink(texts, i, link);

                parts.add(link);
            } else if (matchSymbols(texts, i, "<submit ")) {
                completeText(textResult, parts);

                Submit submit = new Submit();

                i += readSubmit(texts, i, submit);

                parts.add(submit);
            } else if (matchSymbols(texts, i, "<br>")) {
                completeText(textResult, parts);

                Br br = new Br();

                parts.add(br);

                // Advances only length minus one because the for loop adds the last step.
                i += "<br>".length() - 1;
            } else if (matchSymbols(texts, i, "<sms ")) {
                completeText(textResult, parts);
                Sms sms = new Sms();
                i += readSms(texts, i, sms);

                parts.add(sms);
            } else {
                textResult.append(texts[i]);
            }
        }
        // Flushes plain text that follows the last tag.
        completeText(textResult, parts);
        return parts;
    }

    /**
     * Adds the buffered characters as one Text part and empties the buffer; does nothing when the
     * buffer is empty, so adjacent tags produce no empty Text parts.
     */
    private void completeText(StringBuilder textResult, List parts) {
        if (textResult.length() > 0) {
            Text text = new Text();
            text.setText(textResult.toString());

            parts.add(text);
            textResult.setLength(0);
        }
    }

    /**
     * Parses <go l ID TEXT> by counting spaces: characters after the second space form the id, and
     * the third space triggers parseInt on them. Everything after that space, including further
     * spaces, becomes the text, which is trimmed. Example: "<go l 5 Next page>" gives pageId 5 and
     * text "Next page". A non-numeric id makes Integer.parseInt throw NumberFormatException, and
     * fewer than three spaces leave pageId unset.
     */
    private int readLink(char[] texts, int i, Link link) {
        StringBuilder textId = new StringBuilder();
        int readSymbols = 0;
        // Read pageId
        int spaces = 0;

        while ((i + readSymbols) < texts.length && texts[i + readSymbols] != '>') {
            char symbol = texts[i + readSymbols];
            if (symbol == ' ') {
                spaces++;
                if (spaces == 3) {
                    link.setPageId(Integer.parseInt(textId.toString().trim()));
                    textId.setLength(0);
                }
            }

            // The space that raised the count is appended too; the trims remove it.
            if (spaces == 2) {
                textId.append(symbol);
            } else if (spaces >= 3) {
                textId.append(symbol);
            }

            readSymbols++;
        }
        link.setText(textId.toString().trim());
        return readSymbols;
    }

    /**
     * Same space-counting scheme as readLink shifted by one, for <submit ID TEXT>: the id sits
     * between the first and second spaces. Example: "<submit 7 Send>" gives id 7 and text "Send".
     */
    private int readSubmit(char[] texts, int i, Submit submit) {
        StringBuilder textId = new StringBuilder();
        int readSymbols = 0;
        /*
         <submit $id $text>
            id - Identity of field "id".
            text - Text for display in link. You can specified this text in quotation marks ("") or not.
        */
        // Read id
        int spaces = 0;

        while ((i + readSymbols) < texts.length && texts[i + readSymbols] != '>') {
            char symbol = texts[i + readSymbols];
            if (symbol == ' ') {
                spaces++;
                if (spaces == 2) {
                    submit.setId(Integer.parseInt(textId.toString().trim()));
                    textId.setLength(0);
                }
            }

            if (spaces == 1) {
                textId.append(symbol);
            } else if (spaces >= 2) {
                textId.append(symbol);
            }

            readSymbols++;
        }
        submit.setText(textId.toString().trim());
        return readSymbols;
    }

    /**
     * readTo counts spaces outside quoted fields: field 0 is the tag name, 1 to 3 are quoted and 4
     * and 5 are bare integers. The quoted reader consumes embedded spaces and any '>', so neither
     * ends a field or the tag. Example: <sms "Buy" "555" "GO" 3 4> sets text Buy, number 555, sms
     * text GO, pageOk 3 and pageFail 4.
     */
    private int readSms(char[] texts, int i, Sms sms) {
        int readSymbols = 0;
        StringBuilder textBuilder = new StringBuilder();
        /*
         <sms "$text" "$smsNumber" "$smsText" $messageSendOk $messageSendFail>
            text - Text for display in link, in quotation marks ("").
            smsNumber - Telephone number, in quotation marks ("").
            smsText - Sms text, in quotation marks ("").
            messageSendOk - Identity of page that will be opened after success SMS sending.
            messageSendFail - Identity of page that will be opened after unsuccessful SMS sending.
        */
        int readTo = 0;
        while ((i + readSymbols) < texts.length && texts[i + readSymbols] != '>') {
            if (texts[i + readSymbols] == ' ') {
                readTo++;
                readSymbols++;
                continue;
            }

            if (readTo == 1) {
                int readQuote = readQuotesText(texts, i + readSymbols, textBuilder);
                readSymbols += readQuote;
                sms.setText(textBuilder.toString());
            } else if (readTo == 2) {
                int readQuote = readQuotesText(texts, i + readSymbols, textBuilder);
                readSymbols += readQuote;
                sms.setSmsNumber(textBuilder.toString());
            } else if (readTo == 3) {
                int readQuote = readQuotesText(texts, i + readSymbols, textBuilder);
                readSymbols += readQuote;
                sms.setSmsText(textBuilder.toString());
            } else if (readTo == 4) {
                // readToSpace stops before the space or '>' without consuming it, so the next pass
                // of the loop sees that delimiter.
                int readQuote = readToSpace(texts, i + readSymbols, textBuilder);
                readSymbols += readQuote;
                sms.setPageOk(Integer.parseInt(textBuilder.toString()));
            } else if (readTo == 5) {
                int readQuote = readToSpace(texts, i + readSymbols, textBuilder);
                readSymbols += readQuote;
                sms.setPageFail(Integer.parseInt(textBuilder.toString()));
            } else {
                // Characters of the tag name, and of any field past the fifth, are skipped one at
                // a time.
                readSymbols++;
            }
        }
        return readSymbols;
    }

    /**
     * Reads from i until two '"' characters have been seen or the array ends, appending everything
     * except quotes to the cleared builder. Returns the count consumed, including both quotes;
     * text before the first quote is kept as well.
     */
    private int readQuotesText(char[] texts, int i, StringBuilder textBuilder) {
        int readSymbol = 0;
        int quoteCount = 0;
        textBuilder.setLength(0);
        while (quoteCount < 2 && i + readSymbol < texts.length) {
            char ch = texts[i + readSymbol];
            if (ch != '"') {
                textBuilder.append(ch);
            } else {
                quoteCount++;
            }
            readSymbol++;
        }
        return readSymbol;
    }

    /**
     * Copies characters from i into the cleared builder up to, but not including, the next space
     * or '>' and returns how many were copied.
     */
    private int readToSpace(char[] texts, int i, StringBuilder textBuilder) {
        int readSymbol = 0;
        textBuilder.setLength(0);
        while ((i + readSymbol) < texts.length) {
            char ch = texts[i + readSymbol];
            if (ch != ' ' && ch != '>') {
                textBuilder.append(ch);
            } else {
                break;
            }
            readSymbol++;
        }
        return readSymbol;
    }


    /**
     * True when the characters from i spell theMatch exactly; the length check comes first and
     * keeps i + j inside the array near the end of the text.
     */
    private boolean matchSymbols(char[] texts, int i, String theMatch) {
        boolean matched = false;
        if (texts.length - i >= theMatch.length()) {
            matched = true;
            for (int j = 0; j < theMatch.length(); j++) {
                if (theMatch.charAt(j) != texts[i + j]) {
                    matched = false;
                    break;
                }
            }
        }
        return matched;
    }
}
