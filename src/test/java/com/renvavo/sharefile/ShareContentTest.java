package com.renvavo.sharefile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.LocalActivityManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.renvavo.mifi.StandInRouter;
import com.renvavo.mifi.builder.ModelAction;
import com.renvavo.mifi.builder.xml3.DeviceManagementXmlBuilder;
import com.renvavo.mifi.http.ExHttpClient;
import com.renvavo.mifi.utils.CommonLibUtil;
import com.renvavo.sharefile.model.FileHead;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import speedup.id.R;

/**
 * The share screen as home's tile opens it, with the stand-in router listing a friend at
 * 127.0.0.1, so files go to this app's own receiver over loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShareContentTest.RealTabHost.class, ShareContentTest.RealTabSpec.class,
		ShareContentTest.TabActivities.class})
public class ShareContentTest {
	/** Robolectric's TabHost shadow fakes the tabs; the screen runs on the real ones. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	// Left empty like RealTabHost, so TabSpec runs its framework code instead of Robolectric's
	// built-in shadow.
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/** Starts a tab's activity as the system does. */
	@Implements(LocalActivityManager.class)
	public static class TabActivities {
		@Implementation
		protected Window startActivity(String id, Intent intent) {
			// The tab's intent goes to a newly created EmptyActivity, and that activity's window
			// is returned as the tab's content.
			return Robolectric.buildActivity(EmptyActivity.class, intent).create().get().getWindow();
		}
	}

	/** The phone's pictures, as MediaStore lists them. */
	public static class Images extends ContentProvider {
		/**
		 * Set in phone() before the provider is registered; every query reports this file.
		 */
		static String path;

		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			// Each row holds two values, so MatrixCursor rejects a query whose projection has any
			// other number of columns; the path fills the first column and the name the second.
			MatrixCursor rows = new MatrixCursor(columns);
			rows.addRow(new Object[] {path, "pic.png"});
			return rows;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String where, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
	}

	@Rule
	public StandInRouter stand = new StandInRouter();
	private ActivityController<ShareContentActivity> controller;
	private ShareContentActivity screen;
	private final Context context = RuntimeEnvironment.getApplication();
	private final File storage = Environment.getExternalStorageDirectory();
	// The installed app's file content; 3000 bytes is shown as 2.9 KB, since 3000 / 1024 is about
	// 2.93.
	private final byte[] apkBytes = new byte[3000];
	private File apk;

	@Before
	public void phone() throws Exception {
		// The screen asks the router for device_management as it opens, so a session must exist
		// first.
		stand.login();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		apk = new File(storage, "notes.apk");
		// The cast wraps at 256, giving a repeating 0 to 255 pattern, so a lost, doubled or
		// shifted byte in a transfer makes the received-bytes comparison fail.
		for (int i = 0; i < apkBytes.length; i++) {
			apkBytes[i] = (byte) i;
		}
		Files.write(apk.toPath(), apkBytes);
		PackageInfo notes = new PackageInfo();
		notes.packageName = "com.example.notes";
		notes.applicationInfo = new ApplicationInfo();
		notes.applicationInfo.packageName = notes.packageName;
		notes.applicationInfo.nonLocalizedLabel = "Notes";
		// sourceDir points at the apk, the file that gets sent and whose size the grid shows.
		notes.applicationInfo.sourceDir = apk.getPath();
		shadowOf(context.getPackageManager()).installPackage(notes);

		File picture = new File(storage, "DCIM/pic.png");
		picture.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(picture)) {
			// An 8 by 8 bitmap, so the thumbnail check can expect a width of 8.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Images.path = picture.getPath();
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Images());
	}

	@After
	public void close() {
		// A test that fails before open() leaves no controller.
		if (controller != null) {
			// Pausing closes the receiver's port, as the receive test shows, so the next test can
			// bind it again.
			controller.pause().stop().destroy();
		}
	}

	/** Opens the screen as home's tile does. */
	private void open() {
		controller = Robolectric.buildActivity(ShareContentActivity.class,
				new Intent(context, ShareContentActivity.class)).setup();
		screen = controller.get();
		// Waits for the router work that opening started before any view is inspected.
		stand.settle();
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private GridView grid(int id) {
		return (GridView) screen.findViewById(id);
	}

	/** The position of the cell or row that shows the text. */
	private static int position(AdapterView<?> list, String shown) {
		// Only laid-out children are searched, so the cell must be on screen; the error lists
		// every text that was seen.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(shown)) {
				return i;
			}
		}
		throw new AssertionError(shown + " not in " + texts(list));
	}

	private static String texts(View view) {
		// Buttons and check boxes are TextViews too, so even an empty check box adds a lone
		// separator.
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "|";
		}
		StringBuilder all = new StringBuilder();
		// Depth first, each TextView's text is followed by '|', so a cell with Notes and its size
		// yields text containing Notes|2.9 KB|; views of other kinds add nothing.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			all.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return all.toString();
	}

	private static void tap(AdapterView<?> list, int position) {
		list.performItemClick(list.getChildAt(position), position, position);
		// The condition is already true, so this waits no longer than waitFor's first check.
		StandInRouter.waitFor(() -> true);
	}

	private static void longPress(AdapterView<?> list, int position) {
		// Calls the listener directly, so the grid must have one set or this throws
		// NullPointerException.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
	}

	@Test
	public void opensWithTabsAppsPicturesAndFriends() {
		open();
		assertTrue(stand.router.requests().contains("GET device_management"));
		assertEquals("Apps|Pictures|History|", texts(screen.findViewById(android.R.id.tabs)));
		GridView apps = grid(R.id.install_app);
		assertEquals("Apps(" + apps.getCount() + ")", text(R.id.share_title_name));
		assertTrue(texts(apps).contains("Notes|2.9 KB|"));
		assertTrue(texts(screen.findViewById(R.id.share_user_list)).contains("Friend phone|"));

		tab(1);
		assertEquals("Pictures(1)", text(R.id.share_title_name));
		GridView pictures = grid(R.id.store_image);
		assertEquals(1, pictures.getChildCount());
		ImageView thumbnail = (ImageView) pictures.getChildAt(0).findViewById(R.id.share_item_image);
		// A width of 8 shows the thumbnail is the decoded picture at its own size.
		assertEquals(8, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());

		screen.findViewById(R.id.btn_share_back).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void selectTogglesAndCancelLeaves() {
		open();
		GridView apps = grid(R.id.install_app);
		View sendBar = screen.findViewById(R.id.share_send_bt_layout);
		int notes = position(apps, "Notes");
		// A long press enters selection mode, which shows the send bar; the cell stays unchecked
		// until the tap that follows.
		longPress(apps, notes);
		assertEquals(View.VISIBLE, sendBar.getVisibility());
		tap(apps, notes);
		assertTrue(box(apps, notes).isChecked());
		tap(apps, notes);
		assertFalse(box(apps, notes).isChecked());
		screen.findViewById(R.id.share_select_bt).performClick();
		stand.settle();
		// 1 - notes is the other cell, which relies on the apps grid having exactly two cells.
		assertTrue(box(apps, notes).isChecked() && box(apps, 1 - notes).isChecked());
		assertEquals("Deselect all", text(R.id.share_select_bt));
		// Cancel leaves selection mode: the bar goes, the boxes become invisible though still laid
		// out, and the button's label resets.
		screen.findViewById(R.id.share_cancle_bt).performClick();
		stand.settle();
		assertEquals(View.GONE, sendBar.getVisibility());
		assertEquals(View.INVISIBLE, box(apps, notes).getVisibility());
		assertEquals("Select all", text(R.id.share_select_bt));

		// outside selection a picture opens in a viewer
		tab(1);
		// Out of selection mode, a tap opens the picture instead of selecting it.
		tap(grid(R.id.store_image), 0);
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("image/*", view.getType());
		assertEquals(Images.path, view.getData().getPath());
	}

	private static CheckBox box(GridView apps, int position) {
		return (CheckBox) apps.getChildAt(position).findViewById(R.id.share_item_app_Select);
	}

	private void tab(int index) {
		((ViewGroup) screen.findViewById(android.R.id.tabs)).getChildAt(index).performClick();
		stand.settle();
	}

	private ListView history() {
		return (ListView) screen.findViewById(R.id.history);
	}

	private AlertDialog send() {
		screen.findViewById(R.id.share_send_bt).performClick();
		// This is the latest dialog of the whole test, so a caller checking that none was shown
		// must not have opened one before.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void sendsToTheFriendOverLoopbackAndHistoryShowsIt() throws Exception {
		open();
		GridView apps = grid(R.id.install_app);
		int notes = position(apps, "Notes");
		longPress(apps, notes);
		tap(apps, notes);
		AlertDialog chooser = send();
		assertEquals(ListView.INVALID_POSITION, chooser.getListView().getCheckedItemPosition());
		// Confirming with no friend chosen sends nothing and keeps selection mode, so the bar
		// stays visible.
		chooser.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.share_send_bt_layout).getVisibility());

		sendToTheFriend();
		String rows = texts(history());
		// Rows run newest first: the received copy, under any sender name, then the sent one
		// naming the friend; the file is named from the app's label plus .apk.
		assertTrue(rows, rows.matches("Notes.apk\\|[0-9:]+\\|Received\\|.*\\|Done\\|Notes.apk\\|[0-9:]+\\|Sent\\|Friend phone\\|Done\\|"));
		File received = new File(storage, "Mifi/download/Notes.apk");
		// The received file must match byte for byte, including the wrapping pattern.
		assertArrayEquals(apkBytes, Files.readAllBytes(received.toPath()));
		assertEquals("File received", shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));

		// The Sent row opens nothing, while the Received row opens the downloaded file with the
		// package installer's MIME type.
		tap(history(), 1);
		assertNull(shadowOf(screen).getNextStartedActivity());
		tap(history(), 0);
		Intent install = shadowOf(screen).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(received.getPath(), install.getData().getPath());
	}

	/** Sends the selection to "Friend phone", this phone itself, and waits for both rows to be done. */
	private void sendToTheFriend() {
		AlertDialog chooser = send();
		ListView friends = chooser.getListView();
		int friend = 0;
		// The loop has no bound, so the chooser must list this name.
		while (!"Friend phone".equals(friends.getItemAtPosition(friend))) {
			friend++;
		}
		friends.performItemClick(friends.getChildAt(friend), friend, friend);
		chooser.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Both rows done means two Done texts, and split then gives three pieces: "a|Done|b|Done|"
		// splits into "a|", "|b|" and "|".
		StandInRouter.waitFor(() -> texts(history()).split("Done").length == 3);
	}

	@Test
	public void anEmptyFileIsSentAndReceivedToTheEnd() throws Exception {
		// Empties the apk before the screen opens, so a zero-byte file is what gets sent.
		Files.write(apk.toPath(), new byte[0]);
		open();
		GridView apps = grid(R.id.install_app);
		int notes = position(apps, "Notes");
		longPress(apps, notes);
		tap(apps, notes);
		sendToTheFriend();
		// The receiver must still create the file, at zero length, and finish its row.
		assertEquals(0, new File(storage, "Mifi/download/Notes.apk").length());
	}

	/** Frames one file as a peer's SenderThread does. */
	private static void frame(OutputStream out, String name, byte[] bytes) throws Exception {
		FileHead head = new FileHead();
		head.setName(name);
		// The size tells the receiver how many content bytes follow, so the next frame can start
		// right after them on the same socket.
		head.setSize(bytes.length);
		head.setType("image");
		head.setDevicesName(PEER);
		byte[] json = Utils.createPackageHead(head);
		// The frame is START, then the header's byte length as four big-endian bytes, then the
		// JSON header, then the content.
		out.write(Constant.START);
		out.write(Utils.getByteArrayFromInt(json.length));
		out.write(json);
		out.write(bytes);
	}

	/** Not ASCII, so the header's length in bytes differs from its length in characters. */
	private static final String PEER = "J\u00fcrgen's phone";

	@Test
	public void receivesIntoDownloadRefusingNamesThatLeaveIt() throws Exception {
		// Big-endian: 1 * 256 + 0xC8 (200) = 456.
		assertArrayEquals(new byte[] {0, 0, 1, (byte) 0xC8}, Utils.getByteArrayFromInt(456));
		assertEquals(456, Utils.getIntFormByteArray(new byte[] {0, 0, 1, (byte) 0xC8}));
		open();
		byte[] picture = Files.readAllBytes(new File(Images.path).toPath());
		try (Socket peer = new Socket("127.0.0.1", Constant.INT_SERVER_PORT)) {
			// Two frames go back to back on one connection, and the socket closes once both are
			// written.
			frame(peer.getOutputStream(), "shared.png", picture);
			// Resolved under Mifi/download, this name would land two levels up, at
			// storage/escaped.png.
			frame(peer.getOutputStream(), "../../escaped.png", picture);
		}
		tab(2);
		StandInRouter.waitFor(() -> texts(history()).contains("Done"));
		// Exactly one row appears: the escaping frame leaves no history entry, and the sender is
		// named from the header.
		assertTrue(texts(history()).matches("shared.png\\|[0-9:]+\\|Received\\|" + PEER + "\\|Done\\|"));
		File download = new File(storage, "Mifi/download");
		assertArrayEquals(new String[] {"shared.png"}, download.list());
		assertArrayEquals(picture, Files.readAllBytes(new File(download, "shared.png").toPath()));
		assertFalse(new File(storage, "escaped.png").exists());

		tap(history(), 0);
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals("image/*", view.getType());
		assertEquals(new File(download, "shared.png").getPath(), view.getData().getPath());

		// On the History tab the select button reads Clear, and pressing it empties the list.
		assertEquals("Clear", text(R.id.share_select_bt));
		screen.findViewById(R.id.share_select_bt).performClick();
		stand.settle();
		assertEquals(0, history().getChildCount());

		// the receiver listens only while the screen is in front
		controller.pause();
		// Waits until the port can be bound, meaning the receiver has closed it; the probe socket
		// closes at once so the receiver can take the port again.
		StandInRouter.waitFor(() -> {
			try (ServerSocket free = new ServerSocket(Constant.INT_SERVER_PORT)) {
				return true;
			} catch (IOException e) {
				return false;
			}
		});
		controller.resume();
		stand.settle();
		// Connecting succeeds only if resume opened the port again; a refused connection throws
		// and fails the test.
		new Socket("127.0.0.1", Constant.INT_SERVER_PORT).close();
	}

	@Test
	public void withOnlyThisPhoneOnTheWifiThereAreNoFriends() {
		// A POST to the router that rewrites its known devices: one MAC is marked for deletion and
		// this phone's own MAC is listed at 127.0.0.1.
		DeviceManagementXmlBuilder set = new DeviceManagementXmlBuilder(ModelAction.ACTION_SET_DEVICE_MANAGEMENT);
		set.httpType = "POST";
		stand.call(cb -> ExHttpClient.send(set, "<RGW><device_management><known_devices_list>"
				+ "<Item><mac Delete=\"1\">02:1A:2B:3C:4D:5E</mac></Item><Item><mac>"
				+ CommonLibUtil.getCurrentMAC(context) + "</mac><name>phone</name><ip_address>127.0.0.1</ip_address>"
				+ "</Item></known_devices_list></device_management></RGW>", cb));
		open();
		// This phone's own entry is not offered as a friend, so the list shows only its empty
		// text.
		assertEquals("No nearby phones found|", texts(screen.findViewById(R.id.share_user_list)));
		GridView apps = grid(R.id.install_app);
		longPress(apps, 0);
		tap(apps, 0);
		screen.findViewById(R.id.share_send_bt).performClick();
		// Send with no friends shows a toast and leaves selection mode without opening the
		// chooser.
		assertEquals("No nearby phones found", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, screen.findViewById(R.id.share_send_bt_layout).getVisibility());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
