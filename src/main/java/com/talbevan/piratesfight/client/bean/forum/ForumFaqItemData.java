/*
 * One FAQ entry mapped to child elements: a required ord and an optional question and answer.
 */
package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "forumFaqItemData")
public class ForumFaqItemData {
    /**
     * The ord element has no required=false, so an entry without it fails to read. As an int it is
     * written even at 0.
     */
    @Element(name = "ord")
    private int ord;

    /**
     * The initialiser means an absent question or answer element leaves a non-null value, unless a
     * setter later stores null.
     */
    @Element(name = "question", required = false)
    private String question = "";

    @Element(name = "answer", required = false)
    private String answer = "";

    public int getOrd() {
        return ord;
    }

    public void setOrd(int ord) {
        this.ord = ord;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
