/*
 * Drives a BaseListActivity subclass against a local HttpServer to check paging end to end. The
 * activity asks for pages through a Retrofit call built by HttpClient, whose base URL is pointed
 * at the server. The server answers pages 1 and 2 with three rows, page 3 with one row, and
 * anything later with none, logging every query it sees. The tests pump the main looper so
 * responses get delivered and the list can ask for the next page. They then check which pages were
 * requested and what ended up in the list's pageData and adapter.
 */
package com.talrelin.fastandroiddev3.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.ViewDataBinding;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.BindingInfo;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.irecyclerview.ListData;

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

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

@RunWith(RobolectricTestRunner.class)
public class BaseListActivityTest {

    /**
     * Retrofit interface; the relative path rows.do is resolved against the base URL given to
     * HttpClient.init, which is why that URL ends with a slash.
     */
    interface RowApi {
        @GET("rows.do")
        Call<RowPage> rows(@Query("page") int page);
    }

    public static class Row {
        public String name;
    }

    /**
     * The JSON field rows fills this list, and getList hands it to the list code as the page's
     * items.
     */
    public static class RowPage extends ListData<Row> {
        public ArrayList<Row> rows;

        @Override
        public ArrayList<Row> getList() {
            return rows;
        }
    }

    /** A list screen as the app writes them: a list view, its rows, and the request of a page. */
    public static class RowListActivity extends BaseListActivity<ViewDataBinding, Row, RowPage> {
        private IRecyclerView list;

        @Override
        public IRecyclerView getRecyclerView() {
            if (list == null) {
                list = new IRecyclerView(this);
                setContentView(list);
            }
            return list;
        }

        @Override
        public BindingInfo createListInfo() {
            return BindingInfo.fromLayout(android.R.layout.simple_list_item_1, 1);
        }

        @Override
        public Call<RowPage> createCall(int p) {
            return HttpClient.create(RowApi.class).rows(p);
        }
    }

    private HttpServer server;
    /**
     * Synchronized because the server thread appends to it while the test thread reads its size
     * and contents.
     */
    private final List<String> asked = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void startServer() throws Exception {
        // three pages of rows: two full pages of 3, then 1 row, which ends the list
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/rows.do", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            asked.add(query);
            // The query is expected to be exactly page=N; any other query makes parseInt throw and
            // no response is sent.
            int page = Integer.parseInt(query.replace("page=", ""));
            StringBuilder json = new StringBuilder("{\"result\":1,\"rows\":[");
            // Pages 1 and 2 give 3 rows, page 3 gives 1, and later pages give 0. For example, page
            // 2 yields rows named p2r0, p2r1 and p2r2.
            int count = page < 3 ? 3 : page == 3 ? 1 : 0;
            for (int i = 0; i < count; i++) json.append(i == 0 ? "" : ",").append("{\"name\":\"p").append(page).append('r').append(i).append("\"}");
            byte[] body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Retrofit requires a base URL that ends with a slash for relative paths like rows.do.
        HttpClient.init("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void listPagesThroughTheServerUntilAShortPage() throws Exception {
        // setup() runs create, start and resume; loading page 1 is expected to begin from there
        // without further calls.
        RowListActivity activity = Robolectric.buildActivity(RowListActivity.class).setup().get();

        // each page comes back on the main looper; its rows lay out, the list is at its end, and
        // the next page is asked for until the short third page
        long until = System.currentTimeMillis() + 10000;
        // Keeps pumping while a request is in flight or fewer than three pages are in. The
        // listView fields are read directly, as this test shares BaseListActivity's package.
        while (System.currentTimeMillis() < until && (activity.listView.refreshing || activity.listView.pageData.page < 3)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(List.of("page=1", "page=2", "page=3"), asked);
        // 3 + 3 + 1 = 7 rows. The short third page should stop paging, so no page 4 is requested.
        assertEquals(7, activity.listView.pageData.list.size());
        // Index 6 is the single row of page 3, so the rows are expected to stay in page order.
        assertEquals("p3r0", ((Row) activity.listView.pageData.list.get(6)).name);
        assertEquals(7, activity.listView.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aPullToRefreshAfterTheLastPageLetsTheListPageAgain() throws Exception {
        RowListActivity activity = Robolectric.buildActivity(RowListActivity.class).setup().get();
        // Waits for the first full run of pages 1 to 3.
        waitForRequests(activity, 3);

        // the first page comes back full, so the list pages on again to the short third page
        activity.listView.refresh();
        // Six requests means the refresh ran pages 1 to 3 again, so the end-of-list state reached
        // on page 3 must have been cleared.
        waitForRequests(activity, 6);

        assertEquals(List.of("page=1", "page=2", "page=3", "page=1", "page=2", "page=3"), asked);
        // Still 7, not 14, so a refresh replaces the rows instead of appending to them.
        assertEquals(7, activity.listView.pageData.list.size());
    }

    /**
     * Same polling as the first test: up to ten seconds, stopping once no refresh is running and
     * the server has seen count requests.
     */
    private void waitForRequests(RowListActivity activity, int count) throws InterruptedException {
        long until = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < until && (activity.listView.refreshing || asked.size() < count)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
