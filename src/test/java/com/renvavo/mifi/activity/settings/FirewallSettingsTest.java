/*
 * Robolectric tests for the firewall menu, the custom firewall rules and the port filters, built
 * on helpers inherited from SettingsScreens. Screens are opened with explicit action intents, rule
 * fields are typed in, and the screen's save button is pressed; then the request body and the
 * toast are compared. Each refuses row holds one value per id in the given field array, followed
 * by the toast expected when the save is refused; fill followed by sends checks the accepted case.
 * The tests rely on the router's starting data: custom rules web and dns, and a UDP port filter
 * named games.
 */
package com.renvavo.mifi.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.renvavo.mifi.views.SlipButtonView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import speedup.id.R;

/** The firewall menu, the custom firewall rules and the port filters, against the router stand-in. */
public class FirewallSettingsTest extends SettingsScreens {
	/**
	 * Action strings for the intents that open the two list screens directly.
	 */
	private static final String RULES = "com.renvavo.mifi.activity.settings.FirewallCustomFireRulesActivity";
	private static final String PORT_FILTERS = "com.renvavo.mifi.activity.settings.PortFilterManagementActivity";
	/**
	 * The order of these ids is the order of values in every refuses and fill row for rule
	 * screens: name, source address, source mask, two source ports, destination address,
	 * destination mask, two destination ports.
	 */
	private static final int[] RULE_FIELDS = { R.id.rule_name_text, R.id.rule_source_ip_address_edittext,
			R.id.rule_source_ip_address_mask_edittext, R.id.rule_source_port_one_edittext,
			R.id.rule_source_port_two_edittext, R.id.rule_destination_ip_address_edittext,
			R.id.rule_destination_ip_address_mask_edittext, R.id.rule_destination_port_one_edittext,
			R.id.rule_destination_port_two_edittext };
	/**
	 * Port filter screens have no address fields, so their rows carry only the name and four port
	 * values.
	 */
	private static final int[] PORT_FIELDS = { R.id.rule_name_text, R.id.rule_source_port_one_edittext,
			R.id.rule_source_port_two_edittext, R.id.rule_destination_port_one_edittext,
			R.id.rule_destination_port_two_edittext };
	/**
	 * Refusal texts shared by many rows below, read once for each test instance.
	 */
	private final String ports = string(R.string.IDS_settings_fireware_rule_port_num_invalide);
	private final String larger = string(R.string.IDS_settings_fireware_rule_start_port_larger);
	private final String nothing = string(R.string.IDS_settings_fireware_rule_atleast_one);

	@Test
	public void firewallMenuOpensCustomRulesAndPortFilters() throws Exception {
		FirewallSettingsActivity menu = stand.open(FirewallSettingsActivity.class);
		menu.findViewById(R.id.custom_firewall_rules).performClick();
		// Each menu row starts its own screen; follow(menu) returns the activity that was started.
		assertTrue(follow(menu) instanceof FirewallCustomFireRulesActivity);
		menu.findViewById(R.id.port_filter).performClick();
		assertTrue(follow(menu) instanceof PortFilterManagementActivity);
	}

	@Test
	public void customRulesListOpensAndDeletesRules() throws Exception {
		Activity rules = stand.open(FirewallCustomFireRulesActivity.class, new Intent(RULES));
		// The rules list shows the router's rules in stored order.
		assertEquals("web", row(rules, 0, "RuleName"));
		assertEquals("dns", row(rules, 1, "RuleName"));

		tapRow(rules, 1);
		// Tapping row 1 opens the details of dns, whose destination is filled in.
		assertEquals("8.8.8.8", text(follow(rules), R.id.rule_destination_ip_address_edittext));

		deleteRow(rules, 0);
		// Deleting row 0 posts that item with a Delete attribute on its rule_name; the list then
		// reloads with dns alone.
		assertTrue(lastRequest().endsWith("<Item index=\"0\"><rule_name Delete=\"1\">web</rule_name></Item>"
				+ "</custom_rules_list></custom_fw></RGW>"));
		assertEquals(string(R.string.IDS_common_delete_successfull), toast());
		assertEquals("dns", row(rules, 0, "RuleName"));
		assertEquals(1, rows(rules));
	}

	/** The add screen, opened from the rules list's menu. */
	private Activity addRuleScreen() throws Exception {
		Activity rules = stand.open(FirewallCustomFireRulesActivity.class, new Intent(RULES));
		// The list's title menu button opens the add screen.
		menu(rules, R.id.custom_title).performClick();
		return follow(rules);
	}

