/*
 * Applies a quest template response to QuestPanel on the UI thread, after requestQuests cleared
 * every slot's selection and handler. List entry i styles slot i+1, and entries past the third
 * change nothing. Slot one always gets a handler, while slots two and three get one only when
 * started, completed or failed, and a started one is opened at once. Then progress is hidden and
 * the quest list shown.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.quests.QuestStatus;
import com.talbevan.piratesfight.client.bean.quests.QuestTemplate;
import com.talbevan.piratesfight.client.bean.quests.QuestTemplateResponse;

class QuestListUpdater implements Runnable {

	final QuestTemplateCallback callback;
	final QuestTemplateResponse response;

	QuestListUpdater(QuestTemplateCallback callback, QuestTemplateResponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {

		// With an empty list the loop does nothing and every slot stays unselected without
		// handlers; a slot with no entry keeps its earlier look.
		for (int i = 0; i < response.getQuestTemplateList().size(); i++) {
			QuestTemplate questTemplate = response.getQuestTemplateList().get(i);

			switch (i) {
				case 0: {
					// Slot one shows a started quest's details directly, without a click.
					if (questTemplate.getQuestTemplateStatus() == QuestStatus.STARTED) {
						callback.panel.showQuest(questTemplate);
						callback.panel.quest1Container.setSelected(true);
					}

					// Attached for any status, so the first quest can always be opened.
					callback.panel.quest1Container.setOnClickListener(new Quest1ClickListener(this, questTemplate));
				}
				break;
				case 1: {

					switch (questTemplate.getQuestTemplateStatus()) {
						case STARTED: {
							callback.panel.quest2Container.setSelected(true);
							callback.panel.quest2Container.setBackgroundDrawable(SoftResources.get(R.drawable.info_down_panel_selector));
							callback.panel.questText2.setTextAppearance(callback.panel.activity, R.style.text_style_2_shadow);
							callback.panel.quest2Icon.setImageDrawable(SoftResources.get(R.drawable.quest_2));

							// Set before performClick below, since requestQuests cleared the
							// handler to null.
							callback.panel.quest2Container.setOnClickListener(new Quest2ClickListener(this, questTemplate));

							// Runs Quest2ClickListener, which deselects slot one and shows this
							// template, so a started second quest replaces a started first one in
							// the details; a started third wins over both.
							callback.panel.quest2Container.performClick();
						}
						break;
						case COMPLETED:
						case FAILED: {
							// Completed and failed slots look like a started one but are neither
							// selected nor opened.
							callback.panel.quest2Container.setBackgroundDrawable(SoftResources.get(R.drawable.info_down_panel_selector));
							callback.panel.questText2.setTextAppearance(callback.panel.activity, R.style.text_style_2_shadow);
							callback.panel.quest2Icon.setImageDrawable(SoftResources.get(R.drawable.quest_2));

							callback.panel.quest2Container.setOnClickListener(new Quest2ResultClickListener(this, questTemplate));
						}
						break;
						// Any other status greys the slot out and attaches no handler. The handler
						// stays cleared from requestQuests, so the slot cannot be opened.
						default: {
							callback.panel.quest2Container.setBackgroundDrawable(SoftResources.get(R.drawable.info_down_panel));
							callback.panel.questText2.setTextAppearance(callback.panel.activity, R.style.text_style_2_grey);
							callback.panel.quest2Icon.setImageDrawable(SoftResources.get(R.drawable.quest_2_dis));
						}
					}
				}
				break;
				// Slot three follows slot two's rules with its own views and handlers.
				case 2: {
					switch (questTemplate.getQuestTemplateStatus()) {
						case STARTED: {
							callback.panel.quest3Container.setSelected(true);
							callback.panel.questText3.setTextAppearance(callback.panel.activity, R.style.text_style_2_shadow);
							callback.panel.quest3Icon.setImageDrawable(SoftResources.get(R.drawable.quest_3));
							callback.panel.quest3Container.setBackgroundDrawable(SoftResources.get(R.drawable.info_down_panel_selector));

							callback.panel.quest3Container.setOnClickListener(new Quest3ClickListener(this, questTemplate));

							callback.panel.quest3Container.performClick();
						}
						break;
						case COMPLETED:
						case FAILED: {
							callback.panel.quest3Container.setBackgroundDrawable(SoftResources.get(R.drawable.info_down_panel_selector));
							callback.panel.questText3.setTextAppearance(callback.panel.activity, R.style.text_style_2_shadow);
							callback.panel.quest3Icon.setImageDrawable(SoftResources.get(R.drawable.quest_3));

							callback.panel.quest3Container.setOnClickListener(new Quest3ResultClickListener(this, questTemplate));
						}
						break;
						default:
							callback.panel.quest3Container.setBackgroundDrawable(SoftResources.get(R.drawable.info_down_panel));
							callback.panel.questText3.setTextAppearance(callback.panel.activity, R.style.text_style_2_grey);
							callback.panel.quest3Icon.setImageDrawable(SoftResources.get(R.drawable.quest_3_dis));
					}
				}
				break;
			}
		}

		// Done after the loop so the list appears only once each slot is styled.
		callback.panel.activity.setProgressVisible(false);
		callback.panel.questContainer.setVisibility(View.VISIBLE);
	}
}
