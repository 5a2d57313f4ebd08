/*
 * Click handler for the first quest slot, which QuestListUpdater attaches for any status. It marks
 * slot one selected and the other two not, then shows the captured template's details.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.bean.quests.QuestTemplate;

class Quest1ClickListener implements View.OnClickListener {

	final QuestListUpdater runner;
	final QuestTemplate template;

	Quest1ClickListener(QuestListUpdater runner, QuestTemplate template) {
		this.runner = runner;
		this.template = template;
	}

	@Override
	public void onClick(View view) {
		runner.callback.panel.quest1Container.setSelected(true);
		runner.callback.panel.quest2Container.setSelected(false);
		runner.callback.panel.quest3Container.setSelected(false);

		runner.callback.panel.showQuest(template);
	}
}
