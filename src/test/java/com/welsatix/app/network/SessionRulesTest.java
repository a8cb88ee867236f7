/*
 * Robolectric tests of login and tokens through the app's Retrofit client and NewApiService,
 * against a StandIn that setUp starts for each test. login hashes the password with StrToMd5
 * before sending it and blocks for the first answer. An errcode of 1 marks success and 0 a refusal
 * carrying the server's errmsg. Tokens from login are passed to getUserAccessRight to check that
 * they open other calls and that an unknown token is refused.
 */
package com.welsatix.app.network;

import com.welsatix.app.activity.sales.bean.PermissionBean;
import com.welsatix.app.bean.LoginBean;
import com.welsatix.app.support.StandIn;
import com.welsatix.app.utils.StrToMd5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The session rules, through the app's own clients (NewRetrofitClient + NewApiService, OKHttpFactory,
 * MyGsonConverterFactory) against the stand-in: login checks the seeded user and MD5 password and issues the
 * token every other call is checked with.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

    private NewApiService api;

    @Before
    public void setUp() {
        StandIn.start();
        api = NewRetrofitClient.INSTANCE.getRetrofit().create(NewApiService.class);
    }

    private LoginBean login(String user, String password) {
        // blockingFirst waits on the test thread for the first answer, so each assertion sees the
        // server's reply.
        return api.login("", StandIn.DB, user, StrToMd5.stringToMD5(password)).blockingFirst();
    }

    @Test
    public void seededUserLogsInAndGetsHisData() {
        LoginBean answer = login(StandIn.USER_V2, StandIn.PASSWORD);

        assertEquals("1", answer.errcode);
        LoginBean.DataBean user = answer.data.get(0);
        assertEquals("E001", user.employeeid);
        assertEquals("张敏", user.displayname);
        assertEquals("SZ01", user.userlocation);
        assertEquals("da065e1067caa64f0a39bca1e0698487", user.sxunionid);
        assertEquals("版本二", user.appversion);
        assertEquals("版本二", user.csflow_version);
        assertFalse(user.access_token.isEmpty());

        // The two seeded users differ: only USER_V2 gets 版本二, and each login issues its own token.
        LoginBean.DataBean other = login(StandIn.USER_V1, StandIn.PASSWORD).data.get(0);
        assertNotEquals("版本二", other.appversion);
        assertFalse(other.csflow_version.contains("版本二"));
        assertNotEquals(user.access_token, other.access_token);
    }

    @Test
    public void wrongPasswordGivesTheServersMessage() {
        LoginBean answer = login(StandIn.USER_V2, "654321");

        assertEquals("0", answer.errcode);
        assertEquals("密码错误", answer.errmsg);
    }

    @Test
    public void theIssuedTokenOpensTheOtherCalls() {
        LoginBean.DataBean user = login(StandIn.USER_V1, StandIn.PASSWORD).data.get(0);

        PermissionBean rights = api.getUserAccessRight(user.sxunionid, user.access_token, "").blockingFirst();

        assertEquals("1", rights.getErrcode());
        assertFalse(rights.getData().isEmpty());
    }

    @Test
    public void aBadTokenIsAnsweredAsExpired() {
        // The login only opens a session; the call after it sends an unknown union id and token
        // and must be refused with access token错误.
        login(StandIn.USER_V2, StandIn.PASSWORD);

        PermissionBean rights = api.getUserAccessRight("sx0001", "no-such-token", "").blockingFirst();

        assertEquals("0", rights.getErrcode());
        assertTrue(rights.getErrmsg().contains("access token错误"));
    }
}
