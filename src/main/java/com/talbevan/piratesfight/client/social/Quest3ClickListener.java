/*
 * Click handler that QuestListUpdater attaches to the third slot when its quest is started, where
 * performClick runs it at once. It selects slot three alone and shows the captured template.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.bean.quests.QuestTemplate;

class Quest3ClickListener implements View.OnClickListener {

	final QuestListUpdater runner;
	final QuestTemplate template;

	Quest3ClickListener( QuestListUpdater runner, QuestTemplate template) {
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
