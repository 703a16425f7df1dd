/*
 * Tests the phone book screen under Robolectric against the StandInRouter's phonebook document. A
 * fresh PhoneBookActivity is opened after login before each test; opening it requests the first
 * page. The list shows ten entries a page and can be filtered by group. The add and edit popups
 * check their fields in a fixed order before anything is sent. A long press opens a menu whose
 * options delete, send a text, or move or copy an entry. The helpers read rows straight from the
 * list adapter and fields from the current popup window. Requests are cleared before, and settled
 * after, each action that is expected to send one.
 */
package com.renvavo.mifi.activity.phonebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.renvavo.mifi.StandInRouter;
import com.renvavo.mifi.activity.sms.SmsNewActivity;
import com.renvavo.mifi.utils.UnicodeUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import speedup.id.R;

/** The phone book as home's tile opens it, against the router stand-in's phonebook document. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBookTest {
	@Rule
	public StandInRouter stand = new StandInRouter();

	/**
	 * Opened again before each test, so no page, group or popup carries over from one test to the
	 * next.
	 */
	private PhoneBookActivity book;

	@Before
	public void open() {
		stand.login();
		book = stand.open(PhoneBookActivity.class);
	}

	private String text(int id) {
		return ((TextView) book.findViewById(id)).getText().toString();
	}

	private View row(int position) {
		ListView list = (ListView) book.findViewById(R.id.phonebook_list);
		// The row view is built straight from the adapter with no view to recycle, so rows can be
		// checked without the list laying them out.
		return list.getAdapter().getView(position, null, list);
	}

	private String rowText(int position, int id) {
		return ((TextView) row(position).findViewById(id)).getText().toString();
	}

	private View popup(int id) {
		// This reads the popup that is open now, so it only works after a click has opened one.
		return book.mPopupWindow.getContentView().findViewById(id);
	}

	private void type(int id, String text) {
		((EditText) popup(id)).setText(text);
	}

	private void assertToast(int id) {
		assertEquals(book.getString(id), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Clearing first and settling afterwards makes lastRequest() the request that this selection
	 * caused.
	 */
	private void select(Spinner spinner, int position) {
		stand.router.requests().clear();
		spinner.setSelection(position);
		stand.settle();
	}

	@Test
	public void listsTenAPageByGroupWithPagingAndEmptyView() {
		assertTrue(stand.lastRequest().startsWith("POST phonebook "));
		// The first load asks for all entries in location 2, page 1, ten per page.
		assertTrue(stand.lastRequest().contains("<pb_action>pb_get_all</pb_action><location>2</location>"
				+ "<page_num>1</page_num><data_per_page>10</data_per_page>"));
		assertEquals("Alice", rowText(0, R.id.name_tv));
		assertEquals("0811000001", rowText(0, R.id.phonenum_tv));
		assertEquals("Family", rowText(0, R.id.group_tv));
		// Each row's icon follows where the entry is stored: the device drawable for Alice, the
		// SIM drawable for Bob.
		assertEquals(R.drawable.contact_device, shadowOf(((ImageView) row(0).findViewById(R.id.location_image))
				.getDrawable()).getCreatedFromResId());
		assertEquals("Bob", rowText(1, R.id.name_tv));
		assertEquals(R.drawable.sim, shadowOf(((ImageView) row(1).findViewById(R.id.location_image))
				.getDrawable()).getCreatedFromResId());
		// The counter reads current page, then page count.
		assertEquals("1/2", text(R.id.phonebook_inputcount));

		// Page bounds: no page before the first, none after the last.
		stand.click(book.findViewById(R.id.phonebook_pre_button));
		// On the first page, Previous sends nothing.
		assertTrue(stand.router.requests().isEmpty());
		stand.click(book.findViewById(R.id.phonebook_next_button));
		assertTrue(stand.lastRequest().contains("<page_num>2</page_num>"));
		assertEquals("2/2", text(R.id.phonebook_inputcount));
		// On the last page the Next button is hidden, and clicking it sends nothing.
		assertEquals(View.INVISIBLE, book.findViewById(R.id.phonebook_next_button).getVisibility());
		stand.click(book.findViewById(R.id.phonebook_next_button));
		assertTrue(stand.router.requests().isEmpty());
		stand.click(book.findViewById(R.id.phonebook_pre_button));
		assertTrue(stand.lastRequest().contains("<page_num>1</page_num>"));

		Spinner groups = (Spinner) book.findViewById(R.id.group_spinner);
		select(groups, 2);
		// Group position 2 asks for that group by its lowercase name, and the spinner shows
		// Family.
		assertTrue(stand.lastRequest().contains("<pb_action>pb_get_by_gr</pb_action><pb_gr>family</pb_gr>"));
		assertEquals("Family", groups.getSelectedItem());

		stand.router.setValue("phonebook", "get_pb_entries", "");
		stand.router.setValue("phonebook", "gr_num", "0");
		select(groups, 4);
		assertTrue(stand.lastRequest().contains("<pb_gr>colleague</pb_gr>"));
		// With no entries and a group count of 0, the empty text replaces the list and the counter
		// still reads 1/1.
		assertEquals(View.VISIBLE, book.findViewById(R.id.empty_phonebook_tv).getVisibility());
		assertEquals(View.GONE, book.findViewById(R.id.phonebook_list).getVisibility());
		assertEquals("1/1", text(R.id.phonebook_inputcount));
	}

	@Test
	public void addRefusesEachBadFieldThenSaves() {
		ViewGroup bar = (ViewGroup) book.findViewById(R.id.group_spinner).getParent();
		// The add button has no id lookup here; it is taken as the third child of the bar that
		// holds the group spinner.
		bar.getChildAt(2).performClick();
		View save = popup(R.id.btn_contact_save);

		// Each save reports only the first bad field, checked in order: name, mobile present,
		// mobile format, email, home number, office number. None of these saves sends a request.
		stand.click(save);
		assertToast(R.string.contact_name_empty);
		type(R.id.contact_name_et, "Dave");
		stand.click(save);
		assertToast(R.string.contact_mobilenum_empty);
		type(R.id.contact_mobilenum_et, "08-11");
		stand.click(save);
		assertToast(R.string.contact_phonenum_error);
		type(R.id.contact_mobilenum_et, "+62811000004");
		((Spinner) popup(R.id.save_location_spinner)).setSelection(1);
		((Spinner) popup(R.id.contact_group_spinner)).setSelection(2);
		type(R.id.contact_email_et, "dave@mail");
		stand.click(save);
		assertToast(R.string.contact_email_error);
		type(R.id.contact_email_et, "dave@mail.example.com");
		type(R.id.contact_homenum_et, "home");
		stand.click(save);
		assertToast(R.string.contact_homenum_error);
		type(R.id.contact_homenum_et, "0215550004");
		type(R.id.contact_officenum_et, "1 2");
		stand.click(save);
		assertToast(R.string.contact_officenum_error);
		assertTrue(stand.router.requests().isEmpty());

		// An empty office number is accepted, since that field may be left empty.
		type(R.id.contact_officenum_et, "");
		stand.click(save);
		// The name is sent as four hex digits per character, so "Dave" becomes 0044 0061 0076
		// 0065. Save location position 1 is sent as location 1, and contact group position 2 as
		// friend.
		assertTrue(stand.router.requests().get(0).contains("<pb_action>pbm_contact_add</pb_action><location>1</location><pb_add>"
				+ "<name>0044006100760065</name><mobile>+62811000004</mobile><homenum>0215550004</homenum>"
				+ "<officephone></officephone><email>" + UnicodeUtil.UniEncode("dave@mail.example.com")
				+ "</email><group>friend</group></pb_add>"));
		assertToast(R.string.add_contact_success);
		// After a successful add, the list is loaded again with pb_get_all.
		assertTrue(stand.lastRequest().contains("pb_get_all"));
	}

	@Test
	public void editIsPrefilledSendsOnlyAChangeAndReportsARefusal() {
		ListView list = (ListView) book.findViewById(R.id.phonebook_list);
		// Clicking an entry opens the edit popup with that entry's fields filled in.
		list.performItemClick(row(0), 0, 0);
		assertEquals("Alice", ((EditText) popup(R.id.contact_name_et)).getText().toString());
		assertEquals("alice@mail.example.com", ((EditText) popup(R.id.contact_email_et)).getText().toString());
		assertEquals("0215550002", ((EditText) popup(R.id.contact_officenum_et)).getText().toString());
		assertEquals("Family", ((Spinner) popup(R.id.contact_group_spinner)).getSelectedItem());

		// Saving with nothing changed shows a toast and sends nothing.
		stand.click(popup(R.id.btn_contact_save));
		assertToast(R.string.edit_contact_no_change);
		assertTrue(stand.router.requests().isEmpty());

		type(R.id.contact_mobilenum_et, "0811000009");
		// With pb_result set to 1 the router reports a failure, so the edit is sent and the
		// failure toast follows. The request carries edit id 1, and the name "Alice" goes out as
		// 0041 006C 0069 0063 0065.
		stand.router.setValue("phonebook", "pb_result", "1");
		stand.click(popup(R.id.btn_contact_save));
		assertTrue(stand.router.requests().get(0).contains("<pb_action>pbm_contact_edit</pb_action><pb_edit_id>1</pb_edit_id>"
				+ "<location>1</location><pb_add><name>0041006C006900630065</name><mobile>0811000009</mobile>"));
		assertToast(R.string.edit_contact_failure);
	}

	private AlertDialog longPress(int position, int option) {
		ListView list = (ListView) book.findViewById(R.id.phonebook_list);
		// The long-click listener is called directly, then the option is picked by its index in
		// the item dialog. The latest dialog is returned, which is the confirmation if the option
		// opened one.
		list.getOnItemLongClickListener().onItemLongClick(list, row(position), position, position);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
		stand.settle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void longPressDeletesTextsAndMovesOrCopies() {
		AlertDialog confirm = longPress(0, 0);
		assertEquals(book.getString(R.string.confirm_delete_contacts_msg, "Alice"),
				shadowOf(confirm).getMessage().toString());
		stand.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
		// Deleting sends the entry's id with a trailing comma, for group all in location 2.
		assertTrue(stand.router.requests().get(0).contains("<pb_action>pbm_contact_delete</pb_action><pb_gr>all</pb_gr>"
				+ "<location>2</location><pb_delete><delete_option>delete_num</delete_option>"
				+ "<delete_pb_id>1,</delete_pb_id></pb_delete>"));
		assertToast(R.string.delete_contact_success);

		longPress(1, 1);
		Intent sms = shadowOf(book).getNextStartedActivity();
		assertEquals(SmsNewActivity.class.getName(), sms.getComponent().getClassName());
		// The text option opens the new-message screen with the entry's number in the from extra.
		assertEquals("0811000002", sms.getStringExtra("from"));

		longPress(1, 2);
		// For a SIM entry the move choice reads move-from-SIM-to-device; choosing copy instead
		// sends PB_CP_SIM_TO_LOCAL with the id followed by a comma.
		assertEquals(book.getString(R.string.move_from_sim_to_device),
				((RadioButton) popup(R.id.move_contact_radio)).getText().toString());
		((RadioButton) popup(R.id.copy_contact_radio)).setChecked(true);
		stand.click(popup(R.id.btn_ok_move_or_copy));
		assertTrue(stand.router.requests().get(0).contains("<pb_action>PB_CP_SIM_TO_LOCAL</pb_action><mv_cp_id>2,</mv_cp_id>"));
		assertToast(R.string.move_copy_success);
	}
}