	@Test
	public void addRuleIsCheckedThenSaved() throws Exception {
		Activity add = addRuleScreen();
		View save = menu(add, R.id.custom_title);
		String src = string(R.string.IDS_settings_fireware_rule_incorrect_src_ip);
		// The rows check in turn: a source mask with no address, an address with no mask, mask 33,
		// a three-part destination address, a source start port with no end, a destination range
		// starting at 0, start port 90 above end port 80, and an empty name.
		refuses(save, RULE_FIELDS,
				new String[] { "a", "", "24", "", "", "", "", "", "", nothing },
				new String[] { "a", "192.168.1.0", "", "", "", "", "", "", "", src },
				new String[] { "a", "192.168.1.9", "33", "", "", "", "", "", "", src },
				new String[] { "a", "", "", "", "", "10.0.0", "", "", "", string(R.string.IDS_settings_fireware_rule_incorrect_dst_ip) },
				new String[] { "a", "", "", "80", "", "", "", "", "", ports },
				new String[] { "a", "", "", "", "", "", "", "0", "80", ports },
				new String[] { "a", "", "", "90", "80", "", "", "", "", larger },
				new String[] { "", "10.0.0.1", "", "", "", "", "", "", "", string(R.string.IDS_settings_fireware_rule_empty_name) });

		fill(save, RULE_FIELDS, "ssh", "10.0.0.1", "8", "22", "22", "", "", "", "");
		add.findViewById(R.id.rule_enable_switch).performClick();
		sends(save, "<custom_fw><custom_rules_list><Item index=\"0\"><rule_name>ssh</rule_name><proto>TCP</proto>"
				+ "<enabled>1</enabled><src_ip>10.0.0.1/8</src_ip><src_port>22:22</src_port><dst_ip>NA</dst_ip>"
				+ "<dst_port>NA</dst_port></Item>", string(R.string.IDS_common_add_successfull));
		assertTrue(add.isFinishing());
	}

	@Test
	public void aRuleNameWithMarkupCharactersIsSavedAsTyped() throws Exception {
		Activity add = addRuleScreen();
		View save = menu(add, R.id.custom_title);
		fill(save, RULE_FIELDS, "mail & <web>", "10.0.0.1", "8", "22", "22", "", "", "", "");
		// &, < and > in the name reach the request body as &amp;, &lt; and &gt;.
		sends(save, "<rule_name>mail &amp; &lt;web&gt;</rule_name>", string(R.string.IDS_common_add_successfull));
	}

	@Test
	public void ruleDetailsShowTheRuleAndSaveEdits() throws Exception {
		Activity rules = stand.open(FirewallCustomFireRulesActivity.class, new Intent(RULES));
		tapRow(rules, 0);
		Activity rule = follow(rules);
		// The details screen splits the stored address and mask, and each port range, into
		// separate fields, and sets the protocol spinner and the switch.
		assertEquals("192.168.1.10", text(rule, R.id.rule_source_ip_address_edittext));
		assertEquals("24", text(rule, R.id.rule_source_ip_address_mask_edittext));
		assertEquals("2000", text(rule, R.id.rule_source_port_two_edittext));
		assertEquals("443", text(rule, R.id.rule_destination_port_two_edittext));
		assertEquals("TCP", ((Spinner) rule.findViewById(R.id.firewall_rule_proto)).getSelectedItem());
		assertTrue(((SlipButtonView) rule.findViewById(R.id.rule_enable_switch)).getCheakState());

		View save = menu(rule, R.id.specific_firewall_rule_title);
		int[] fields = { R.id.rule_destination_ip_address_edittext, R.id.rule_destination_port_one_edittext };
		// The rows check: a destination octet of 256, an empty start port while the end stays 443,
		// and a start of 444 above that stored end 443.
		refuses(save, fields,
				new String[] { "10.0.0.256", "80", string(R.string.IDS_settings_fireware_rule_incorrect_dst_ip) },
				new String[] { "", "", ports },
				new String[] { "", "444", larger });

		// Start port 8 with the kept end 443 gives dst_port 8:443; untouched source values are
		// sent as stored and the empty destination address as NA.
		fill(save, fields, "", "8");
		sends(save, "<Item index=\"0\"><rule_name>web</rule_name><proto>TCP</proto><enabled>1</enabled>"
				+ "<src_ip>192.168.1.10/24</src_ip><src_port>1000:2000</src_port><dst_ip>NA</dst_ip>"
				+ "<dst_port>8:443</dst_port></Item>", string(R.string.IDS_common_save_successfull));
		assertTrue(rule.isFinishing());
	}

