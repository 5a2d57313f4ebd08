/*
 * Describes one quest template read from the Simple XML element "questTemplate", with every value
 * stored as an attribute. Ten attributes are required, so reading fails if any of them is missing.
 * The four award attributes and questTemplateShips are optional. The accessors are plain get/set
 * pairs with no checks or conversion.
 */
package com.talbevan.piratesfight.client.bean.quests;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "questTemplate")
public class QuestTemplate {

    @Attribute(name = "icon", required = true)
    private String icon;

    @Attribute(name = "title", required = true)
    private String title;

    @Attribute(name = "description", required = true)
    private String description;

    @Attribute(name = "questAwardDescription", required = true)
    private String questAwardDescription;

    @Attribute(name = "targetShipTitle", required = true)
    private String targetShipTitle;

    /**
     * count and currentCount are primitive ints, so their attribute text must parse as an integer
     * and there is no null state.
     */
    @Attribute(name = "count", required = true)
    private int count;

    @Attribute(name = "currentCount", required = true)
    private int currentCount;

    /**
     * The restriction is kept as raw text and nothing in this class parses it.
     */
    @Attribute(name = "questTemplateRestriction", required = true)
    private String questTemplateRestriction;

    /**
     * Required enum, read by constant name, so the attribute text must match a
     * QuestTemplateComplexity constant exactly or reading fails.
     */
    @Attribute(name = "questTemplateComplexity", required = true)
    private QuestTemplateComplexity questTemplateComplexity;

    /**
     * Stored as one unparsed string and left null when the attribute is absent.
     */
    @Attribute(name = "questTemplateShips", required = false)
    private String questTemplateShips;

    /**
     * The three optional award strings stay null when their attributes are absent.
     */
    @Attribute(name = "awardTitle", required = false)
    private String awardTitle;

    @Attribute(name = "awardGoodTitle", required = false)
    private String awardGoodTitle;

    @Attribute(name = "awardIcon", required = false)
    private String awardIcon;

    /**
     * A primitive, so an absent awardCount reads as 0 and cannot be told apart from an explicit 0.
     */
    @Attribute(name = "awardCount", required = false)
    private int awardCount;

    /**
     * Required even though it follows the optional award group. Its text must name a QuestStatus
     * constant, such as COMPLETED.
     */
    @Attribute(name = "questTemplateStatus", required = true)
    private QuestStatus questTemplateStatus;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQuestAwardDescription() {
        return questAwardDescription;
    }

    public void setQuestAwardDescription(String questAwardDescription) {
        this.questAwardDescription = questAwardDescription;
    }

    public String getTargetShipTitle() {
        return targetShipTitle;
    }

    public void setTargetShipTitle(String targetShipTitle) {
        this.targetShipTitle = targetShipTitle;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public String getQuestTemplateRestriction() {
        return questTemplateRestriction;
    }

    public void setQuestTemplateRestriction(String questTemplateRestriction) {
        this.questTemplateRestriction = questTemplateRestriction;
    }

    public QuestTemplateComplexity getQuestTemplateComplexity() {
        return questTemplateComplexity;
    }

    public void setQuestTemplateComplexity(QuestTemplateComplexity questTemplateComplexity) {
        this.questTemplateComplexity = questTemplateComplexity;
    }

    public String getQuestTemplateShips() {
        return questTemplateShips;
    }

    public void setQuestTemplateShips(String questTemplateShips) {
        this.questTemplateShips = questTemplateShips;
    }

    public String getAwardTitle() {
        return awardTitle;
    }

    public void setAwardTitle(String awardTitle) {
        this.awardTitle = awardTitle;
    }

    public String getAwardGoodTitle() {
        return awardGoodTitle;
    }

    public void setAwardGoodTitle(String awardGoodTitle) {
        this.awardGoodTitle = awardGoodTitle;
    }

    public String getAwardIcon() {
        return awardIcon;
    }

    public void setAwardIcon(String awardIcon) {
        this.awardIcon = awardIcon;
    }

    public int getAwardCount() {
        return awardCount;
    }

    public void setAwardCount(int awardCount) {
        this.awardCount = awardCount;
    }

    public QuestStatus getQuestTemplateStatus() {
        return questTemplateStatus;
    }

    public void setQuestTemplateStatus(QuestStatus questTemplateStatus) {
        this.questTemplateStatus = questTemplateStatus;
    }
}
