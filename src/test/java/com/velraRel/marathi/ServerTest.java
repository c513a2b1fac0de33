/*
 * Checks the app's own ApiService client against the server that TestServer starts. It covers the
 * email and code sign-in, saving, listing and deleting history and favourites per token, game
 * ranking, and refusal of calls without a valid token. A fresh server and client are set up before
 * each test, and signIn returns the token that the other calls need.
 */
package com.velraRel.marathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.ui.ApiService;
import app.ui.HistoryClientBuilder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's own client (HistoryClientBuilder, ApiService) against the stand-in server of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    private static final String PKG = "com.velraRel.marathi";
    /**
     * Built once per test in startServer, using getClient() rather than the build() that the UI
     * tests use.
     */
    private ApiService api;

    @Before
    public void startServer() throws Exception {
        TestServer.start();
        api = new HistoryClientBuilder().getClient().create();
    }

    @Test
    public void historyFavouritesSignInAndRankingGetRealAnswers() throws Exception {
        // Sign-in: a wrong code is refused, the printed one gives a token.
        String token = signIn("server.one@example.com");
        // A second account, used to show that each user's history is kept apart.
        String other = signIn("server.two@example.com");

        // A save returns status "success", and the list keeps the save order, Marathi text
        // included.
        assertEquals("success", api.saveHistory(token, "apple", PKG).execute().body().getStatus());
        api.saveHistory(token, "सफरचंद", PKG).execute();
        assertEquals(List.of("apple", "सफरचंद"), objects(api.getHistoryList(token, PKG).execute().body()));
        api.deleteHistory(token, "apple", PKG).execute();
        assertEquals(List.of("सफरचंद"), objects(api.getHistoryList(token, PKG).execute().body()));
        // The other account's history stays empty.
        assertEquals(List.of(), objects(api.getHistoryList(other, PKG).execute().body()));

        // A favourite is saved with a name and an id, listed by its id "7" and deleted by that id.
        api.saveFavorite(token, "apple", "7", PKG).execute();
        assertEquals(List.of("7"), objects(api.getFavoriteList(token, PKG).execute().body()));
        api.deleteFavorite(token, "7", PKG).execute();
        assertEquals(List.of(), objects(api.getFavoriteList(token, PKG).execute().body()));

        // Ranking: more right answers first, then fewer wrong ones.
        api.sendGameRequest(token, "10", "5", "5").execute();
        // Account two, with 8 right and 2 wrong, must rank above account one, with 5 and 5.
        GameRequestModel ranking = api.sendGameRequest(other, "10", "8", "2").execute().body();
        List<String> emails = new ArrayList<>();
        for (GameRankModel rank : ranking.getRank_list()) {
            emails.add(rank.getUser_email());
            // Ranks are 1-based positions in the returned list.
            assertEquals(emails.size(), rank.getRank());
        }
        assertTrue(emails.indexOf("server.two@example.com") < emails.indexOf("server.one@example.com"));
        // your_rank is the caller's 1-based position in the list.
        assertEquals(emails.indexOf("server.two@example.com") + 1, ranking.getYour_rank());
    }

    @Test
    public void withoutASignInTheCallsGetNothing() throws Exception {
        // An empty or invalid token gets a null body instead of an error status.
        assertNull(api.getHistoryList("", PKG).execute().body());
        assertNull(api.saveHistory("not a token", "apple", PKG).execute().body());
        assertNull(api.sendGameRequest("", "1", "1", "0").execute().body());
        // A code signs in once only.
        String email = "server.three@example.com";
        signIn(email);
        // Verifying again with the code already used is refused.
        assertNotEquals("success", api.verifyOtp(email, TestServer.codeFor(email)).execute().body().getStatus());
    }

    private String signIn(String email) throws Exception {
        assertEquals("success", api.login(email).execute().body().getStatus());
        String code = TestServer.codeFor(email);
        // Tries a wrong code that always differs from the real one: 54321 when the code is 12345,
        // otherwise 12345.
        assertNotEquals("success", api.verifyOtp(email, code.equals("12345") ? "54321" : "12345").execute().body().getStatus());
        OTPResponse answer = api.verifyOtp(email, code).execute().body();
        assertEquals("success", answer.getStatus());
        return answer.getToken();
    }

    /**
     * Collects each entry's object id, for history and favourite lists alike.
     */
    private static List<String> objects(HistoryModelApi list) {
        List<String> out = new ArrayList<>();
        for (HistoryListModelApi item : list.getObj_list()) {
            out.add(item.getObject_id());
        }
        return out;
    }
}
