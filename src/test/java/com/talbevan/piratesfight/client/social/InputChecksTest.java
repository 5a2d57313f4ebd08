/*
 * Drives the screens' input rules on the host without a server. setUp stores a login and password
 * in preferences, gives the app client data, and builds the main activity without running its
 * lifecycle, handing it the progress views from an inflated main layout by reflection.
 * SentRequests replaces the connection a screen sends through and keeps each request body in
 * order, so a test reads how many bodies a check let through and what they carry. profileTab must
 * follow setUp, because it wires the recorder into the activity before the tab is built.
 */
package com.talbevan.piratesfight.client.social;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.RequestTask;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.bean.bank.BankItem;
import com.talbevan.piratesfight.client.bean.bank.QiwiRequest;
import com.talbevan.piratesfight.client.bean.client.ChangeDefaultDataRequest;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The input checks of the screens: the login and password field filters, the profile tab's login,
 * password and mail changes, and the bank's Qiwi phone number.
 */
@RunWith(RobolectricTestRunner.class)
public class InputChecksTest {

    /** Keeps the requests the screens send, in place of sending them. */
    static class SentRequests extends ServerConnection {
        /**
         * Bodies in the order the screen queued them; the tests read index 0 as the first request
         * a check let through.
         */
        final List<Object> bodies = new ArrayList<Object>();

        SentRequests() {
            stop(); // no worker: nothing is sent
        }

        /**
         * Takes only the request's body; the task itself is neither kept nor run here.
         */
        @Override
        public void enqueue(RequestTask request) {
            bodies.add(request.body);
        }
    }

