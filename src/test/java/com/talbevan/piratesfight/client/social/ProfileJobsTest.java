package com.talbevan.piratesfight.client.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.talbevan.host.Start;
import com.talbevan.piratesfight.client.MainTabsJobsTest;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.StartJobsTest;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Jobs seen from the profile tab (own login, mail and password; avatar; flag, awards and
 * statistics), run from the app's start against the stand-in game server. The other player's
 * profile is in SocialJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

	/**
	 * Runs before every test, so each test starts from the state StartJobsTest.clear leaves and
	 * builds its own accounts from there.
	 */
	@Before
	public void freshInstall() {
		StartJobsTest.clear();
	}

	/**
	 * The account must exist before logIn, because account registers a missing login with the
	 * password login + "1". That is the same password passed on the next line.
	 */
	static TabsMainActivity profileTab(String login) throws Exception {
		SocialJobsTest.account(login);
		TabsMainActivity tabs = SocialJobsTest.logIn(login, login + "1");
		SocialJobsTest.openTab(tabs, R.id.tab_profile);
		return tabs;
	}

	@Test
	public void changeLoginMailAndPassword() throws Exception {
		// Keeps the server record itself. Polling it still works after the login is renamed,
		// because it is looked up once here and not again by name.
		ServerState.Account me = SocialJobsTest.account("purser");
		TabsMainActivity tabs = profileTab("purser");
		View profile = SocialJobsTest.shown(tabs, R.id.profile_view);

		// a finger on a field shows its change button
		EditText login = (EditText) profile.findViewById(R.id.login_edit_text);
		MainTabsJobsTest.tap(login);
		login.setText("pursemaster");
		Start.click(profile.findViewById(R.id.change_login));
		// The login field holds no collection, so waitForServer compares it with equals. It
		// returns true as soon as the field reads "pursemaster", or false after Start.WAIT_MS.
		assertTrue("login changed on the server", SocialJobsTest.waitForServer(me, "login", "pursemaster", true));
		// Lets the change finish and closes any dialog it opened before the next field is touched.
		Start.settle(300);
		SocialJobsTest.closeDialogs();

		EditText mail = (EditText) profile.findViewById(R.id.mail_edit_text);
		MainTabsJobsTest.tap(mail);
		mail.setText("purse@sea.example");
		Start.click(profile.findViewById(R.id.change_mail));
		assertTrue("mail changed", SocialJobsTest.waitForServer(me, "mail", "purse@sea.example", true));

		EditText password = (EditText) profile.findViewById(R.id.password_edit_text);
		MainTabsJobsTest.tap(password);
		password.setText("newsecret");
		((EditText) profile.findViewById(R.id.re_password_edit_text)).setText("newsecret");
		Start.click(profile.findViewById(R.id.change_password));
		assertTrue("password changed", SocialJobsTest.waitForServer(me, "password", "newsecret", true));
	}

	/** The file chooser the app shows now; waits for it. */
	static AlertDialog chooser() {
		// Takes whichever alert dialog was shown last and accepts it only while it is showing.
		// Each miss advances the app one step; at the deadline the test fails with an
		// AssertionError.
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (System.currentTimeMillis() < end) {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing()) {
				return dialog;
			}
			Start.step();
		}
		throw new AssertionError("no file chooser");
	}

	/** Picks the entry with this name in the chooser's list. */
	static void pick(AlertDialog dialog, String name) {
		// Compares each entry's String.valueOf with the name exactly and clicks the first match.
		// The step after the click lets the chooser move into that folder.
		ListAdapter items = dialog.getListView().getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			if (name.equals(String.valueOf(items.getItem(i)))) {
				Shadows.shadowOf(dialog).clickOnItem(i);
				Start.step();
				return;
			}
		}
		throw new AssertionError("no " + name + " in the chooser");
	}

	@Test
	public void avatarFromAFileIsUploaded() throws Exception {
		ServerState.Account me = SocialJobsTest.account("painter");
		// a picture on the memory card
		File picture = new File(Environment.getExternalStorageDirectory(), "images/portrait.jpg").getCanonicalFile();
		picture.getParentFile().mkdirs();
		// A 64x64 picture filled with one colour, written as a JPEG at quality 90.
		Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3366aa);
		FileOutputStream out = new FileOutputStream(picture);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();

		TabsMainActivity tabs = profileTab("painter");
		View profile = SocialJobsTest.shown(tabs, R.id.profile_view);
		Start.click(profile.findViewById(R.id.avatarLayout));
		Start.click(SocialJobsTest.shown(tabs, R.id.fileSystem));
		// up to the root, then down to the picture
		AlertDialog dialog = chooser();
		// Presses the neutral button to go up one folder, for as long as the button exists and is
		// shown. The cap of 20 presses keeps the loop bounded if the button never hides.
		for (int i = 0; i < 20 && dialog.getButton(AlertDialog.BUTTON_NEUTRAL) != null && dialog.getButton(AlertDialog.BUTTON_NEUTRAL).isShown(); i++) {
			Start.click(dialog.getButton(AlertDialog.BUTTON_NEUTRAL));
			dialog = chooser();
		}
		// Dropping the leading "/" stops split from giving an empty first name. For example,
		// "/a/images/portrait.jpg" becomes the entries a, images and portrait.jpg.
		String[] names = picture.getPath().substring(1).split("/");
		for (int i = 0; i < names.length; i++) {
			pick(chooser(), names[i]);
		}
		// Once the file itself is picked, the next dialog is the send confirmation, not another
		// folder.
		AlertDialog send = chooser();
		assertTrue(Start.texts().contains("Send this picture as your avatar? " + picture.getPath()));
		Start.click(send.getButton(AlertDialog.BUTTON_POSITIVE));
		// A null value with present false waits for the avatar field to become non-null. The
		// return value is ignored because the assertions below check the field.
		SocialJobsTest.waitForServer(me, "avatar", null, false);
		byte[] uploaded = (byte[]) SocialJobsTest.get(me, "avatar");
		assertNotNull("avatar uploaded", uploaded);
		assertTrue(uploaded.length > 0);
		assertNotNull("avatar shown", waitForAvatar(tabs));
	}

	/** The avatar the profile tab shows, once it shows one; null after the host's wait. */
	static Drawable waitForAvatar(TabsMainActivity tabs) {
		ImageView avatar = (ImageView) tabs.findViewById(R.id.avatarLayout).findViewById(R.id.avatar);
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		// Stops as soon as the image view has a drawable. The result is still null if none came
		// before the deadline.
		while (avatar.getDrawable() == null && System.currentTimeMillis() < end) {
			Start.step();
		}
		return avatar.getDrawable();
	}

	@Test
	public void aCameraPictureIsTurnedUploadedAndShownAsTheAvatar() throws Exception {
		ServerState.Account me = SocialJobsTest.account("snapper");
		TabsMainActivity tabs = profileTab("snapper");
		Start.click(SocialJobsTest.shown(tabs, R.id.avatarLayout));
		Start.click(SocialJobsTest.shown(tabs, R.id.takePicture));
		// Robolectric records the started intent instead of launching a camera, so the test plays
		// the camera's part.
		Intent capture = Shadows.shadowOf(tabs).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

		// the camera app: a shot held sideways (pixels 64x32, its EXIF asks a turn of 90), written to the address given
		File shot = File.createTempFile("shot", ".jpg");
		FileOutputStream file = new FileOutputStream(shot);
		Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
		file.close();
		ExifInterface exif = new ExifInterface(shot.getPath());
		// The stored pixels stay 64 wide and 32 high; only the EXIF tag asks for a 90 degree turn.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		// Writes the shot to the address the app passed in EXTRA_OUTPUT, because the result sent
		// below carries no data intent.
		OutputStream out = tabs.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		out.write(Files.readAllBytes(shot.toPath()));
		out.close();
		Shadows.shadowOf(tabs).receiveResult(capture, Activity.RESULT_OK, null);

		SocialJobsTest.waitForServer(me, "avatar", null, false);
		byte[] uploaded = (byte[]) SocialJobsTest.get(me, "avatar");
		assertNotNull("avatar uploaded", uploaded);
		Bitmap turned = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
		// A 64x32 picture turned by 90 degrees becomes 32 wide and 64 high, so these sizes show
		// the app applied the EXIF turn before uploading.
		assertEquals("turned upright", 32, turned.getWidth());
		assertEquals(64, turned.getHeight());
		Drawable shown = waitForAvatar(tabs);
		assertNotNull("avatar shown", shown);
		// A height of 64 means the view shows the turned picture, not the sideways original.
		assertEquals(64, shown.getIntrinsicHeight());
	}

	@Test
	public void awardsAndStatistics() throws Exception {
		TabsMainActivity tabs = profileTab("admiral");
		View root = tabs.findViewById(R.id.profile_content);

		Start.click(root.findViewById(R.id.showAwardsView));
		assertTrue("award shows", Start.waitForShown(tabs, R.id.imageViewAwards));
		// The click goes to the award image's parent, which is the view that opens the award
		// dialog.
		Start.click((View) root.findViewById(R.id.imageViewAwards).getParent());
		assertTrue("award dialog", Start.waitForText("First voyage"));
		Start.click(Start.waitForView(R.id.close));

		Start.click(root.findViewById(R.id.showStatisticView));
		assertTrue(root.findViewById(R.id.statistic_view).isShown());
		assertEquals("10", ((TextView) root.findViewById(R.id.profileLevel)).getText().toString());

		Start.click(root.findViewById(R.id.showFlag));
		assertTrue(root.findViewById(R.id.flag_view).isShown());
		// the flags synced to profile_flag; the current one selected, another one picked
		android.view.ViewGroup flags = (android.view.ViewGroup) root.findViewById(R.id.first_line_flag);
		// The flag row is expected to hold three flags.
		assertEquals(3, flags.getChildCount());
		// Picks whichever of the first two flags is not selected, so the tap really changes the
		// choice.
		View other = flags.getChildAt(0).isSelected() ? flags.getChildAt(1) : flags.getChildAt(0);
		// Keeps the background state from before the tap. assertNotSame then checks by identity
		// that a different drawable state now shows.
		Drawable plain = other.getBackground().getCurrent();
		MainTabsJobsTest.tap(other);
		assertTrue(other.isSelected());
		assertNotSame("the chosen flag marked", plain, other.getBackground().getCurrent());
		ServerState.Account me = SocialJobsTest.account("admiral");
		// With present false this waits until profileFlag no longer equals "flag_1.png". The next
		// check requires it to be flag_2 or flag_3.
		SocialJobsTest.waitForServer(me, "profileFlag", "flag_1.png", false);
		String picked = (String) SocialJobsTest.get(me, "profileFlag");
		assertTrue("flag set on the server: " + picked, picked.matches("flag_[23]\\.png"));
	}
}
