/*
 * Quest tab of the main activity: it loads the player's quest templates from the server and shows
 * up to three as selectable slots beside a detail area. show() prepares the header, may show a
 * one-time tutorial hint, records the client's new quest flag and calls requestQuests(). Its
 * QuestTemplateCallback passes the answer to QuestListUpdater or QuestErrorRunnable on the UI
 * thread, which style the slots and attach listeners that call showQuest().
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.RequestTask;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.quests.QuestStatus;
import com.talbevan.piratesfight.client.bean.quests.QuestTemplate;
import com.talbevan.piratesfight.client.bean.quests.QuestTemplateRequest;
import com.talbevan.piratesfight.client.bean.quests.QuestTemplateResponse;
import com.talbevan.piratesfight.client.net.PrefsStore;

public class QuestPanel extends TreeTabBase {

	private TextView countText;
	private ProgressBar progressBar;

	private TextView questText1;
	/**
	 * Package-private, with the slot views and icons below, because QuestListUpdater and the slot
	 * click listeners restyle and select them directly.
	 */
	TextView questText2;
	TextView questText3;

	ImageView quest2Icon;
	ImageView quest3Icon;

	/**
	 * Made invisible by hide() and visible by QuestListUpdater.
	 */
	View questContainer;
	View quest1Container;
	View quest2Container;
	View quest3Container;

	private ImageView stateBackIcon;
	private ImageView questIcon;
	private TextView descriptionText;
	private TextView targetShipText;
	private TextView restrictionText;
	private ImageView awardIcon;
	private TextView awardCountText;
	private TextView permissionText;
	private TextView awardNameText;

	public QuestPanel(TabsMainActivity activity, View panel) {
		super(activity, panel);
		findViews();
	}

	private void findViews() {
		findQuestViews();
		findDetailViews();
	}

	private void findQuestViews() {
		progressBar = (ProgressBar) findChildView(R.id.progressBarCount);
		countText = (TextView) findChildView(R.id.count);

		questContainer = findChildView(R.id.quest);
		quest1Container = findChildView(R.id.quest1);
		quest2Container = findChildView(R.id.quest2);
		quest3Container = findChildView(R.id.quest3);

		questText1 = (TextView) findChildView(R.id.questText1);
		questText2 = (TextView) findChildView(R.id.questText2);
		questText3 = (TextView) findChildView(R.id.questText3);

		quest2Icon = (ImageView) findChildView(R.id.quest_2_icon);
		quest3Icon = (ImageView) findChildView(R.id.quest_3_icon);
	}

	private void findDetailViews() {
		stateBackIcon = (ImageView) findChildView(R.id.questStateBack);
		questIcon = (ImageView) findChildView(R.id.icon);
		descriptionText = (TextView) findChildView(R.id.description);
		targetShipText = (TextView) findChildView(R.id.targetShipTitle);
		restrictionText = (TextView) findChildView(R.id.restriction);
		awardIcon = (ImageView) findChildView(R.id.awardIcon);
		awardCountText = (TextView) findChildView(R.id.awardCount);
		permissionText = (TextView) findChildView(R.id.permission);
		awardNameText = (TextView) findChildView(R.id.awardsName);
	}

	@Override
	public void show() {
		super.show();

		headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		topPanel.setVisibility(View.VISIBLE);

		// The tutorial hint appears only while the tutorialQuest preference is false; both of its
		// buttons just dismiss it.
		if (!prefs.getBoolean("tutorialQuest", false)) {
			final Dialog iDialog = new Dialog(activity, R.style.MyDialog);
			iDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			iDialog.setContentView(R.layout.hint_dialog);

			iDialog.findViewById(R.id.close).setOnClickListener(new CloseHintDialogListener(this, iDialog));

			((TextView) iDialog.findViewById(R.id.title)).setText(resources.getString(R.string.tutorialQuests));

			iDialog.findViewById(R.id.yes).setOnClickListener(new YesHintDialogListener(this, iDialog));

			// On a finishing activity the dialog is not shown, yet the flag is still stored, so
			// the hint is skipped then too.
			if (!activity.isFinishing()) iDialog.show();
			PrefsStore.putValue("tutorialQuest", true);
		}

		final ClientData clientData = app.getClientData();
		final String newQuest = clientData.getQuestTemplate();
		// When client data names a new quest, the three status preference flags are cleared and a
		// flag keyed by that name is set true.
		if (newQuest != null) {
			PrefsStore.putValue(QuestStatus.STARTED.toString(), false);
			PrefsStore.putValue(QuestStatus.COMPLETED.toString(), false);
			PrefsStore.putValue(QuestStatus.FAILED.toString(), false);
			PrefsStore.putValue(newQuest, true);
		}

		requestQuests();
	}

	void requestQuests() {
		activity.setProgressVisible(true);

		// Clearing selection and handlers on all three slots first means templates from an earlier
		// response cannot be opened while this request is pending; QuestListUpdater reattaches
		// them.
		quest1Container.setSelected(false);
		quest1Container.setOnClickListener(null);

		quest2Container.setSelected(false);
		quest2Container.setOnClickListener(null);

		quest3Container.setSelected(false);
		quest3Container.setOnClickListener(null);

		QuestTemplateRequest request = new QuestTemplateRequest();
		serverConnection.enqueue(new RequestTask(ServerConnection.questTemplateUrl, request, QuestTemplateResponse.class, new QuestTemplateCallback(this)));
	}

	/**
	 * Chooses the background setter by platform level: setBackground exists from API 16, and
	 * setBackgroundDrawable is used below it.
	 */
	private void setBackgroundCompat(View view, Drawable drawable) {
		if (Build.VERSION.SDK_INT < 16) {
			view.setBackgroundDrawable(drawable);
		} else {
			view.setBackground(drawable);
		}
	}

	void showQuest(QuestTemplate questTemplate) {
		// Does nothing unless the activity reports the quests tab as shown, so slot clicks and the
		// first-slot fill in QuestListUpdater may leave the details unchanged.
		if (activity.isQuestsShown()) {

			setBackgroundCompat(headerView, SoftResources.get(R.drawable.ship_info_panel));
			topPanel.setVisibility(View.VISIBLE);

			// Completed and failed quests get a stamped print over the details; any other status
			// hides it.
			switch (questTemplate.getQuestTemplateStatus()) {
				case COMPLETED:
					stateBackIcon.setVisibility(View.VISIBLE);
					stateBackIcon.setImageDrawable(SoftResources.get(R.drawable.success_print));
					break;
				case FAILED:
					stateBackIcon.setVisibility(View.VISIBLE);
					stateBackIcon.setImageDrawable(SoftResources.get(R.drawable.failed_print));
					break;
				default:
					stateBackIcon.setVisibility(View.GONE);
			}

			// Icon resources are looked up under the session token prefix, so an icon named x
			// loads as sessionToken/x.
			setBackgroundCompat(questIcon, SoftResources.get(sessionToken + "/" + questTemplate.getIcon()));
			descriptionText.setText(questTemplate.getDescription());
			targetShipText.setText(questTemplate.getTargetShipTitle());
			restrictionText.setText(questTemplate.getQuestTemplateRestriction());
			awardIcon.setImageDrawable(SoftResources.get(sessionToken + "/" + questTemplate.getAwardIcon()));
			awardCountText.setText(String.valueOf(questTemplate.getAwardCount()));
			title.setText(questTemplate.getTitle());
			// Count text and bar share the same numbers; for 3 of 10 the text reads 3/10 and the
			// bar has max 10, progress 3.
			countText.setText(questTemplate.getCurrentCount() + "/" + questTemplate.getCount());
			progressBar.setMax(questTemplate.getCount());
			progressBar.setProgress(questTemplate.getCurrentCount());
			awardNameText.setText(questTemplate.getAwardTitle());
			permissionText.setText(questTemplate.getQuestTemplateShips());
		}
	}

	@Override
	public void onReset() {
		super.onReset();
	}

	@Override
	public void hide() {
		super.hide();
		// Keeps the slot list out of view until QuestListUpdater applies the next response.
		questContainer.setVisibility(View.INVISIBLE);
	}
}
