/*
 * Drives MifiApi's singleton against the StandInRouter rule, which answers its HTTP calls and
 * records each request. Each test hands an api call to stand.call, which supplies the callback and
 * returns the model that arrives for that request. The test then checks the result code, the
 * action and the parsed bean. Tests that need a session call stand.login first, and the router's
 * request log lets a test see the XML body a setter sent.
 */
package com.renvavo.mifi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvavo.mifi.ExApplication;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.StandInRouter;
import com.renvavo.mifi.builder.ModelAction;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.StatisticsXmlBean;
import com.renvavo.mifi.newmodel.Status1XmlBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The router core as the screens use it: MifiApi against the router stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class MifiApiTest {
	@Rule
	public StandInRouter stand = new StandInRouter();

	/**
	 * The singleton the screens use, so each test goes through the same instance instead of a
	 * fresh one.
	 */
	private final IEntitiy api = MifiApi.getInstance();

	@Test
	public void loginAcceptsTheAccountAndRefusesAWrongPassword() {
		// A wrong password still yields a model tagged with the login action, so only the result
		// code tells failure from success.
		BaseEntityModel wrong = stand.call(cb -> api.login("admin", "nope", cb));
		assertEquals(BaseEntityModel.LOGIN_ERROR, wrong.getResultCode());
		assertEquals(ModelAction.ACTION_LOGIN, wrong.getModelAction());

		BaseEntityModel right = stand.call(cb -> api.login("admin", "admin", cb));
		assertEquals(BaseEntityModel.SUCCESS, right.getResultCode());
	}

	@Test
	public void getParsesStatus1IntoItsBean() {
		stand.login();
		BaseEntityModel model = stand.call(cb -> api.getStatus1Xml(cb));
		assertEquals(BaseEntityModel.SUCCESS, model.getResultCode());
		Status1XmlBean status = (Status1XmlBean) model;
		assertEquals("Stand-in MiFi", status.getSysinfo().getDeviceName());
		assertEquals("0", status.getWan().getCellular().getSimStatus());
	}

	@Test
	public void setBodyReachesTheRouterAndItsReplyComesBack() {
		stand.login();
		BaseEntityModel model = stand.call(cb -> api.setTrafficMonthLimit(cb, 5368709120L));
		assertEquals(BaseEntityModel.SUCCESS, model.getResultCode());
		assertEquals(300104, model.getModelAction());
		// Index 1 is the second request the router recorded in this test, and it must carry the
		// limit unchanged: 5368709120 bytes is five times 1024 cubed.
		assertTrue(stand.router.requests().get(1).contains("<upper_value_month>5368709120</upper_value_month>"));
		assertEquals("5368709120", ((StatisticsXmlBean) model).getStatistics().getWanStatistics().getUpperValueMonth());
	}

	@Test
	public void missingSessionIsUnauthorisedAndExpiredSessionTimesOut() {
		// No login has run yet, so this request carries no session at all.
		assertEquals(BaseEntityModel.UNAUTHORIZED, stand.call(cb -> api.getStatus1Xml(cb)).getResultCode());

		stand.login();
		// The session exists but is no longer valid, which maps to TIME_OUT rather than
		// UNAUTHORIZED.
		stand.router.expireSessions();
		assertEquals(BaseEntityModel.TIME_OUT, stand.call(cb -> api.getStatus1Xml(cb)).getResultCode());
	}
}
