/*
 * Drives the router's SD card screens on Robolectric: the menu and usage-mode settings, the WebDAV
 * file list, downloads to phone storage, folder creation, uploads through the file picker, delete
 * and share, and the shared-file browser. Each test logs in, mounts phone storage and clears the
 * router's request log first, then checks the requests recorded as verb and path (PROPFIND, MKCOL,
 * PUT, DELETE, GET, POST) together with what the list shows. The helpers find list rows by their
 * title and act on the latest dialog, settling after each action so that asynchronous loads finish
 * before the asserts run.
 */
package com.renvavo.mifi.activity.webdav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.renvavo.mifi.StandInRouter;
import com.renvavo.mifi.activity.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import speedup.id.R;

/** The SD card screens over WebDAV, against the router stand-in's SD card. */
@RunWith(RobolectricTestRunner.class)
public class WebDavTest {
	@Rule
	public StandInRouter stand = new StandInRouter();

	/**
	 * Mounted storage is needed for downloads and for the file picker; clearing makes each test's
	 * request list start with its own actions.
	 */
	@Before
	public void login() {
		stand.login();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		stand.router.requests().clear();
	}

	/** The rows the screen shows, each "name size", then the title. */
	private static String shown(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.webdavlist);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.append(text(row, R.id.paraList_title)).append(' ').append(text(row, R.id.paraList_size)).append("; ");
		}
		// The title is the child with id 2 of the custom title view.
		return rows + "in " + ((TextView) screen.findViewById(R.id.custom_title).findViewById(2)).getText();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Searches the rows by title and fails with the whole listing, so a missing name shows what
	 * was on screen.
	 */
	private static int row(Activity screen, String name) {
		ListView list = (ListView) screen.findViewById(R.id.webdavlist);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (text(list.getAdapter().getView(i, null, list), R.id.paraList_title).equals(name)) {
				return i;
			}
		}
		throw new AssertionError(name + " not shown: " + shown(screen));
	}

	private void tap(Activity screen, String name) {
		((ListView) screen.findViewById(R.id.webdavlist)).performItemClick(null, row(screen, name), 0);
		stand.settle();
	}

	private void longPress(Activity screen, String name, int option) {
		ListView list = (ListView) screen.findViewById(R.id.webdavlist);
		list.getOnItemLongClickListener().onItemLongClick(list, null, row(screen, name), 0);
		// The option is the index of the item in the long-press dialog.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
		stand.settle();
	}

	private void ok() {
		// Confirms the latest dialog and waits for the requests it starts.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		stand.settle();
	}

	private static String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void homeTileOpensTheSdCardMenuWhoseRowsOpenTheFileListAndSettings() {
		MainActivity home = stand.open(MainActivity.class);
		home.findViewById(6).performClick();
		Intent menu = shadowOf(home).getNextStartedActivity();
		assertEquals(WebDavActivity.class.getName(), menu.getComponent().getClassName());

		WebDavActivity sdCard = stand.open(WebDavActivity.class, menu);
		sdCard.findViewById(R.id.settings_webdav_sd_card_file_linear).performClick();
		assertEquals(WebDavListActivity.class.getName(), shadowOf(sdCard).getNextStartedActivity().getComponent().getClassName());
		sdCard.findViewById(R.id.settings_webdav_sd_card_managment_file_linear).performClick();
		assertEquals(SDCardConfigActvity.class.getName(), shadowOf(sdCard).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settingsLoadAndSetTheUsageMode() {
		SDCardConfigActvity settings = stand.open(SDCardConfigActvity.class);
		Spinner mode = (Spinner) settings.findViewById(R.id.sdcard_usage_model_spinner);
		// The spinner loads the router's current mode, and the selected item is its label.
		assertEquals("Network share (WebDAV)", mode.getSelectedItem());

		mode.setSelection(0);
		settings.findViewById(R.id.btn_set_sdcard_config).performClick();
		stand.settle();
		// The second recorded request has to be the POST to webdav_management; the router then
		// holds webdav_enable 0 and the spinner stays at 0.
		assertTrue(stand.router.requests().toString(), stand.router.requests().get(1).startsWith("POST webdav_management"));
		assertEquals("0", stand.router.value("webdav_management", "webdav_enable"));
		assertEquals(settings.getString(R.string.set_data_success), ShadowToast.getTextOfLatestToast());
		assertEquals(0, mode.getSelectedItemPosition());
	}

	@Test
	public void fileListShowsTheCardOpensFoldersAndGoesBack() {
		WebDavListActivity list = stand.open(WebDavListActivity.class);
		// Opening the list checks the card's state first and only then lists the root with
		// PROPFIND.
		assertEquals("[GET webdav_management, PROPFIND /]", stand.router.requests().toString());
		assertEquals("notes.txt 34B; share ; in /", shown(list));
		View notes = ((ListView) list.findViewById(R.id.webdavlist)).getAdapter().getView(0, null, null);
		assertFalse(text(notes, R.id.paraList_updatetime).isEmpty());

		tap(list, "share");
		assertEquals("photos ; readme.txt 42B; in /share/", shown(list));
		tap(list, "photos");
		assertEquals("sunset.png 75B; in /share/photos/", shown(list));

		// Back moves up one folder and reloads it. At the root it finishes the screen, so the
		// third press ends the screen.
		list.onBackPressed();
		stand.settle();
		assertEquals("photos ; readme.txt 42B; in /share/", shown(list));
		list.onBackPressed();
		stand.settle();
		list.onBackPressed();
		assertTrue(list.isFinishing());
	}

	@Test
	public void aFolderThatCannotBeReadLeavesTheListInTheFolderShown() {
		WebDavListActivity list = stand.open(WebDavListActivity.class);
		tap(list, "share");
		// A changed password makes the load of photos fail. The list stays in /share/, and back
		// still returns to the root, so the failed folder never became the current one.
		String password = stand.router.value("webdav_management", "webdav_account_password");
		stand.router.setValue("webdav_management", "webdav_account_password", "changed");
		tap(list, "photos");
		stand.router.setValue("webdav_management", "webdav_account_password", password);
		assertEquals("photos ; readme.txt 42B; in /share/", shown(list));
		list.onBackPressed();
		stand.settle();
		assertEquals("notes.txt 34B; share ; in /", shown(list));
	}

	@Test
	public void noSdCardOrWebDavOffShowTheirDialogsInsteadOfTheList() {
		// With sd_state 0 or webdav_enable 0, the matching dialog shows and only the management
		// GET is sent, with no PROPFIND.
		stand.router.setValue("webdav_management", "sd_state", "0");
		WebDavListActivity list = stand.open(WebDavListActivity.class);
		assertEquals(list.getString(R.string.webdav_dialog_no_sd_card), alert());

		stand.router.setValue("webdav_management", "sd_state", "1");
		stand.router.setValue("webdav_management", "webdav_enable", "0");
		list = stand.open(WebDavListActivity.class);
		assertEquals(list.getString(R.string.webdav_dialog_webdav_is_unavailable), alert());
		assertEquals("[GET webdav_management, GET webdav_management]", stand.router.requests().toString());
	}

	@Test
	public void downloadAfterConfirmationLandsInThePhonesStorage() throws Exception {
		WebDavListActivity list = stand.open(WebDavListActivity.class);
		tap(list, "notes.txt");
		// Tapping a file asks for confirmation with its path. Confirming downloads it into
		// mifidownload on phone storage, shows a progress dialog and then a toast naming the
		// folder.
		assertEquals(list.getString(R.string.webdav_dialog_download_message_isok, "/notes.txt"), alert());
		ok();

		String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mifidownload";
		assertEquals("Notes kept on the router SD card.\n",
				new String(Files.readAllBytes(new File(folder, "notes.txt").toPath()), StandardCharsets.UTF_8));
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog));
		assertEquals(list.getString(R.string.webdav_toast_download_success_title, folder), ShadowToast.getTextOfLatestToast());

		// With phone storage removed, the tap gives the no-SD-card toast instead.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		tap(list, "notes.txt");
		assertEquals(list.getString(R.string.webdav_toast_no_sd_card), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void optionsMenuMakesAFolderAndUploadsAPickedFile() throws Exception {
		WebDavListActivity list = stand.open(WebDavListActivity.class);
		// The options menu needs an action bar, which the assert checks before the menu items are
		// used.
		assertNotNull("the menu needs an action bar", list.getActionBar());

		shadowOf(list).getOptionsMenu().performIdentifierAction(R.id.action_mkdir, 0);
		Dialog mkdir = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) mkdir.findViewById(R.id.rename)).setText("music");
		ok();
		// The new folder is created with MKCOL, and the list reloads to show it.
		assertTrue(stand.router.requests().contains("MKCOL /music"));
		assertEquals("music ; notes.txt 34B; share ; in /", shown(list));
		assertEquals(list.getString(R.string.webdav_toast_mkdir_success), ShadowToast.getTextOfLatestToast());

		File phone = Environment.getExternalStorageDirectory();
		// A file written to phone storage for the picker; clicking row 0 opens Music and then
		// picks song.txt, so the test needs Music to come first in the storage's listing.
		new File(phone, "Music").mkdirs();
		Files.write(new File(phone, "Music/song.txt").toPath(), "la la".getBytes(StandardCharsets.UTF_8));
		shadowOf(list).getOptionsMenu().performIdentifierAction(R.id.action_upload, 0);
		Intent pick = shadowOf(list).getNextStartedActivity();
		FileSelectActivity picker = stand.open(FileSelectActivity.class, pick);
		ListView files = (ListView) picker.findViewById(android.R.id.list);
		files.performItemClick(null, 0, 0);
		assertEquals(new File(phone, "Music").getAbsolutePath(), text(picker.getWindow().getDecorView(), R.id.currPath));
		files.performItemClick(null, 0, 0);
		assertTrue(picker.isFinishing());

		// Hands the picker's result back to the list. It uploads with PUT into the folder shown,
		// and "la la" appears as 5B.
		shadowOf(list).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		stand.settle();
		assertTrue(stand.router.requests().contains("PUT /song.txt"));
		assertEquals("music ; notes.txt 34B; share ; song.txt 5B; in /", shown(list));
		assertEquals(list.getString(R.string.webdav_toast_upload_success), ShadowToast.getTextOfLatestToast());

		// Confirming a second mkdir without typing a name ends in the failure toast.
		shadowOf(list).getOptionsMenu().performIdentifierAction(R.id.action_mkdir, 0);
		ok();
		assertEquals(list.getString(R.string.webdav_todo_operation_finished_in_fail), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void longPressDeletesOrShares() {
		WebDavListActivity list = stand.open(WebDavListActivity.class);
		// Option 0 deletes at once, with no confirmation dialog.
		longPress(list, "notes.txt", 0);
		assertTrue(stand.router.requests().contains("DELETE /notes.txt"));
		assertEquals("share ; in /", shown(list));
		assertEquals(list.getString(R.string.webdav_toast_delete_success), ShadowToast.getTextOfLatestToast());

		tap(list, "share");
		// Option 1 opens a second dialog; item 1 and OK store webdav_shared_only_read 0 and the
		// folder's path with no trailing slash.
		longPress(list, "photos", 1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ok();
		assertEquals("0", stand.router.value("webdav_management", "webdav_shared_only_read"));
		assertEquals("/share/photos", stand.router.value("webdav_management", "webdav_shared_file_name"));
		assertEquals(list.getString(R.string.webdav_toast_share_success), ShadowToast.getTextOfLatestToast());

		stand.router.requests().clear();
		WebDavShareActivity shared = stand.open(WebDavShareActivity.class);
		// The share screen reads the shared path and lists it with a trailing slash.
		assertEquals("[GET get_shared_file_info, PROPFIND /share/photos/]", stand.router.requests().toString());
		assertEquals("sunset.png 75B; in /share/photos/", shown(shared));
	}

	@Test
	public void aFolderWithANonAsciiNameIsShared() {
		WebDavListActivity list = stand.open(WebDavListActivity.class);
		shadowOf(list).getOptionsMenu().performIdentifierAction(R.id.action_mkdir, 0);
		((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rename)).setText("Fotos Ünal");
		ok();
		longPress(list, "Fotos Ünal", 1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ok();
		assertEquals("/Fotos Ünal", stand.router.value("webdav_management", "webdav_shared_file_name"));
		assertEquals(list.getString(R.string.webdav_toast_share_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sharedFilesAreBrowsedAndDownloadedWithoutTheAccount() throws Exception {
		WebDavShareActivity shared = stand.open(WebDavShareActivity.class);
		// The router's shared path here is /share/. A download keeps the remote path under
		// mifidownload.
		assertEquals("[GET get_shared_file_info, PROPFIND /share/]", stand.router.requests().toString());
		assertEquals("photos ; readme.txt 42B; in /share/", shown(shared));
		tap(shared, "photos");
		assertEquals("sunset.png 75B; in /share/photos/", shown(shared));
		tap(shared, "sunset.png");
		ok();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "mifidownload/share/photos/sunset.png").isFile());
	}

	@Test
	public void iconsFollowTheMimeTypeFamily() {
		WebDavListActivity list = stand.open(WebDavListActivity.class);
		PreparedResource icons = new PreparedResource(list);
		// Each MIME type maps to the drawable of the same name, "DIR" is used for folders, and a
		// type with no match gets format_unkonw.
		String[][] cases = {{"text/plain", "format_text"}, {"image/png", "format_picture"},
				{"application/vnd.android.package-archive", "format_apk"}, {"DIR", "folder"},
				{"application/x-unknown", "format_unkonw"}};
		for (String[] c : cases) {
			int id = list.getResources().getIdentifier(c[1], "drawable", list.getPackageName());
			assertTrue(c[0], icons.getBitmapForMineType(c[0]).sameAs(BitmapFactory.decodeResource(list.getResources(), id)));
		}
		// The first row, notes.txt, shows the text/plain bitmap.
		ImageView first = (ImageView) ((ListView) list.findViewById(R.id.webdavlist)).getAdapter().getView(0, null, null)
				.findViewById(R.id.paraList_imgHead);
		assertTrue(((BitmapDrawable) first.getDrawable()).getBitmap().sameAs(icons.getBitmapForMineType("text/plain")));
	}
}
