/*
 * Tests CommonController's content requests and the registration tasks against the stub server.
 * Each reply is compared with the stub's data.json, which is read straight from the classpath, so
 * expectations follow the file rather than fixed values. Requests post their results to a Handler
 * on the main looper, and that Handler copies each message into a list. reply() then runs the
 * looper until a message arrives, removes the oldest, and checks its kind and result code. Each
 * test calls startServer() first, because the app takes the server address from a system property.
 */
package com.jalrirex.food.http;

import static com.jalrirex.food.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalrirex.food.R;
import com.jalrirex.food.adpter.CookAutohorListAdapter;
import com.jalrirex.food.adpter.FoodFaverateAdapter;
import com.jalrirex.food.model.ArticleEntity;
import com.jalrirex.food.model.AticleBean;
import com.jalrirex.food.model.AticleDetailBean;
import com.jalrirex.food.model.AuthorBean;
import com.jalrirex.food.model.AuthorEntity;
import com.jalrirex.food.model.ThemeTopicBean;
import com.jalrirex.food.model.template.MultiResult;
import com.jalrirex.food.model.template.SingleResult;
import com.jalrirex.food.util.SecTool;
import com.ocean.net.NetCallBack;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The content calls no screen of this tree makes yet, against the stub server's data file. */
@RunWith(RobolectricTestRunner.class)
public class ContentApiTest {

