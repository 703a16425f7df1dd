/*
 * Drives the SMS screens end to end on Robolectric and checks the exact requests each action sends
 * to the StandInRouter rule, along with the texts, toasts and screens that follow. Each test
 * reaches the SMS menu through login and the home screen, opens a box or the editor from there,
 * clears the recorded requests and then acts. Expected requests are built from the same XML
 * envelope helpers, so a test compares whole request strings in the order they were sent. Many
 * asserts read the latest toast or dialog, so each one has to follow the action that produced it.
 */
package com.renvavo.mifi.activity.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.renvavo.mifi.StandInRouter;
import com.renvavo.mifi.activity.StartAndLoginTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import speedup.id.R;

/** The SMS screens, reached from the home screen's Inbox tile, against the router stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SmsTest {
	/**
	 * A new StandInRouter for each test, so router values set with setValue and the recorded
	 * requests never carry over between tests.
	 */
	@Rule
	public StandInRouter stand = new StandInRouter();

	/**
	 * The request that loads the first page of the device inbox; the inbox sends it again each
	 * time it reloads after a long-press action or on paging back.
	 */
	private static final String INBOX_PAGE_1 = page("GET_RCV_SMS_LOCAL", 1);

	/**
	 * The verb, the target and the XML declaration that open every posted SMS request; the helpers
	 * below only add the body and the closing tags.
	 */
	private static final String MESSAGE = "POST message <?xml version=\"1.0\" encoding=\"US-ASCII\"?><RGW><message>";

	/** A set of file=message as the screens post it, with the given content of message. */
	private static String post(String message) {
		// For example, post("<x/>") gives MESSAGE followed by "<x/></message></RGW>".
		return MESSAGE + message + "</message></RGW>";
	}

	private static String page(String flag, int page) {
		// A page request sends only the box's message_flag and a one-based page number.
		return post("<flag><message_flag>" + flag + "</message_flag></flag><get_message><page_number>" + page
				+ "</page_number></get_message>");
	}

	private static String command(String flag, int cmd, String tags, String memStore, String set) {
		// Builds the form that acts on a message: the flag, its sms_cmd number, the box's tags and
		// mem_store, and a set_message body naming the message id. Opening an unread inbox
		// message, for example, expects SET_MSG_READ, 7, "12", "1" and a read_message_id of 7.
		return post("<flag><message_flag>" + flag + "</message_flag><sms_cmd>" + cmd + "</sms_cmd></flag><get_message><tags>"
				+ tags + "</tags><mem_store>" + memStore + "</mem_store></get_message><set_message>" + set + "</set_message>");
	}

	/** Logs in, opens home as the launcher does and taps its Inbox tile. */
	private SmsActivity menu() {
		// Logging in first is required, because the home screen opened next reads its state from
		// the logged-in router.
		stand.login();
		Activity home = StartAndLoginTest.openHome(stand);
		// Clicks the child with id 4 of the bottom view pager, which opens the SMS menu.
		home.findViewById(R.id.home_fragment_bottom_viewPager).findViewById(4).performClick();
		return next(home, SmsActivity.class);
	}

	/** Opens the screen the given one has just started, from the intent it started. */
	private <T extends Activity> T next(Activity from, Class<T> screen) {
		Activity next = stand.next(from);
		// Asserting the class before the cast makes a wrong screen fail with both class names
		// rather than a ClassCastException.
		assertEquals(screen, next.getClass());
		return screen.cast(next);
	}

	/**
	 * Clicks a menu row by its view id and returns the screen that the click started.
	 */
	private <T extends Activity> T open(SmsActivity menu, int row, Class<T> screen) {
		menu.findViewById(row).performClick();
		return next(menu, screen);
	}

	/** The last view of a screen's layout: the button wired with android:onClick. */
	private static View bottomButton(Activity screen) {
		// Takes the first child of the content frame (the inflated layout root) and its last
		// child, so adding a view after the button in a layout would break every test that uses
		// this.
		ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		return root.getChildAt(root.getChildCount() - 1);
	}

	private List<String> requests() {
		// Returns the live list the router records into, so clear() on it resets the recording;
		// tests clear before an action to compare the exact sequence that action sends.
		return stand.router.requests();
	}

	private static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static ListView list(Activity box) {
		// All four boxes use this same list id, which lets one helper serve every box.
		return (ListView) box.findViewById(R.id.sms_device_inbox_listview);
	}

	/** Long-presses a row and picks an option; a delete is then confirmed. */
	private void longPress(Activity box, int row, int option) {
		ListView list = list(box);
		// Calls the listener directly with no row view, passing the row as both position and id.
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
		// Option 0 is delete. It must first show the confirmation message and send nothing, and
		// only the positive button sends the request.
		if (option == 0) {
			assertEquals(box.getString(R.string.IDS_plugin_sms_delete_confirm),
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			assertTrue(requests().isEmpty());
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		}
		// Lets the requests the action started finish before the caller checks them.
		stand.settle();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void menuRowsOpenTheBoxesAndSettingsAndAddOpensANewMessage() {
		SmsActivity menu = menu();
		open(menu, R.id.sms_device_inbox_linear, DeviceInboxActivity.class);
		open(menu, R.id.sms_device_outbox_linear, DeviceOutboxActivity.class);
		open(menu, R.id.sms_sim_sms_linear, SIMSmsActivity.class);
		open(menu, R.id.sms_drafts_linear, DraftsActivity.class);
		open(menu, R.id.sms_sms_settings_linear, SmsSettingsActivity.class);
		bottomButton(menu).performClick();
		next(menu, SmsNewActivity.class);

		// With sim_status at 1, a fresh menu answers the SIM row with the no-SIM toast and starts
		// no screen.
		stand.router.setValue("status1", "sim_status", "1");
		SmsActivity noSim = menu();
		noSim.findViewById(R.id.sms_sim_sms_linear).performClick();
		assertEquals(noSim.getString(R.string.IDS_sms_no_sim_card), toast());
		assertNull(shadowOf(noSim).getNextStartedActivity());
	}

	@Test
	public void eachBoxListsAPageAndPagesThroughTheRoutersPages() {
		SmsActivity menu = menu();
		// The inbox comes last, so box still holds the inbox after the loop; the row checks and
		// the GET_RCV_SMS_LOCAL paging below depend on that.
		Object[][] boxes = { { R.id.sms_device_outbox_linear, DeviceOutboxActivity.class, "GET_SENT_SMS_LOCAL" },
				{ R.id.sms_sim_sms_linear, SIMSmsActivity.class, "GET_SIM_SMS" },
				{ R.id.sms_drafts_linear, DraftsActivity.class, "GET_DRAFT_SMS" },
				{ R.id.sms_device_inbox_linear, DeviceInboxActivity.class, "GET_RCV_SMS_LOCAL" } };
		Activity box = null;
		for (Object[] each : boxes) {
			requests().clear();
			box = open(menu, (Integer) each[0], (Class<? extends Activity>) each[1]);
			// Opening a box sends its page-1 request and then "GET message" to read the result, in
			// that order.
			assertEquals(Arrays.asList(page((String) each[2], 1), "GET message"), requests());
			// The counter reads current page over total pages, here page 1 of 2, and the page
			// shown holds two rows.
			assertEquals("1/2", text(box, R.id.sms_inputcount));
			assertEquals(2, list(box).getAdapter().getCount());
		}
		View row = list(box).getAdapter().getView(0, null, list(box));
		assertEquals("+628111000002", text(row, R.id.tv_number));
		assertEquals("Hello from the router", text(row, R.id.tv_content));
		assertEquals("8/3", text(row, R.id.tv_time));
		assertEquals("09:05", text(row, R.id.tv_date));
		row = list(box).getAdapter().getView(1, null, list(box));
		assertEquals("Caf\u00e9 at 5", text(row, R.id.tv_content));

		View previous = box.findViewById(R.id.sms_pre_button);
		View nextPage = box.findViewById(R.id.sms_next_button);
		// On the first page previous is hidden. performClick still reaches a hidden view, so the
		// empty request list below shows that the click itself is ignored.
		assertEquals(View.INVISIBLE, previous.getVisibility());
		assertEquals(View.VISIBLE, nextPage.getVisibility());
		requests().clear();
		previous.performClick();
		assertTrue(requests().isEmpty());
		// Next loads page 2, which is also the last, so next is hidden and a further click sends
		// nothing.
		nextPage.performClick();
		stand.settle();
		assertEquals(Arrays.asList(page("GET_RCV_SMS_LOCAL", 2), "GET message"), requests());
		assertEquals("2/2", text(box, R.id.sms_inputcount));
		assertEquals(View.VISIBLE, previous.getVisibility());
		assertEquals(View.INVISIBLE, nextPage.getVisibility());
		requests().clear();
		nextPage.performClick();
		assertTrue(requests().isEmpty());
		previous.performClick();
		stand.settle();
		assertEquals(Arrays.asList(INBOX_PAGE_1, "GET message"), requests());
		assertEquals("1/2", text(box, R.id.sms_inputcount));
	}

	@Test
	public void openingAnUnreadMessageMarksItReadAndDetailsDeleteAndReply() {
		DeviceInboxActivity inbox = open(menu(), R.id.sms_device_inbox_linear, DeviceInboxActivity.class);
		requests().clear();
		list(inbox).performItemClick(null, 0, 0);
		SMSDetailsActivity details = next(inbox, SMSDetailsActivity.class);
		// The read mark is sent when the row is clicked, before the details screen does anything:
		// command 7 with the inbox's tags 12 and mem_store 1.
		assertEquals(Arrays.asList(command("SET_MSG_READ", 7, "12", "1", "<read_message_id>7</read_message_id>")), requests());
		assertEquals("+628111000002", text(details, R.id.sms_details_from_text));
		assertEquals("8/3 09:05", text(details, R.id.sms_details_time_text));
		assertEquals("Hello from the router", text(details, R.id.sms_details_content_text));

		requests().clear();
		details.findViewById(R.id.sms_details_delete_text).performClick();
		assertTrue(requests().isEmpty());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		stand.settle();
		// The delete names its id as "7,", a comma-ended list, and the screen then finishes with
		// RESULT_OK.
		assertEquals(Arrays.asList(command("DELETE_SMS", 6, "12", "1", "<delete_message_id>7,</delete_message_id>")), requests());
		assertTrue(details.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());

		requests().clear();
		list(inbox).performItemClick(null, 1, 1);
		SMSDetailsActivity read = next(inbox, SMSDetailsActivity.class);
		assertTrue(requests().isEmpty());
		// Reply opens the editor with the sender of row 1 as the recipient and an empty text.
		read.findViewById(R.id.sms_details_reply_text).performClick();
		SmsNewActivity reply = next(read, SmsNewActivity.class);
		assertEquals("+628111000003", text(reply, R.id.message_reciver));
		assertEquals("", text(reply, R.id.message_content));
	}

	@Test
	public void longPressOptionsDeleteCopyAndMoveThenReload() {
		SmsActivity menu = menu();
		DeviceInboxActivity inbox = open(menu, R.id.sms_device_inbox_linear, DeviceInboxActivity.class);
		// Rows follow the order of the long-press dialog items: option 0 deletes with command 6,
		// options 1 and 2 copy or move to the SIM with commands 8 and 9. Each sends a comma-ended
		// id list.
		String[][] inboxOptions = { { "DELETE_SMS", "6", "delete_message_id" }, { "COPY_SMS_TO_SIM", "8", "mv_cp_id" },
				{ "MOVE_SMS_TO_SIM", "9", "mv_cp_id" } };
		for (int option = 0; option < 3; option++) {
			requests().clear();
			longPress(inbox, 0, option);
			String[] o = inboxOptions[option];
			// After each action the inbox reloads its first page.
			assertEquals(Arrays.asList(command(o[0], Integer.parseInt(o[1]), "12", "1", "<" + o[2] + ">7,</" + o[2] + ">"),
					INBOX_PAGE_1, "GET message"), requests());
		}

		SIMSmsActivity sim = open(menu, R.id.sms_sim_sms_linear, SIMSmsActivity.class);
		requests().clear();
		// In the SIM box, tags are empty and mem_store is "0"; row 1 holds message 5, and option 1
		// copies it to the device.
		longPress(sim, 1, 1);
		assertEquals(Arrays.asList(command("COPY_SMS_TO_LOCAL", 8, "", "0", "<mv_cp_id>5,</mv_cp_id>"),
				page("GET_SIM_SMS", 1), "GET message"), requests());
		requests().clear();
		longPress(sim, 1, 2);
		// Only the move request is checked, not the reload after it.
		assertEquals(command("MOVE_SMS_TO_LOCAL", 9, "", "0", "<mv_cp_id>5,</mv_cp_id>"), requests().get(0));

		DraftsActivity drafts = open(menu, R.id.sms_drafts_linear, DraftsActivity.class);
		requests().clear();
		// Drafts delete with tags "2" and mem_store "2".
		longPress(drafts, 0, 0);
		assertEquals(Arrays.asList(command("DELETE_SMS", 6, "2", "2", "<delete_message_id>7,</delete_message_id>"),
				page("GET_DRAFT_SMS", 1), "GET message"), requests());
	}

	/** Opens a new message from the menu's add button and types the number and text. */
	private SmsNewActivity compose(SmsActivity menu, String number, String text) {
		bottomButton(menu).performClick();
		SmsNewActivity compose = next(menu, SmsNewActivity.class);
		((EditText) compose.findViewById(R.id.message_reciver)).setText(number);
		((EditText) compose.findViewById(R.id.message_content)).setText(text);
		// Cleared after typing, so the caller sees only the send or save requests.
		requests().clear();
		return compose;
	}

	private static String repeat(String text, int times) {
		// Makes a string of the given number of NUL chars and replaces each with text; repeat("a",
		// 3) gives "aaa", and zero times gives "".
		return new String(new char[times]).replace("\0", text);
	}

	@Test
	public void newMessageCountsChecksPicksTheEncodingSendsAndSaves() {
		SmsActivity menu = menu();
		SmsNewActivity compose = compose(menu, "abc", "Hello");
		assertEquals("(5/765)(1/5)", text(compose, R.id.message_last_num));
		((EditText) compose.findViewById(R.id.message_content)).setText(repeat("a", 200));
		assertEquals("(200/765)(2/5)", text(compose, R.id.message_last_num));
		// "abc" is rejected as a recipient with the input error, and an empty text with the char
		// error; neither sends a request.
		compose.findViewById(R.id.sms_new_send_text).performClick();
		assertEquals(compose.getString(R.string.IDS_plugin_sms_input_error), toast());
		((EditText) compose.findViewById(R.id.message_reciver)).setText("+628111000002");
		((EditText) compose.findViewById(R.id.message_content)).setText("");
		compose.findViewById(R.id.sms_new_send_text).performClick();
		assertEquals(compose.getString(R.string.IDS_plugin_sms_char_error_num), toast());
		assertTrue(requests().isEmpty());

		// n-tilde and capital phi are in the GSM 7-bit alphabet: sent as GSM-7, text in UTF-16 hex
		((EditText) compose.findViewById(R.id.message_content)).setText("A\u00f1o \u03a6");
		compose.findViewById(R.id.sms_new_send_text).performClick();
		stand.settle();
		String sent = requests().get(0);
		// Only the prefix is compared, because sms_time comes next and varies with the clock. Each
		// char is sent as four hex digits: A 0041, ñ 00F1, o 006F, space 0020, Φ 03A6.
		assertTrue(sent, sent.startsWith(MESSAGE + "<flag><message_flag>SEND_SMS</message_flag><sms_cmd>4</sms_cmd></flag>"
				+ "<send_save_message><contacts>+628111000002</contacts><content>004100F1006F002003A6</content>"
				+ "<encode_type>GSM7_default</encode_type><sms_time>"));
		assertEquals(compose.getString(R.string.IDS_sms_send_success), toast());
		assertTrue(compose.isFinishing());

		// With the send report's status at 0 the send ends in the failure toast. Cyrillic text is
		// sent as UNICODE.
		stand.router.setValue("message", "status", "0"); // the send report's status
		SmsNewActivity cyrillic = compose(menu, "+628111000002", "\u041f\u0440\u0438\u0432\u0435\u0442");
		cyrillic.findViewById(R.id.sms_new_send_text).performClick();
		stand.settle();
		assertTrue(requests().get(0).contains("<encode_type>UNICODE</encode_type>"));
		assertEquals(cyrillic.getString(R.string.IDS_sms_send_failed), toast());

		// limits: UCS-2 335 per message and 67 per draft, GSM-7 765 and 153
		SmsNewActivity longUcs2 = compose(menu, "+628111000002", repeat("\u0416", 336));
		longUcs2.findViewById(R.id.sms_new_send_text).performClick();
		assertEquals(longUcs2.getString(R.string.IDS_sms_new_send_length_error), toast());
		longUcs2.findViewById(R.id.sms_new_save_text).performClick();
		assertEquals(longUcs2.getString(R.string.IDS_sms_new_send_length_error2), toast());
		((EditText) longUcs2.findViewById(R.id.message_content)).setText(repeat("a", 154));
		longUcs2.findViewById(R.id.sms_new_save_text).performClick();
		assertEquals(longUcs2.getString(R.string.IDS_sms_new_send_length_error2), toast());
		assertTrue(requests().isEmpty());
		((EditText) longUcs2.findViewById(R.id.message_content)).setText(repeat("a", 765));
		longUcs2.findViewById(R.id.sms_new_send_text).performClick();
		stand.settle();
		assertTrue(requests().get(0).contains("<encode_type>GSM7_default</encode_type>"));

		SmsNewActivity draft = compose(menu, "+628111000002", "See you");
		draft.findViewById(R.id.sms_new_save_text).performClick();
		stand.settle();
		// A draft is saved with command 5, tags 11 and mem_store 1. "See you" is 0053 0065 0065
		// 0020 0079 006F 0075.
		assertTrue(requests().get(0).startsWith(MESSAGE + "<flag><message_flag>SAVE_SMS</message_flag><sms_cmd>5</sms_cmd></flag>"
				+ "<get_message><tags>11</tags><mem_store>1</mem_store></get_message><send_save_message><contacts>+628111000002</contacts>"
				+ "<content>00530065006500200079006F0075</content>"));
		assertTrue(draft.isFinishing());
	}

	@Test
	public void aDraftOpensInTheEditorAndIsSentOrSavedFromThere() {
		DraftsActivity drafts = open(menu(), R.id.sms_drafts_linear, DraftsActivity.class);
		list(drafts).performItemClick(null, 0, 0);
		SmsNewActivity edit = next(drafts, SmsNewActivity.class);
		assertEquals("+628111000002", text(edit, R.id.message_reciver));
		assertEquals("Hello from the router", text(edit, R.id.message_content));
		assertEquals("(21/765)(1/5)", text(edit, R.id.message_last_num));
		requests().clear();
		edit.findViewById(R.id.sms_new_send_text).performClick();
		stand.settle();
		// Sending a draft names it as "7,", with the comma.
		assertTrue(requests().get(0).contains("<send_from_draft_id>7,</send_from_draft_id>"));

		list(drafts).performItemClick(null, 0, 0);
		SmsNewActivity save = next(drafts, SmsNewActivity.class);
		requests().clear();
		save.findViewById(R.id.sms_new_save_text).performClick();
		stand.settle();
		// Saving again names the draft to edit as 7, with no trailing comma.
		assertTrue(requests().get(0).contains("<edit_draft_id>7</edit_draft_id>"));
	}

	@Test
	public void settingsLoadIntoTheSpinnersAndSave() {
		// The spinner positions and the centre number are loaded from the router's values when the
		// screen opens.
		SmsSettingsActivity settings = open(menu(), R.id.sms_sms_settings_linear, SmsSettingsActivity.class);
		Spinner delivery = (Spinner) settings.findViewById(R.id.sms_sms_settings_delivery_report_spinner);
		Spinner location = (Spinner) settings.findViewById(R.id.sms_sms_settings_sms_save_location_spinner);
		Spinner over = (Spinner) settings.findViewById(R.id.sms_sms_settings_sms_over_mode_spinner);
		Spinner validity = (Spinner) settings.findViewById(R.id.sms_sms_settings_validity_spinner);
		EditText centre = (EditText) settings.findViewById(R.id.sms_sms_settings_center_number_edit);
		assertEquals(0, delivery.getSelectedItemPosition());
		assertEquals(1, location.getSelectedItemPosition());
		assertEquals(1, over.getSelectedItemPosition());
		assertEquals(1, validity.getSelectedItemPosition());
		assertEquals("+628110000000", centre.getText().toString());

		delivery.setSelection(1);
		location.setSelection(0);
		validity.setSelection(3);
		centre.setText("+628119999999");
		requests().clear();
		bottomButton(settings).performClick();
		stand.settle();
		// Delivery position 1 is sent as status_report 0, location position 0 as save_location 0,
		// validity position 3 as save_time 255, and the unchanged over-mode position 1 as
		// sms_over_cs 0. A "GET message" reload follows.
		assertEquals(Arrays.asList(post("<flag><message_flag>SET_SMS_CENTER</message_flag></flag><sms_setting>"
				+ "<status_report>0</status_report><save_time>255</save_time><save_location>0</save_location>"
				+ "<sms_center>+628119999999</sms_center><sms_over_cs>0</sms_over_cs></sms_setting>"), "GET message"), requests());
		// The router keeps 255, and the reload maps it back to position 3.
		assertEquals("255", stand.router.value("message", "save_time"));
		assertEquals(3, validity.getSelectedItemPosition());
	}
}
