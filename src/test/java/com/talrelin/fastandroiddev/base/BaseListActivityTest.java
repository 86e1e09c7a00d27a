/*
 * Checks BaseListActivity's paging through a small list subclass that loads invite pages from a
 * local HttpServer. The server answers each pageIndex with the number of rows set in pageSizes, or
 * HTTP 500 for -1, and records every request body. The API base URL is pointed at it through a
 * system property. openAndWait idles the main looper until the expected number of requests has
 * been made and the list has stopped refreshing. The tests then check the rows, the requests made
 * and the no-data view.
 */
package com.talrelin.fastandroiddev.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dallera.lzh.model.DetailRuleModel;
import com.dallera.lzh.net.UserApi;
import com.sun.net.httpserver.HttpServer;
import com.talrelin.fastandroiddev.R;
import com.talrelin.fastandroiddev.irecyclerview.BaseRecyclerAdapter;
import com.talrelin.fastandroiddev.irecyclerview.CommonHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

/**
 * Runs under Robolectric while the server runs on a real local socket, so requests are served on
 * the server's own threads.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseListActivityTest {

    /** The invite list as the app's list screens are written: its request, its model, a row per invite. */
    public static class InviteListActivity extends BaseListActivity<DetailRuleModel.rewardFromBean> {
        @Override
        public Class getType() {
            // The answer JSON is parsed as DetailRuleModel, and the list screen takes its rows
            // from it.
            return DetailRuleModel.class;
        }

        @Override
        public boolean getMoreData() {
            // Asks for the page in pageNo and reports to the base class's httpListener.
            return UserApi.fetchInviteDetail(getTAG(), pageNo, httpListener);
        }

        @Override
        public BaseRecyclerAdapter<DetailRuleModel.rewardFromBean> buildAdapter(Context context, List<DetailRuleModel.rewardFromBean> list) {
            return new BaseRecyclerAdapter<DetailRuleModel.rewardFromBean>(list, context) {
                @Override
                public CommonHolder createViewHolder(Context context, ViewGroup parent) {
                    // A plain one-line row is enough to show each invite's phone.
                    return CommonHolder.create(android.R.layout.simple_list_item_1, context, parent);
                }

                @Override
                public void createView(CommonHolder holder, DetailRuleModel.rewardFromBean item) {
                    holder.setText(android.R.id.text1, item.phone);
                }
            };
        }
    }

    private HttpServer server;
    /**
     * Synchronized because the server thread adds requests while the test thread reads them.
     */
    private final List<String> asked = Collections.synchronizedList(new ArrayList<String>());
    /** Rows on each page, page 1 first; pages past the end are empty; -1 answers HTTP 500. */
    private int[] pageSizes;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port; the chosen one is read back when the URL property is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/extension/user/inviteDetail.do", exchange -> {
            // The \A delimiter reads the whole form body as one token.
            String form = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            asked.add(form);
            int page = Integer.parseInt(form.replaceAll(".*pageIndex=(\\d+).*", "$1"));
            // Pages past the array answer an empty page; with {3, 3, 1}, page 4 would get 0 rows.
            int count = page <= pageSizes.length ? pageSizes[page - 1] : 0;
            if (count < 0) {
                // A length of -1 sends the 500 with no body.
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            StringBuilder json = new StringBuilder("{\"result\":1,\"inviteList\":[");
            for (int i = 0; i < count; i++) {
                // Each phone encodes page and row, so page 3 row 0 is p3r0 and the test can tell
                // where a row came from.
                json.append(i == 0 ? "" : ",").append("{\"phone\":\"p").append(page).append('r').append(i).append("\"}");
            }
            byte[] body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The app's API calls take their base URL from this property, so they reach this server.
        System.setProperty("dallera.api.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // Cleared so that later tests do not send their requests to a stopped server.
        System.clearProperty("dallera.api.url");
        server.stop(0);
    }

    private InviteListActivity openAndWait(int expectedRequests) throws Exception {
        InviteListActivity activity = Robolectric.buildActivity(InviteListActivity.class).setup().get();
        long until = System.currentTimeMillis() + 10000;
        // Waits at most ten seconds for both the request count and the end of the refresh.
        while (System.currentTimeMillis() < until && (asked.size() < expectedRequests || activity.mIRecyclerView.refreshing)) {
            shadowOf(Looper.getMainLooper()).idle();
            // Sleeping gives the server thread time to answer before the looper is idled again.
            Thread.sleep(20);
        }
        return activity;
    }

    @Test
    public void listPagesThroughTheServerUntilAShortPage() throws Exception {
        // Two full pages of 3 and a short page of 1: 7 rows and 3 requests, and no fourth request.
        pageSizes = new int[]{3, 3, 1};
        InviteListActivity activity = openAndWait(3);

        // each page lays out, the list is at its end and asks for the next, until the short third page
        assertEquals(3, asked.size());
        // The third request's whole form body must be exactly this page index.
        assertEquals("pageIndex=3", asked.get(2));
        assertEquals(7, activity.adapter.getDataSize());
        assertEquals("p3r0", activity.adapter.getItem(6).phone);
        assertEquals(View.GONE, activity.findViewById(R.id.noData).getVisibility());
    }

    @Test
    public void anEmptyFirstPageShowsTheNoDataView() throws Exception {
        // An empty array makes page 1 answer with no rows.
        pageSizes = new int[0];
        InviteListActivity activity = openAndWait(1);

        assertEquals(1, asked.size());
        assertEquals(0, activity.adapter.getDataSize());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noData).getVisibility());
    }

    @Test
    public void aFailedPageKeepsTheRowsAndEndsTheLoad() throws Exception {
        // Page 1 gives 3 rows and page 2 fails with a 500; the 3 rows must stay and the refresh
        // must end.
        pageSizes = new int[]{3, -1};
        InviteListActivity activity = openAndWait(2);

        assertEquals(2, asked.size());
        assertEquals(3, activity.adapter.getDataSize());
        assertFalse(activity.mIRecyclerView.refreshing);
        assertEquals(View.GONE, activity.findViewById(R.id.noData).getVisibility());
    }
}
