/*
 * Maps "quest-template-response" to an optional list of QuestTemplate elements named "qtl". The
 * default constructor starts with an empty ArrayList, so a freshly built response has no null
 * list. The list-taking constructor and the setter store the given reference as is, null included.
 */
package com.talbevan.piratesfight.client.bean.quests;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "quest-template-response")
public class QuestTemplateResponse {

    @ElementList(name = "qtl", type = QuestTemplate.class, required = false)
    private List<QuestTemplate> questTemplateList = new ArrayList<QuestTemplate>();


    public QuestTemplateResponse() {
    }

    public QuestTemplateResponse(List<QuestTemplate> questTemplateList) {
        this.questTemplateList = questTemplateList;
    }

    public List<QuestTemplate> getQuestTemplateList() {
        return questTemplateList;
    }

    public void setQuestTemplateList(List<QuestTemplate> questTemplateList) {
        this.questTemplateList = questTemplateList;
    }
}