    TabsMainActivity activity;
    View mainLayout;
    SentRequests sent;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PiratesFightApp app = PiratesFightApp.getInstance();
        // The password test expects this stored "secret1" to come back into the password field
        // after a refused change.
        app.getPreferences().edit().putString("login", "captain").putString("password", "secret1").commit();
        ClientData data = new ClientData();
        data.setLogin("captain");
        data.setMail("captain@mail.ru");
        app.setClientData(data);
        // get() without create(): the activity exists but none of its lifecycle ran, so the
        // progress fields are set by hand from the inflated layout.
        activity = Robolectric.buildActivity(TabsMainActivity.class).get();
        mainLayout = activity.getLayoutInflater().inflate(R.layout.main_activity, null);
        View progress = mainLayout.findViewById(R.id.progress_response);
        ReflectionHelpers.setField(activity, "progressResponseView", progress);
        ReflectionHelpers.setField(activity, "progressAnimation", (AnimationDrawable) progress.findViewById(R.id.progress_bar_wait).getBackground());
        sent = new SentRequests();
    }

    ProfileTab profileTab() {
        // Set before the tab is built, because building it already queues a request, which is
        // cleared just below.
        ReflectionHelpers.setField(activity, "clientDataController", sent);
        ProfileTab tab = new ProfileTab(activity, mainLayout.findViewById(R.id.profile_content));
        // the tab asks for its invite settings when built
        sent.bodies.clear();
        return tab;
    }

    /**
     * One filter only, so each append passes through exactly the filter under test, as typed input
     * would.
     */
    static EditText field(android.content.Context context, InputFilter filter) {
        EditText field = new EditText(context);
        field.setFilters(new InputFilter[] { filter });
        return field;
    }

    @Test
    public void loginFilterKeepsOnlyLoginCharactersUpToThirty() {
        EditText login = field(activity, new ClientUtils.LoginInputFilter());
        login.append("cap");
        login.append("#");
        login.append("tain");
        // Each append is filtered as one piece: "#" is dropped, and "sea dog" is dropped whole
        // because of its space rather than losing just the space, which leaves "captain".
        login.append("sea dog");
        assertEquals("captain", login.getText().toString());

        // 26 letters and 4 digits make 30, the limit, so the appended "4" is refused.
        login.setText("abcdefghijklmnopqrstuvwxyz0123");
        login.append("4");
        assertEquals(ClientUtils.MAX_LOGIN, login.getText().length());
        // a word the keyboard commits whole, at 29 characters, would pass the limit
        login.setText("abcdefghijklmnopqrstuvwxyz012");
        // 29 + 2 = 31 is over 30, and the whole "34" is refused rather than cut to "3".
        login.append("34");
        assertEquals("abcdefghijklmnopqrstuvwxyz012", login.getText().toString());
    }

    @Test
    public void passwordFilterStopsAtThirty() {
        EditText password = field(activity, new ClientUtils.PasswordInputFilter());
        password.setText("abcdefghijklmnopqrstuvwxyz012");
        // One character at a time: "3" brings 29 to 30 and "4" is refused; "34" at 29 below is
        // refused whole, as in the login filter.
        password.append("3");
        password.append("4");
        assertEquals("abcdefghijklmnopqrstuvwxyz0123", password.getText().toString());
        password.setText("abcdefghijklmnopqrstuvwxyz012");
        password.append("34");
        assertEquals("abcdefghijklmnopqrstuvwxyz012", password.getText().toString());
    }

    @Test
    public void profileLoginChangeNeedsFiveCharacters() {
        ProfileTab tab = profileTab();
        tab.loginEdit.setText("abcd");
        tab.changeLogin();
        assertEquals(0, sent.bodies.size());

        // The surrounding spaces are trimmed before the count and before sending, so "abcde"
        // passes with exactly five.
        tab.loginEdit.setText(" abcde ");
        tab.changeLogin();
        assertEquals(1, sent.bodies.size());
        assertEquals("abcde", ((ChangeDefaultDataRequest) sent.bodies.get(0)).getLogin());
    }

    @Test
    public void profilePasswordChangeNeedsFiveCharactersTypedTwice() {
        ProfileTab tab = profileTab();
        tab.passwordEdit.setText("abcd");
        tab.rePasswordEdit.setText("abcd");
        tab.changePassword();
        assertEquals(0, sent.bodies.size());
        assertEquals("secret1", tab.passwordEdit.getText().toString());

        // Five characters, but the two entries differ in their last letter, so nothing is sent.
        tab.passwordEdit.setText("abcde");
        tab.rePasswordEdit.setText("abcdf");
        tab.changePassword();
        assertEquals(0, sent.bodies.size());

        tab.passwordEdit.setText("abcde");
        tab.rePasswordEdit.setText("abcde");
        tab.changePassword();
        assertEquals(1, sent.bodies.size());
        assertEquals("abcde", ((ChangeDefaultDataRequest) sent.bodies.get(0)).getPassword());
    }

    @Test
    public void profileMailChangeChecksTheAddress() {
        ProfileTab tab = profileTab();
        // No dot after the @: refused, and the field is emptied rather than left as typed.
        tab.mailEdit.setText("pirate@mail");
        tab.changeMail();
        assertEquals(0, sent.bodies.size());
        assertEquals("", tab.mailEdit.getText().toString());

        tab.mailEdit.setText("pirate@mail.ru");
        tab.changeMail();
        assertEquals(1, sent.bodies.size());
        assertEquals("pirate@mail.ru", ((ChangeDefaultDataRequest) sent.bodies.get(0)).getMail());
    }

    @Test
    public void qiwiPhoneIsDigitsWithSpacesIgnored() {
        BankTab bank = new BankTab(activity, mainLayout.findViewById(R.id.bank_content));
        // Set after the tab is built and before the dialog opens, so the Yes click queues into the
        // recorder.
        bank.serverConnection = sent;
        BankItem item = new BankItem();
        item.setId(7);
        bank.showQiwiDialog(item);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText phone = (EditText) dialog.findViewById(R.id.messageFormEditText);

        phone.setText("+7 912 345");
        dialog.findViewById(R.id.yes).performClick();
        assertEquals(0, sent.bodies.size());

        // Spaces are removed before sending ("9123456789"), and the request carries the id of the
        // item the dialog was opened with.
        phone.setText("912 345 67 89");
        dialog.findViewById(R.id.yes).performClick();
        assertEquals(1, sent.bodies.size());
        assertEquals("9123456789", ((QiwiRequest) sent.bodies.get(0)).getPhone());
        assertEquals(7, ((QiwiRequest) sent.bodies.get(0)).getItemID());
    }
}
