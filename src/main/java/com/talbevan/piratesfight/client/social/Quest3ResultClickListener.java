/*
 * Click handler for the third slot when its quest is completed or failed. It selects slot three
 * alone and shows the template, whose status makes showQuest stamp the success or failed print.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.bean.quests.QuestTemplate;

class Quest3ResultClickListener implements View.OnClickListener {

	final QuestListUpdater runner;
	final QuestTemplate template;

	Quest3ResultClickListener( QuestListUpdater runner, QuestTemplate template) {
		this.runner = runner;
		this.template = template;
	}

	@Override
	public void onClick(View view) {
		runner.callback.panel.quest1Container.setSelected(false);
		runner.callback.panel.quest2Container.setSelected(false);
		runner.callback.panel.quest3Container.setSelected(true);

		runner.callback.panel.showQuest(template);
	}
}
