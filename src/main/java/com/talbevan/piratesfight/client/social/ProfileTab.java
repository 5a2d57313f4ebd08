/*
 * Builds the profile screen, which has five panels: account editing, flag choice, awards, settings
 * and statistics. The tab buttons switch between them, and each show method sets the header and
 * title, shows its own panel and hides the other four. Login, mail and password edits are checked
 * locally, and only values that pass are sent as a ChangeDefaultDataRequest through
 * serverConnection.enqueue, with a callback that is given the old value. Settings are read from
 * prefs into boolean fields and drawn as selected or unselected check images. The avatar file
 * browser shares currentDirectory, fileNames and directoryCount, so refreshFileList must run
 * before each showFileDialog to keep list indexes matching.
 */
package com.talbevan.piratesfight.client.social;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.rensabex.gles20.activity.StereoManager;
import com.torlavan.ts.Voicechat;
import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.RequestTask;
import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.bean.client.ChangeDefaultDataRequest;
import com.talbevan.piratesfight.client.bean.client.ChangeDefaultDataResponse;
import com.talbevan.piratesfight.client.bean.client.ChangeDefaultDataType;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionRequest;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;
import com.talbevan.piratesfight.client.bean.game.statistic.Statistic;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.voice.InputMode;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as the dialog click listener for the file browser, so item, Up and Cancel clicks all
 * arrive in onClick.
 */
public class ProfileTab extends TreeTabBase implements DialogInterface.OnClickListener
{

	/**
	 * Each of the five panel roots below is made visible by exactly one show method and hidden by
	 * the other four.
	 */
	private View profileView;
	private View flagView;
	private LinearLayout awardsView;
	private View settingsView;
	private View statisticView;

	/**
	 * The first two stereo rows are shown only when 3D is available; the third also needs stereo
	 * 3D to be switched on.
	 */
	private TableRow stereoRow1;
	private TableRow stereoRow2;
	TableRow stereoRow3;

	private SeekBar stereo3DLevelBar;

	private SeekBar voiceBarLevelBar;

	/**
	 * These text views are filled by showStatisticPanel from the client's Statistic each time that
	 * panel opens.
	 */
	private TextView levelText;
	private TextView experienceText;
	private TextView pvpText;
	private TextView battlesText;
	private TextView winsText;
	private TextView pvpFragsText;
	private TextView pvpMoneyText;
	private TextView fragsPerBattleText;
	private TextView maxFragsPerBattleText;
	private TextView averageMoneyText;
	private TextView damageText;
	private TextView maxDamageText;
	private TextView pvpExperienceText;
	private TextView averageExperienceText;
	private TextView maxExperienceText;




	public ProfileTab(TabsMainActivity activity, View view)
	{
		// initViews runs before handler is assigned, which works because handler is used only
		// later, in resetSettings, hide and onReset.
		super(activity, view);
		initViews();
		handler = new Handler();
	}

	private void initViews()
	{
		// Every bind step looks up views, so the layout passed to the constructor must contain all
		// the ids used below.
		bindTabButtons();
		bindProfileViews();
		loadFlags();
		bindAwardViews();
		bindSettingsViews();
		bindStatisticViews();
	}

	private void bindTabButtons()
	{
		// Each tab listener receives this tab instance, so any panel switch it triggers works on
		// this object's fields.
		profileTab = findChildView(R.id.showPlayerView);
		profileTab.setOnClickListener(new FirstTabClickListener(this));

		flagTab = findChildView(R.id.showFlag);
		flagTab.setOnClickListener(new SecondTabClickListener(this));

		awardsTab = findChildView(R.id.showAwardsView);
		awardsTab.setOnClickListener(new FirstTabClickListener2(this));

		settingsTab = findChildView(R.id.showSettingsView);
		settingsTab.setOnClickListener(new ThirdTabClickListener(this));

		statisticTab = findChildView(R.id.showStatisticView);
		statisticTab.setOnClickListener(new FifthTabClickListener(this));
	}

	private void bindProfileViews()
	{
		avatarLayout = findChildView(R.id.avatarLayout);
		avatarLayout.setOnClickListener(new PanelToggleListener(this));
		profileView = findChildView(R.id.profile_view);
		// The login, mail and password fields start with the app's stored values; refreshProfile
		// reloads them each time the tab is shown.
		loginEdit = (EditText)findChildView(R.id.login_edit_text);
		loginEdit.setText(app.getLogin());
		loginEdit.setOnTouchListener(new PanelHideTouchListener(this));
		changeLoginButton = findChildView(R.id.change_login);
		// Change buttons are hidden again after any rejected or unchanged edit, and by hide.
		changeLoginButton.setOnClickListener(new ActionClickListener3(this));
		mailEdit = (EditText)findChildView(R.id.mail_edit_text);
		mailEdit.setText(app.getClientData().getMail());
		mailEdit.setOnTouchListener(new ShowPanelTouchListener(this));
		changeMailButton = findChildView(R.id.change_mail);
		changeMailButton.setOnClickListener(new FirstActionClickListener2(this));
		passwordEdit = (EditText)findChildView(R.id.password_edit_text);
		passwordEdit.setText(app.getPassword());
		passwordEdit.setOnTouchListener(new HidePanelTouchListener(this));
		rePasswordEdit = (EditText)findChildView(R.id.re_password_edit_text);
		rePasswordEdit.setOnTouchListener(new SelectionTouchListener(this));
		changePasswordButton = findChildView(R.id.change_password);
		changePasswordButton.setOnClickListener(new SecondActionClickListener2(this));
		takePictureButton = findChildView(R.id.takePicture);
		takePictureButton.setOnClickListener(new CameraClickListener(this));
		fileSystemButton = findChildView(R.id.fileSystem);
		fileSystemButton.setOnClickListener(new SaveClickListener(this));
	}