	@Test
	public void portFiltersSwitchListOpenDeleteAndAdd() throws Exception {
		// Building through an ActivityController keeps a handle for the pause-to-resume cycle run
		// on this same instance at the end.
		ActivityController<PortFilterManagementActivity> screen = Robolectric
				.buildActivity(PortFilterManagementActivity.class, new Intent(PORT_FILTERS)).setup();
		stand.settle();
		PortFilterManagementActivity filters = screen.get();
		SlipButtonView mode = (SlipButtonView) filters.findViewById(R.id.port_filter_mode_switch);
		// The mode switch state and the games row come from the router's data.
		assertTrue(mode.getCheakState());
		assertEquals("games", row(filters, 0, "RuleName"));

		tapRow(filters, 0);
		Activity rule = follow(filters);
		// The filter's port ranges are split into separate fields, and its protocol is UDP.
		assertEquals("3100", text(rule, R.id.rule_source_port_two_edittext));
		assertEquals("4000", text(rule, R.id.rule_destination_port_one_edittext));
		assertEquals("UDP", ((Spinner) rule.findViewById(R.id.firewall_rule_proto)).getSelectedItem());

		// Clicking the mode switch posts port_filter_mode 0 at once; the count shows no other POST
		// was recorded.
		sends(mode, "<RGW><port_filter><port_filter_mode>0</port_filter_mode></port_filter></RGW>",
				string(R.string.IDS_common_update_successfull));
		assertEquals(1, stand.router.requests().stream().filter(r -> r.startsWith("POST")).count());

		deleteRow(filters, 0);
		// Deleting row 0 posts the games item with a Delete attribute.
		assertTrue(lastRequest().contains("<Item index=\"0\"><rule_name Delete=\"1\">games</rule_name></Item>"));
		assertEquals(string(R.string.IDS_common_delete_successfull), toast());

		// The title menu button of the list opens the add screen, which saves through
		// specific_firewall_rule_title.
		menu(filters, R.id.custom_title).performClick();
		Activity add = follow(filters);
		View save = menu(add, R.id.specific_firewall_rule_title);
		fill(save, PORT_FIELDS, "voip", "5060", "5061", "", "");
		sends(save, "<port_filter_list><Item index=\"0\"><rule_name>voip</rule_name><protocol>TCP</protocol>"
				+ "<trigger_port>5060:5061</trigger_port><response_port>NA</response_port>",
				string(R.string.IDS_common_add_successfull));
		assertTrue(add.isFinishing());

		// Running the lifecycle from pause back to resume makes the list load again, so the newly
		// added voip shows as the first row.
		screen.pause().stop().restart().start().resume();
		stand.settle();
		assertEquals("voip", row(filters, 0, "RuleName"));
	}

	@Test
	public void portFilterRulesAreCheckedOnAddAndEdit() throws Exception {
		Activity add = stand.open(AddPortFilterRuleActivity.class,
				new Intent("com.renvavo.mifi.activity.settings.AddPortFilterRuleActivity"));
		// Refused on add: no ports at all, a lone start port, a non-numeric port, 70000, start
		// above end, and an empty name.
		refuses(menu(add, R.id.specific_firewall_rule_title), PORT_FIELDS,
				new String[] { "a", "", "", "", "", nothing },
				new String[] { "a", "80", "", "", "", ports },
				new String[] { "a", "", "", "x", "9", ports },
				new String[] { "a", "", "", "70000", "9", ports },
				new String[] { "a", "", "", "90", "9", larger },
				new String[] { "", "1", "2", "", "", string(R.string.IDS_settings_fireware_rule_empty_name) });

		Intent intent = new Intent("com.renvavo.mifi.activity.settings.ShowSpecificPortFilterRuleActivity");
		// The edit screen takes the filter through extras, with ports in the start:end form and NA
		// for none.
		intent.putExtra("ruleName", "games").putExtra("sourcePort", "3000:3100").putExtra("dstPort", "NA")
				.putExtra("proto", "UDP");
		Activity edit = stand.open(ShowSpecificPortFilterRuleActivity.class, intent);
		View save = menu(edit, R.id.specific_firewall_rule_title);
		int[] fields = { R.id.rule_source_port_one_edittext, R.id.rule_source_port_two_edittext,
				R.id.rule_destination_port_one_edittext, R.id.rule_destination_port_two_edittext };
		// The same port rules apply on edit, where the name comes from the extra and is not among
		// the fields.
		refuses(save, fields,
				new String[] { "", "", "", "", nothing },
				new String[] { "3000", "", "", "", ports },
				new String[] { "", "", "0", "9", ports },
				new String[] { "3000", "20", "", "", larger });

		// Two new source ports and empty destination ports give trigger_port 3001:3002 and
		// response_port NA, with the protocol kept from the extra.
		fill(save, fields, "3001", "3002", "", "");
		sends(save, "<Item index=\"0\"><rule_name>games</rule_name><protocol>UDP</protocol>"
				+ "<trigger_port>3001:3002</trigger_port><response_port>NA</response_port>",
				string(R.string.IDS_common_save_successfull));
		assertTrue(edit.isFinishing());
	}

	@Test
	public void portFiltersLogInAgainWhenTheSessionHasExpired() {
		// With sessions expired, opening the list makes the app send GET login and still show
		// games.
		stand.router.expireSessions();
		Activity filters = stand.open(PortFilterManagementActivity.class, new Intent(PORT_FILTERS));
		assertTrue(stand.router.requests().contains("GET login"));
		assertEquals("games", row(filters, 0, "RuleName"));
	}
}