	/**
	 * A shared instance; every test posts its replies to this class's own handler.
	 */
	private final CommonController api = CommonController.getInstance();
	/**
	 * Filled on the main looper and drained oldest-first by reply(). The server-down test reads it
	 * directly.
	 */
	private final List<Message> replies = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// The message is copied because the looper recycles the original once handleMessage
			// returns, which would clear what, arg1 and obj.
			replies.add(Message.obtain(msg));
		}
	};

	/** The next reply, which must be of this kind and report result 1. */
	@SuppressWarnings("unchecked")
	private <T> T reply(int what) throws Exception {
		// Idles the main looper until a reply arrives, failing after waitFor's 15-second limit.
		waitFor(() -> !replies.isEmpty());
		Message msg = replies.remove(0);
		assertEquals(what, msg.what);
		// arg1 holds the result code. Here 1 means success; the server-down test expects -3
		// instead.
		assertEquals(1, msg.arg1);
		return (T) msg.obj;
	}

	private static JSONArray data(String key) throws Exception {
		// The file is reread on every call, so each helper call sees the whole file.
		byte[] json = ContentApiTest.class.getResourceAsStream("/stubserver/data.json").readAllBytes();
		return JSON.parseObject(new String(json, StandardCharsets.UTF_8)).getJSONArray(key);
	}

	/** The data's values of one field, for its items that pass the filter. */
	private static List<String> field(String key, String name, Function<JSONObject, Boolean> filter) throws Exception {
		List<String> values = new ArrayList<>();
		JSONArray items = data(key);
		for (int i = 0; i < items.size(); i++) {
			// Items are kept in file order, which lets the author-name list be compared with
			// assertEquals.
			if (filter.apply(items.getJSONObject(i))) {
				values.add(items.getJSONObject(i).getString(name));
			}
		}
		return values;
	}

	@Test
	public void authorsAndAnAuthorsArticlesComeFromTheData() throws Exception {
		startServer();
		// Page 1 of authors must hold every author in the file, in file order, because names are
		// compared as an ordered list.
		api.requestAuthorList(handler, 1);
		List<String> names = new ArrayList<>();
		for (AuthorBean author : this.<SingleResult<AuthorEntity>>reply(17).getData().getList()) {
			names.add(author.getAuthor_name());
		}
		assertEquals(field("authors", "author_name", a -> true), names);

		api.requestAuthorInfo(handler, "2");
		AuthorBean author = this.<SingleResult<AuthorBean>>reply(18).getData();
		// get(0) takes the first author whose author_id is "2". It throws if the data has none.
		assertEquals(field("authors", "author_description", a -> "2".equals(a.getString("author_id"))).get(0), author.getAuthor_description());

		api.requestAcitleList(handler, "2", 1);
		List<String> ids = new ArrayList<>();
		for (AticleBean article : this.<SingleResult<ArticleEntity>>reply(21).getData().getList()) {
			ids.add(article.getArticle_id());
		}
		List<String> authorsArticles = field("articles", "article_id", a -> "2".equals(a.getString("author_id")));
		// Only size and membership are checked, so the server may return this author's articles in
		// any order.
		assertEquals(authorsArticles.size(), ids.size());
		assertTrue(authorsArticles.containsAll(ids));
	}

	@Test
	public void articlesComeFromTheDataAndTheAdaptersShowThem() throws Exception {
		startServer();
		api.requestFaveratorList(handler, 1);
		List<AticleBean> articles = this.<SingleResult<ArticleEntity>>reply(19).getData().getList();
		// Page 1 of the favourites list is expected to hold every article in the file.
		assertEquals(data("articles").size(), articles.size());

		api.requestFaveratorDetail(handler, "3");
		AticleDetailBean detail = this.<SingleResult<AticleDetailBean>>reply(20).getData();
		assertEquals(field("articles", "article_title", a -> "3".equals(a.getString("article_id"))).get(0), detail.getArticle_title());
		// The image count of article 3 is a fixed value, not one read from the data.
		assertEquals(3, detail.getArticle_imgs().size());

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CookAutohorListAdapter authorRows = new CookAutohorListAdapter(activity);
		authorRows.addDatas(articles);
		FoodFaverateAdapter favourRows = new FoodFaverateAdapter(activity);
		favourRows.addDatas(articles);
		for (BaseAdapter rows : new BaseAdapter[] { authorRows, favourRows }) {
			assertEquals(articles.size(), rows.getCount());
			// Position 1 is rendered with no recycled view and no parent, so each adapter inflates
			// a fresh row.
			View row = rows.getView(1, null, null);
			assertEquals(articles.get(1).getArticle_title(), text(row.findViewById(R.id.tv_title)));
			assertEquals(articles.get(1).getArticle_description(), text(row.findViewById(R.id.tv_desc)));
		}
	}

	@Test
	public void homeTopicsAndOneTopicComeFromTheData() throws Exception {
		startServer();
		api.requestThemeList_home(handler, 1);
		List<String> ids = new ArrayList<>();
		for (ThemeTopicBean topic : this.<MultiResult<ThemeTopicBean>>reply(22).getData().getList()) {
			ids.add(topic.getTopic_id());
		}
		// Only topics whose home flag is true count. A missing flag reads as false, so that item
		// is excluded.
		List<String> home = field("topics", "topic_id", t -> t.getBooleanValue("home"));
		assertEquals(home.size(), ids.size());
		assertTrue(home.containsAll(ids));

		api.reqestThemeSingleTop(handler, "4");
		assertEquals("甜蜜下午茶", this.<SingleResult<ThemeTopicBean>>reply(23).getData().getTopic_title());
	}

	@Test
	public void withTheServerDownAKeywordSearchReportsANetworkFailure() throws Throwable {
		withServerDown(() -> {
			// withServerDown points the app at port 1, where no server listens. Replies are read
			// directly because reply() would reject the failure code.
			api.searchKeys(handler, "臭豆腐", 0);
			waitFor(() -> !replies.isEmpty());
			assertEquals(21, replies.get(0).what);
			assertEquals(-3, replies.get(0).arg1);
		});
	}

	@Test
	public void regTaskReportsAGoodRegistrationAsSuccessAndAWrongCodeAsError() throws Exception {
		startServer();
		final List<String> calls = new ArrayList<>();
		NetCallBack callback = new NetCallBack() {
			@Override
			public void onSuccess(Object... obj) {
				calls.add("success");
			}

			@Override
			public void onError(Object... obj) {
				calls.add("error");
			}
		};
		String phone = "13700000001";
		// The first call asks the server for a registration code, which the stub prints to the
		// console. It counts as the first success.
		new GetCodeTask(callback).execute(phone, "reg", "");
		waitFor(() -> calls.size() == 1);
		// The auth string encodes the phone followed by the password twice.
		String auth = SecTool.encode(new String[] { phone, "secret8", "secret8" });

		// "000000" is taken as a wrong code and reported as an error. The retry uses the last code
		// the stub printed for this phone.
		new RegTask(callback).execute(auth, phone, "000000", "", "reg");
		waitFor(() -> calls.size() == 2);
		new RegTask(callback).execute(auth, phone, printed("sms code", phone), "", "reg");
		waitFor(() -> calls.size() == 3);
		assertEquals(List.of("success", "error", "success"), calls);
	}
}