	/**
	 * fileNames and directoryCount are rebuilt together by refreshFileList; onClick uses
	 * directoryCount to tell folders from files by index.
	 */
	private AlertDialog fileDialog;
	String[] fileNames;
	private int directoryCount;

	void showFileDialog(String dirLabel, String[] items)
	{
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

		dialogBuilder.setTitle(dirLabel);
		dialogBuilder.setItems(items, this);

		// Up is offered only when a parent exists, so the neutral branch in onClick never moves to
		// a null directory.
		if (currentDirectory.getParentFile() != null)
		{
			dialogBuilder.setNeutralButton(R.string.Up, this);
		}

		dialogBuilder.setNegativeButton(R.string.Cancel, this);

		fileDialog = dialogBuilder.create();
		// Showing is skipped while the activity is finishing, because its window may already be
		// gone.
		if (!activity.isFinishing())
		{
			fileDialog.show();
		}
	}


	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The current dialog is closed first in every branch; navigation then opens a new dialog
		// for the new directory.
		fileDialog.dismiss();
		String selectedLabel;
		// List item clicks have indexes from 0 upward, while the button constants are negative, so
		// the final else only receives list positions.
		if (which == AlertDialog.BUTTON_NEGATIVE)
		{
			// cancelled, nothing to do
		}
		else if (which == AlertDialog.BUTTON_NEUTRAL)
		{
			currentDirectory = currentDirectory.getParentFile();
			refreshFileList();
			showFileDialog(currentDirectory.getAbsolutePath(), fileNames);
		}
		else
		{
			// Builds the full path of the chosen entry from the current directory and its name in
			// the list.
			selectedLabel = currentDirectory.getAbsolutePath()
							+ File.separator + fileNames[which];
			// directories come first in the list, files after them
			if (which < directoryCount)
			{
				currentDirectory = new File(selectedLabel);
				refreshFileList();
				showFileDialog(currentDirectory.getAbsolutePath(), fileNames);
			}
			else
			{
				AlertDialog.Builder alert = new AlertDialog.Builder(activity);

				alert.setMessage(resources.getString(R.string.sendAvatarFile) + selectedLabel);

				// The selected path is given to the Send listener; Cancel uses a listener that
				// only receives this tab.
				alert.setPositiveButton(R.string.Send, new MessageDialogClickListener(this, selectedLabel));

				alert.setNegativeButton(R.string.Cancel, new NoopDialogClickListener(this));
				if (!activity.isFinishing())
				{
					alert.show();
				}
			}
		}
	}

	public View getAvatarLayout()
	{
		return avatarLayout;
	}

	/**
	 * Browsing starts here, and the folder reached persists across dialogs because onClick updates
	 * this field.
	 */
	File currentDirectory = new File("/mnt/sdcard/");

	final void refreshFileList()
	{
		File[] files = null;
		List<String> dirs = new ArrayList<String>();
		List<String> tempFiles = new ArrayList<String>();

		// listFiles returns null when the path is not a readable directory; the arrays below are
		// then built empty, and the dialog lists nothing.
		files = currentDirectory.listFiles();

		if (files != null)
		{
			for (int i = 0; i < files.length; i++)
			{
				File file = files[i];
				String fileName = file.getName();

				// Unreadable entries are left out, so every listed name can be opened or read.
				if (file.canRead())
				{
					if (file.isDirectory())
					{
						dirs.add(fileName);
					}
					else
					{
						tempFiles.add(fileName);
					}
				}
			}
			// Names use String's natural order, which is case-sensitive: "B" sorts before "a".
			Collections.sort(dirs);
			Collections.sort(tempFiles);
		}

		// Folders fill positions 0 to directoryCount-1 and files follow. Example: 2 folders and 3
		// files give a length of 5, with files at 2 to 4.
		fileNames = new String[dirs.size() + tempFiles.size()];
		directoryCount = dirs.size();
		int position = 0;
		for (; position < directoryCount; position++)
		{
			fileNames[position] = dirs.get(position);
		}
		for (; position < fileNames.length; position++)
		{
			fileNames[position] = tempFiles.get(position - directoryCount);
		}

	}

	public final String getAvatarImagePath()
	{
		// mkdir creates only the last folder level, under the external storage root.
		File myNewFolder = new File(Environment.getExternalStorageDirectory() + "/images");
		if (!myNewFolder.exists())
		{
			myNewFolder.mkdir();
		}
		// Always returns the same fixed file name, so every new picture replaces the last one.
		return Environment.getExternalStorageDirectory() + "/images/pirate_avatar.jpg";
	}


	final void changeMail()
	{
		ClientData clientData = app.getClientData();
		// The text is trimmed, and the comparison with the stored mail is exact, so a change only
		// in letter case still counts as a change.
		String mail = mailEdit.getText().toString().trim();
		String oldMail = "";
		if (clientData != null)
		{
			oldMail = clientData.getMail();
		}
		if (clientData.getMail() != null && clientData.getMail().equals(mail))
		{

			app.showNotification(activity, resources.getString(R.string.noChange));
			changeMailButton.setVisibility(View.INVISIBLE);
		}
		else
		{
			// An empty mail skips the format check and is sent, which allows the mail to be
			// cleared.
			if (mail.length() != 0 && !ClientUtils.checkEmail(mail))
			{
				app.showNotification(activity, resources.getString(R.string.WrongMail));
				mailEdit.setText(null);
				changeMailButton.setVisibility(View.INVISIBLE);
			}
			else
			{
				// The progress indicator is shown before enqueueing; the callback receives
				// clientData and oldMail so it can act on the result.
				activity.setProgressVisible(true);
				ChangeDefaultDataRequest request = new ChangeDefaultDataRequest();
				request.setChangeDefaultDataType(ChangeDefaultDataType.MAIL);
				request.setMail(mail);
				serverConnection.enqueue(new RequestTask(ServerConnection.changeDefaultDataUrl,
															request,
															ChangeDefaultDataResponse.class,
															new ChangeDefaultDataCallback(ProfileTab.this,
																  clientData,
																  oldMail)));
			}
		}
	}

	final void changePassword()
	{
		final String login = app.getLogin();
		final String oldPassword = app.getPassword();
		final String newPassword = passwordEdit.getText().toString().trim();
		final String rePassword = rePasswordEdit.getText().toString().trim();
		// The checks run in order: unchanged, shorter than five characters, then mismatch with the
		// retyped value. A 4-character password is rejected and a 5-character one passes.
		if (newPassword.equals(oldPassword))
		{
			app.showNotification(activity, resources.getString(R.string.noChange));
			changePasswordButton.setVisibility(View.INVISIBLE);
		}
		else if (newPassword.length() < 5)
		{
			app.showNotification(activity, resources.getString(R.string.PasswordTooShort));
			// A rejected password restores the stored value and clears the retype field, so the
			// next attempt starts clean.
			passwordEdit.setText(oldPassword);
			rePasswordEdit.setText(null);
			changePasswordButton.setVisibility(View.INVISIBLE);
		}
		else if (!newPassword.equals(rePassword))
		{
			app.showNotification(activity, resources.getString(R.string.DifferentPassword));
			changePasswordButton.setVisibility(View.INVISIBLE);
			passwordEdit.setText(oldPassword);
			rePasswordEdit.setText(null);
		}
		else
		{
			activity.setProgressVisible(true);
			ChangeDefaultDataRequest request = new ChangeDefaultDataRequest();
			// The request carries the current login together with the new password; the callback
			// keeps oldPassword.
			request.setLogin(login);
			request.setPassword(newPassword);
			request.setChangeDefaultDataType(ChangeDefaultDataType.PASSWORD);
			serverConnection.enqueue(new RequestTask(ServerConnection.changeDefaultDataUrl,
														request,
														ChangeDefaultDataResponse.class,
														new PasswordChangeCallback(ProfileTab.this,
															  oldPassword)));
		}
	}

	final void changeLogin()
	{
		final ClientData clientData = app.getClientData();
		final String oldLogin = clientData.getLogin();
		final String login = loginEdit.getText().toString().trim();

		// Letter case is ignored, so changing "Pirate" to "pirate" is reported as no change and
		// nothing is sent.
		if (login.equalsIgnoreCase(oldLogin))
		{
			app.showNotification(activity, resources.getString(R.string.noChange));
			changeLoginButton.setVisibility(View.INVISIBLE);
		}
		else if (login.length() < 5)
		{
			app.showNotification(activity, resources.getString(R.string.LoginTooShort));
			changeLoginButton.setVisibility(View.INVISIBLE);
		}
		else
		{
			ChangeDefaultDataRequest request = new ChangeDefaultDataRequest();
			request.setLogin(login);
			request.setChangeDefaultDataType(ChangeDefaultDataType.LOGIN);
			serverConnection.enqueue(new RequestTask(ServerConnection.changeDefaultDataUrl,
														request,
														ChangeDefaultDataResponse.class,
														new LoginChangeCallback(ProfileTab.this,
															  clientData,
															  oldLogin)));
		}
	}

		/**
	 * Full path of a flag picture, in the same folder loadFlags lists.
	 */
	String getFlagPath(String flagName) {
		return FileUtils.createExternalDir(activity, "resources") + "/profile_flag/" + flagName;
	}

	private void loadFlags()
	{
		ClientData clientData = app.getClientData();
		flagView = findChildView(R.id.flag_view);
		firstLineFlags = (LinearLayout)findChildView(R.id.first_line_flag);
		secondLineFlags = (LinearLayout)findChildView(R.id.second_line_flag);
		// Both rows are emptied first, because showFlagChooser calls this again and the rows would
		// otherwise hold duplicates.
		secondLineFlags.removeAllViews();
		firstLineFlags.removeAllViews();
		String[] flagNames = FileUtils.createExternalDir(activity, "resources/profile_flag").list();
		int count = 0;
		// Each flag is one sixth of the display width, so six flags fill a row.
		int width = display.getWidth() / 6;
		for (String flagName : flagNames)
		{
			// Only names containing "png" anywhere are used, and they appear in whatever order the
			// directory listing returns.
			if (flagName.contains("png"))
			{
				// six flags go to the first line, the next six to the second one
				if (count < 6)
				{
					final View flag = layoutInflater.inflate(R.layout.flag_item, firstLineFlags, false);
					flag.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
					flag.setOnClickListener(new ShipFlagClickListener(this, flagName));

					final ImageView imageView = (ImageView)flag.findViewById(R.id.imageFlag);
					imageView.setImageDrawable(SoftResources.get(FileUtils.createExternalDir(activity, "resources") + "/profile_flag/" + flagName));

					firstLineFlags.addView(flag);
					// The flag matching the client's profile flag is marked selected and
					// remembered in selectedFlagView.
					if (clientData.getProfileFlag().equals(flagName))
					{
						flag.setSelected(true);
						selectedFlagView = flag;
					}
				}
				else
				{
					final View flag = layoutInflater.inflate(R.layout.flag_item, secondLineFlags, false);
					flag.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
					flag.setOnClickListener(new ProfileFlagClickListener(this, flagName));

					final ImageView imageView = (ImageView)flag.findViewById(R.id.imageFlag);
					imageView.setImageDrawable(SoftResources.get(FileUtils.createExternalDir(activity, "resources") + "/profile_flag/" + flagName));

					secondLineFlags.addView(flag);
					if (clientData.getProfileFlag().equals(flagName))
					{
						flag.setSelected(true);
						selectedFlagView = flag;
					}
				}
				++count;
				// count cycles from 0 to 11. With 14 flags, positions 0 to 5 go to the first row,
				// 6 to 11 to the second, and the last two wrap to the first row again, giving
				// eight and six.
				count = (count == 12) ? 0 : count;
			}
		}
	}

	private void bindAwardViews()
	{
		awardsView = (LinearLayout)findChildView(R.id.awards_view);
		// scrollAward is the view that the panel switches show or hide, while awardsView is the
		// layout that receives the award items.
		scrollAward = findChildView(R.id.scrollAward);
	}

	private View scrollAward;

	/**
	 * This runs at start and again every time the settings panel opens, so prefs are read again
	 * and listeners bound again on each visit.
	 */
	final void bindSettingsViews()
	{
		settingsView = findChildView(R.id.settings_view);
		// Defaults apply only when a key is missing: sound, fps limit, ping and vertical rotation
		// default to on, the rest to off.
		cameraInvertHorizontal = prefs.getBoolean("cameraInvHorizontal", false);
		cameraInvertVertical = prefs.getBoolean("cameraInvVertical", false);
		soundOn = prefs.getBoolean("soundOn", true);
		stereo3DOn = prefs.getBoolean("Stereo3DOn", false);
		fpsVisible = prefs.getBoolean("fpsVisible", false);
		fpsLimit = prefs.getBoolean("fpsLimit", true);
		waterReflection = prefs.getBoolean("waterReflection", false);
		pingVisible = prefs.getBoolean("PingVisible", true);
		verticalRotate = prefs.getBoolean("verticalRotate", true);
		offMode = prefs.getBoolean(InputMode.OFF.name(), false);
		speechText = prefs.getBoolean(InputMode.SPEECH_TEXT.name(), false);
		// voice and voiceDetection are read only with voice chat support; otherwise they keep
		// their earlier field values, which start false.
		if (Voicechat.isSupported())
		{
			voice = prefs.getBoolean(InputMode.VOICE.name(), true);
			voiceDetection = prefs.getBoolean(InputMode.VOICE_DETECTION.name(), false);
		}
		else
		{
			// without voice chat support speech-to-text is the only input unless chat is off
			if (!offMode)
			{
				PrefsStore.putValue(InputMode.SPEECH_TEXT.name(), true);
				speechText = true;
			}
			else
			{
				PrefsStore.putValue(InputMode.SPEECH_TEXT.name(), false);
				speechText = false;
			}
		}
		enhancedGraphics = prefs.getBoolean("EnhancedGraphicS", false);
		defaultSettingsButton = (TextView)findChildView(R.id.defaultSettings);
		defaultSettingsButton.setOnClickListener(new SwitchDefaultSettingsListener(this));
		cameraHorizontalCheck = (ImageView)findChildView(R.id.checkBoxCameraHorizontalOrientation);
		cameraVerticalCheck = (ImageView)findChildView(R.id.checkBoxCameraVerticalOrientation);
		soundOnCheck = (ImageView)findChildView(R.id.checkBoxSoundOn);
		stereoRow1 = (TableRow)findChildView(R.id.stereoTableRow1);
		stereoRow2 = (TableRow)findChildView(R.id.stereoTableRow2);
		stereoRow3 = (TableRow)findChildView(R.id.stereoTableRow3);
		lockCameraCheck = (ImageView)findChildView(R.id.lockCamera);
		stereo3DCheck = (ImageView)findChildView(R.id.checkBoxStereo3DOn);
		stereo3DLevelBar = (SeekBar)findChildView(R.id.stereo3DLevel);
		fpsVisibleCheck = (ImageView)findChildView(R.id.checkBoxFpsVisible);
		fpsLimitCheck = (ImageView)findChildView(R.id.checkBoxFpsLimit);
		waterReflectionCheck = (ImageView)findChildView(R.id.checkBoxWaterReflection);
		pingVisibleCheck = (ImageView)findChildView(R.id.checkBoxPingVisible);
		microVisibleCheck = (ImageView)findChildView(R.id.checkBoxMicroVisible);
		speechTextCheck = (ImageView)findChildView(R.id.checkBoxSpeechText);
		voiceCheck = (ImageView)findChildView(R.id.checkBoxVoice);
		voiceDetectionCheck = (ImageView)findChildView(R.id.checkBoxVoiceDetection);
		if (!Voicechat.isSupported())
		{
			// The voice checks stay visible but are disabled when voice chat is unsupported.
			voiceCheck.setEnabled(false);
			voiceDetectionCheck.setEnabled(false);
		}
		voiceDetectionBars = (LinearLayout)findChildView(R.id.voiceDetectionBars);
		soundMeterBar = (ProgressBar)findChildView(R.id.soundMeterBar);
		voiceBarLevelBar = (SeekBar)findChildView(R.id.voiceBarLevel);
		voiceBarLevelBar.setOnSeekBarChangeListener(new VoiceLevelSeekListener2(this));
		soundLevelBar = (SeekBar)findChildView(R.id.soundLevel);
		enhancedGraphicsCheck = (ImageView)findChildView(R.id.checkBoxEnhancedGraphics);


		if (cameraInvertHorizontal)
		{
			cameraHorizontalCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
		}
		else
		{
			cameraHorizontalCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		}
		cameraHorizontalCheck.setOnTouchListener(new CameraHorizontalToggleListener(this));


		if (cameraInvertVertical)
		{
			cameraVerticalCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
		}
		else
		{
			cameraVerticalCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		}
		cameraVerticalCheck.setOnTouchListener(new CameraVerticalToggleListener(this));


		if (soundOn)
		{
			soundOnCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
		}
		else
		{
			soundOnCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
			// A sound level bar hidden here is not made visible again by the on branch, so its
			// visibility otherwise follows the layout.
			soundLevelBar.setVisibility(View.GONE);
		}
		soundOnCheck.setOnTouchListener(new SoundToggleListener(this));


		// Without 3D support the stereo rows keep their layout visibility and no stereo listener
		// is bound.
		if (StereoManager.is3Davailable())
		{
			stereoRow1.setVisibility(View.VISIBLE);
			stereoRow2.setVisibility(View.VISIBLE);

			if (stereo3DOn)
			{
				stereo3DCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
				stereoRow3.setVisibility(View.VISIBLE);
			}
			else
			{
				stereo3DCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
				stereoRow3.setVisibility(View.GONE);
			}
			stereo3DCheck.setOnTouchListener(new Stereo3DToggleListener(this));
		}

		// This check is inverted: it is drawn selected when verticalRotate is false.
		lockCameraCheck.setImageDrawable(SoftResources.get(verticalRotate ? R.drawable.save_unselected : R.drawable.save_selected));
		lockCameraCheck.setOnClickListener(new VerticalRotateListener(this));


		if (fpsVisible)
		{
			fpsVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
		}
		else
		{
			fpsVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		}
		fpsVisibleCheck.setOnTouchListener(new FpsVisibleListener(this));


		if (fpsLimit)
		{
			fpsLimitCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
		}
		else
		{
			fpsLimitCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		}
		fpsLimitCheck.setOnTouchListener(new FpsLimitListener(this));


		if (waterReflection)
		{
			waterReflectionCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
		}
		else
		{
			waterReflectionCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		}
		waterReflectionCheck.setOnTouchListener(new WaterReflectionListener(this));


		if (pingVisible)
		{
			pingVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
		}
		else
		{
			pingVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		}
		pingVisibleCheck.setOnTouchListener(new PingVisibleListener(this));


		if (offMode)
		{
			microVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
		}
		else
		{
			microVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		}
		microVisibleCheck.setOnTouchListener(new OffTouchListener(this));


		if (speechText)
		{
			speechTextCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
		}
		else
		{
			speechTextCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		}
		speechTextCheck.setOnTouchListener(new SpeechTextListener(this));


		if (voice)
		{
			voiceCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
		}
		else
		{
			voiceCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		}
		voiceCheck.setOnTouchListener(new VoiceListener(this));
		// The voice detection image is not set here; show draws it from the current voiceDetection
		// value.
		voiceDetectionCheck.setOnTouchListener(new VoiceDetectionListener(this));


		if (enhancedGraphics)
		{
			enhancedGraphicsCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
		}
		else
		{
			enhancedGraphicsCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		}
		enhancedGraphicsCheck.setOnTouchListener(new EnhancedGraphicsListener(this));

		// inviteFriendsCheck is looked up before the request is enqueued, so it is assigned when
		// the callback runs.
		inviteFriendsCheck = (ImageView)findChildView(R.id.checkBoxInviteFriends);
		// Because bindSettingsViews runs on every settings visit, a new invite-friends request is
		// sent each time.
		requestInviteFriends();
		inviteFriendsCheck.setOnTouchListener(new InviteFriendsTouchListener(this));
	}

	private void requestInviteFriends()
	{
		final FleetActionRequest actionRequest = new FleetActionRequest();
		// Asks the fleet endpoint for the invite-friends state; the response goes to the callback,
		// which holds this tab.
		actionRequest.setFleetAction(FleetAction.GET_INVITE_FRIENDS);
		serverConnection.enqueue(new RequestTask(ServerConnection.fleetActionUrl,
													   actionRequest,
													   FleetActionResponse.class,
													   new FleetActionCallback3(ProfileTab.this)));
	}

	public void resetSettings()
	{
		// Clears all four chat input modes in the images, in PrefsStore and in the fields, leaving
		// none selected.
		microVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		speechTextCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		voiceCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		voiceDetectionCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		voiceDetectionBars.setVisibility(View.GONE);
		PrefsStore.putValue(InputMode.OFF.name(), false);
		PrefsStore.putValue(InputMode.SPEECH_TEXT.name(), false);
		PrefsStore.putValue(InputMode.VOICE.name(), false);
		PrefsStore.putValue(InputMode.VOICE_DETECTION.name(), false);

		offMode = false;
		speechText = false;
		voice = false;
		voiceDetection = false;

		// Stops mSensor and removes pending posts of refreshRunnable; removeCallbacks matches only
		// this exact instance, which is why it is kept in a field.
		mSensor.stop();
		handler.removeCallbacks(refreshRunnable);
	}

	private void bindStatisticViews()
	{
		statisticView = findChildView(R.id.statistic_view);
		levelText = (TextView)findChildView(R.id.profileLevel);
		experienceText = (TextView)findChildView(R.id.profileExperience);
		pvpText = (TextView)findChildView(R.id.textProfilePvP);
		battlesText = (TextView)findChildView(R.id.profileBattles);
		winsText = (TextView)findChildView(R.id.profileWin);
		pvpFragsText = (TextView)findChildView(R.id.profileFragsPvP);
		pvpMoneyText = (TextView)findChildView(R.id.profileMoneyPvP);
		fragsPerBattleText = (TextView)findChildView(R.id.profileFragsBattlePvP);
		maxFragsPerBattleText = (TextView)findChildView(R.id.profileMaxFragsBattlePvP);
		averageMoneyText = (TextView)findChildView(R.id.profileMoneyAveragePvP);
		damageText = (TextView)findChildView(R.id.profileDamagePvP);
		maxDamageText = (TextView)findChildView(R.id.profileMaxDamagePvP);
		pvpExperienceText = (TextView)findChildView(R.id.profileExperiencePvP);
		averageExperienceText = (TextView)findChildView(R.id.profileExperienceAveragePvP);
		maxExperienceText = (TextView)findChildView(R.id.profileMaxExperiencePvP);
	}

	@Override
	public void show()
	{
		super.show();
		// The tutorial flag is saved whether or not the dialog could be shown, so the hint is
		// offered once at most.
		if (!prefs.getBoolean("tutorialProfile", false))
		{
			final Dialog dialog = new Dialog(activity, R.style.MyDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.hint_dialog);
			// The close and yes buttons both only dismiss the dialog.
			dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					dialog.dismiss();
				}
			});
			TextView title = (TextView)dialog.findViewById(R.id.title);
			title.setText(resources.getString(R.string.tutorialProfile));
			dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dialog.dismiss();
				}
			});
			if (!activity.isFinishing())
			{
				dialog.show();
			}
			PrefsStore.putValue("tutorialProfile", true);
		}
		// The voice settings are read again on each show, so changes saved elsewhere are reflected
		// in the check images.
		if (Voicechat.isSupported())
		{
			voice = prefs.getBoolean(InputMode.VOICE.name(), true);
			voiceDetection = prefs.getBoolean(InputMode.VOICE_DETECTION.name(), false);
		}
		if (voiceDetection)
		{
			voiceDetectionCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
			voiceDetectionBars.setVisibility(View.VISIBLE);
		}
		else
		{
			voiceDetectionCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
			voiceDetectionBars.setVisibility(View.GONE);
		}
		if (voice)
		{
			voiceCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
		}
		else
		{
			voiceCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		}

		// Showing the tab always returns to the profile panel, with its tab button selected and
		// the others cleared.
		profileTab.setSelected(true);
		topPanel.setVisibility(View.VISIBLE);
		refreshProfile();
		flagTab.setSelected(false);
		awardsTab.setSelected(false);
		settingsTab.setSelected(false);
		statisticTab.setSelected(false);
	}

	final void refreshProfile()
	{
		final ClientData clientData = app.getClientData();
		// The header reads the ShipLevel string, a space and the level, for example "<ShipLevel>
		// 12".
		super.title.setText(resources.getString(R.string.ShipLevel) + " " + String.valueOf(clientData.getLevel()));
		headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		profileView.setVisibility(View.VISIBLE);
		app.loadAvatar(userId, serverConnection, activity, avatarLayout, PiratesFightApp.avatarSuffixBig);
		// Reloading the fields discards any unsaved edits and clears the retype field.
		loginEdit.setText(app.getLogin());
		passwordEdit.setText(app.getPassword());
		rePasswordEdit.setText(null);
		mailEdit.setText(clientData.getMail());
		flagView.setVisibility(View.GONE);
		scrollAward.setVisibility(View.GONE);
		settingsView.setVisibility(View.GONE);
		statisticView.setVisibility(View.GONE);
	}


	final void showFlagChooser()
	{
		headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		super.title.setText(resources.getString(R.string.chooseFlag));
		profileView.setVisibility(View.GONE);
		// The flags are rebuilt on every visit, so the selected flag matches the client's current
		// profile flag.
		loadFlags();
		flagView.setVisibility(View.VISIBLE);
		scrollAward.setVisibility(View.GONE);
		settingsView.setVisibility(View.GONE);
		statisticView.setVisibility(View.GONE);
	}

	final void showAwardsPanel()
	{
		headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		super.title.setText(resources.getString(R.string.awards));
		List awards = app.getClientData().getAwards();

		// With no awards list, the layout keeps whatever it held before.
		if (awards != null)
		{
			// Awards are laid out in four columns.
			showAwardsList(awards, 4);
		}
		profileView.setVisibility(View.GONE);
		flagView.setVisibility(View.GONE);
		scrollAward.setVisibility(View.VISIBLE);
		settingsView.setVisibility(View.GONE);
		statisticView.setVisibility(View.GONE);
	}

	private void showAwardsList(List awards, int columns)
	{
		PiratesFightApp.getInstance().fillAwardsLayout(activity, awards, columns, awardsView, sessionToken);
	}

	final void showSettingsPanel()
	{
		headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		super.title.setText(resources.getString(R.string.settings));

		profileView.setVisibility(View.GONE);
		flagView.setVisibility(View.GONE);
		scrollAward.setVisibility(View.GONE);
		// The settings panel is rebound before it becomes visible, so the check images match prefs
		// when it appears.
		bindSettingsViews();
		settingsView.setVisibility(View.VISIBLE);
		statisticView.setVisibility(View.GONE);


	}

	final void showStatisticPanel()
	{
		headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		super.title.setText(resources.getString(R.string.statistic));
		ClientData clientData = app.getClientData();
		Statistic statistic = clientData.getStatistic();

		levelText.setText(String.valueOf(statistic.getLevel()));
		experienceText.setText(String.valueOf(
				new StringBuilder()
						.append(statistic.getExperience())
						.append("/")
						.append(statistic.getExperienceNext())));
		int countLoseMaps = statistic.getCountLoseMaps();
		int countWinsMaps = statistic.getCountWinMaps();
		int countMaps = countLoseMaps + countWinsMaps;
		// averages are divided by at least one battle
		int averageDivisor = countMaps;
		if (averageDivisor == 0)
		{
			averageDivisor = 1;
		}
		// The win percentage is shown only when there is at least one win, so countMaps is at
		// least 1 there. Example: 3 wins and 1 loss give 3*100/4 = 75, using integer division.
		if (statistic.getCountWinMaps() > 0)
		{
			pvpText.setText(new StringBuilder()
					.append(resources.getString(R.string.pvp_profile))
					.append(" ")
					.append(resources.getString(R.string.percentWins, statistic.getCountWinMaps() * 100 / countMaps))
					.toString());
		}
		else
		{
			pvpText.setText(resources.getString(R.string.pvp_profile));
		}
		battlesText.setText(String.valueOf(countMaps));
		winsText.setText(String.valueOf(statistic.getCountWinMaps()));
		pvpFragsText.setText(String.valueOf(statistic.getFragsPVP()));
		pvpMoneyText.setText(String.valueOf(statistic.getMoneyPVP()));
		DecimalFormat effectiveFormat = new DecimalFormat("#.#");
		// Float division formatted with "#.#": 10 frags over 4 battles gives "2.5", and 8 over 4
		// gives "2" because the trailing zero is dropped.
		fragsPerBattleText.setText(String.valueOf(effectiveFormat.format((float)statistic.getFragsPVP() / averageDivisor)));
		maxFragsPerBattleText.setText(String.valueOf(statistic.getMaxFragsPVP()));
		// Money and experience averages use integer division, so 10 over 4 shows 2.
		averageMoneyText.setText(String.valueOf(statistic.getMoneyPVP() / averageDivisor));
		damageText.setText(String.valueOf(statistic.getDamage()));
		maxDamageText.setText(String.valueOf(statistic.getMaxDamage()));
		pvpExperienceText.setText(String.valueOf(statistic.getExperience()));
		averageExperienceText.setText(String.valueOf(statistic.getExperience() / averageDivisor));
		maxExperienceText.setText(String.valueOf(statistic.getMaxExperience()));
		profileView.setVisibility(View.GONE);
		flagView.setVisibility(View.GONE);
		scrollAward.setVisibility(View.GONE);
		settingsView.setVisibility(View.GONE);
		statisticView.setVisibility(View.VISIBLE);
	}

	@Override
	public void hide()
	{
		super.hide();
		// Hiding resets the tab selection to the profile button, so the next show starts on that
		// panel.
		profileTab.setSelected(true);
		flagTab.setSelected(false);
		awardsTab.setSelected(false);
		settingsTab.setSelected(false);
		statisticTab.setSelected(false);
		mSensor.stop();
		handler.removeCallbacks(refreshRunnable);
		// Any pending change buttons are hidden and the soft keyboard is closed, using the
		// change-login button's window token.
		changeLoginButton.setVisibility(View.INVISIBLE);
		changeMailButton.setVisibility(View.INVISIBLE);
		changePasswordButton.setVisibility(View.INVISIBLE);
		InputMethodManager mgr = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(changeLoginButton.getWindowToken(), 0);
	}

	@Override
	public void onReset()
	{
		super.onReset();
		profileTab.setSelected(true);
		flagTab.setSelected(false);
		awardsTab.setSelected(false);
		settingsTab.setSelected(false);
		statisticTab.setSelected(false);
		// Reset rebuilds the profile panel from the app's stored values and stops the sensor
		// refresh, like hide.
		refreshProfile();
		mSensor.stop();
		handler.removeCallbacks(refreshRunnable);
	}

	public String getTitle()
	{
		// Returns the String field declared in this class, not the header text view reached as
		// super.title.
		return title;
	}

	@Override
	public void onBack()
	{
		super.onBack();
	}

	View profileTab;
	View flagTab;
	View awardsTab;
	View settingsTab;
	View statisticTab;

	boolean verticalRotate;
	ImageView lockCameraCheck;

	View changeLoginButton;
	View changeMailButton;
	View changePasswordButton;
	EditText loginEdit;
	EditText passwordEdit;
	EditText rePasswordEdit;
	EditText mailEdit;
	private View avatarLayout;
	View takePictureButton;
	View fileSystemButton;
	String title;
	private LinearLayout firstLineFlags;
	private LinearLayout secondLineFlags;
	View selectedFlagView;
	private TextView defaultSettingsButton;

	ImageView cameraHorizontalCheck;
	ImageView cameraVerticalCheck;
	ImageView soundOnCheck;
	ImageView stereo3DCheck;
	SeekBar soundLevelBar;
	ImageView enhancedGraphicsCheck;
	ImageView fpsVisibleCheck;
	ImageView fpsLimitCheck;
	ImageView waterReflectionCheck;
	ImageView pingVisibleCheck;
	ImageView microVisibleCheck;
	ImageView speechTextCheck;
	ImageView voiceCheck;
	ImageView voiceDetectionCheck;
	ImageView inviteFriendsCheck;
	LinearLayout voiceDetectionBars;
	ProgressBar soundMeterBar;
	boolean cameraInvertHorizontal = false;
	boolean cameraInvertVertical = false;
	boolean soundOn = false;
	boolean stereo3DOn = false;
	boolean fpsVisible = false;
	boolean fpsLimit = true;
	boolean waterReflection = false;
	boolean pingVisible = false;
	boolean offMode = false;
	boolean speechText = false;
	boolean voice = false;
	boolean voiceDetection = false;
	boolean enhancedGraphics = false;

	/**
	 * Created in the constructor; used only to remove pending refreshRunnable posts.
	 */
	Handler handler;
	/**
	 * A single instance is kept so that removeCallbacks can match the posts made with it.
	 */
	Runnable refreshRunnable = new ProgressUpdater2(this);

}
