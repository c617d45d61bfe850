/*
 * Tests themes: a past theme opened from Discover, what each content type in a theme opens, the
 * web view those items lead to, and the theme history grid with its paging. It builds on
 * DiscoverTest's helpers and follows screens through next() and the shadow's last started intent.
 * Every title, id and URL asserted comes from the stub server's data for the newest past theme.
 */
package com.jalrirex.food.ui;

import static com.jalrirex.food.TestSupport.*;
import static com.jalrirex.food.ui.DiscoverTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrirex.food.R;
import com.jalrirex.food.model.ThemeTopicBean;
import com.jalrirex.food.ui.find.FindActivity;
import com.jalrirex.food.ui.find.ShopDetailAct;
import com.jalrirex.food.ui.theme.ThemeHistoryActivity;
import com.jalrirex.food.ui.theme.ThemeSigleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

	static ListAdapter items(ThemeSigleActivity theme) {
		ListView list = ((PullToRefreshListView) theme.findViewById(R.id.listview)).getRefreshableView();
		// The theme list also has a header row, so the adapter is unwrapped to index theme items
		// from 0.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** Discover's newest past theme, 跟着运河去觅食: a shop, an article and a web link. */
	static ThemeSigleActivity openNewestPastTheme() throws Exception {
		FindActivity find = openDiscover();
		tap(grid(find, R.id.gridview_history_theme), 0);
		ThemeSigleActivity theme = next(find, ThemeSigleActivity.class);
		// The theme is ready once its items have arrived from the server.
		waitFor(() -> items(theme).getCount() > 0);
		return theme;
	}

	/** Taps the row's content, as a user does, and returns what it opened. */
	static Intent tapItem(ThemeSigleActivity theme, int position) {
		ListAdapter adapter = items(theme);
		// The click listener sits on the row's inner layout rather than on the list item, so that
		// view is clicked directly.
		adapter.getView(position, null, null).findViewById(R.id.layout).performClick();
		return shadowOf(theme).getNextStartedActivity();
	}

	@Test
	public void aPastThemeOnDiscoverOpensThatTopicAndListsItsItems() throws Exception {
		ThemeSigleActivity theme = openNewestPastTheme();
		assertEquals("跟着运河去觅食", text(theme, R.id.title_tv));
		ListAdapter adapter = items(theme);
		assertEquals(3, adapter.getCount());
		assertEquals("小河直街馄饨铺", text(adapter.getView(0, null, null).findViewById(R.id.tv_title)));
		assertEquals("运河水上巴士线路", text(adapter.getView(2, null, null).findViewById(R.id.tv_title)));
	}

	@Test
	public void eachContentTypeOpensItsScreenWithTheAdaptersExtras() throws Exception {
		ThemeSigleActivity theme = openNewestPastTheme();
		// Item 0 is a shop. It opens the shop detail screen, passing the shop id and title as
		// plain extras.
		Intent shop = tapItem(theme, 0);
		assertEquals(ShopDetailAct.class.getName(), shop.getComponent().getClassName());
		assertEquals("7", shop.getStringExtra("id"));
		assertEquals("小河直街馄饨铺", shop.getStringExtra("title"));

		// An article also opens the shop detail screen, this time with the article's id.
		Intent article = tapItem(theme, 1);
		assertEquals(ShopDetailAct.class.getName(), article.getComponent().getClassName());
		assertEquals("6", article.getStringExtra("id"));

		// A web link passes its URL and title in a bundle to the web view screen.
		Intent link = tapItem(theme, 2);
		assertEquals(WebViewAct.class.getName(), link.getComponent().getClassName());
		assertEquals("https://example.com/food/5", link.getBundleExtra("bundle").getString("url"));
		assertEquals("运河水上巴士线路", link.getBundleExtra("bundle").getString("title"));
	}

	@Test
	public void webViewActLoadsTheUrlItIsGiven() throws Exception {
		Intent link = tapItem(openNewestPastTheme(), 2);
		// The activity is built from the link's intent, as it would be when started.
		WebViewAct web = Robolectric.buildActivity(WebViewAct.class, link).setup().get();
		assertEquals("运河水上巴士线路", text(web, R.id.title_tv));
		assertEquals("https://example.com/food/5", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void themeHistoryListsPastThemesPagesOnPullUpAndOpensOne() throws Exception {
		FindActivity find = openDiscover();
		find.findViewById(R.id.tv_history_more).performClick();
		ThemeHistoryActivity history = next(find, ThemeHistoryActivity.class);
		PullToRefreshGridView pull = (PullToRefreshGridView) history.findViewById(R.id.gridview);
		GridView grid = pull.getRefreshableView();
		waitFor(() -> grid.getCount() > 0);
		// The first page holds six past themes.
		assertEquals(6, grid.getCount());

		// A pull-up, as the list's touch handling does it: refreshing state, then the listener. It
		// asks for page 2, which holds none of page 1's themes.
		pull.setRefreshing(false);
		history.onRefresh(pull);
		waitFor(() -> !pull.isRefreshing());
		// After the second page arrives, the grid still shows six themes.
		assertEquals(6, grid.getCount());

		// The history grid has no header, so position 2 is item 2.
		grid.performItemClick(null, 2, 2);
		Intent opened = shadowOf(history).getNextStartedActivity();
		assertEquals(ThemeSigleActivity.class.getName(), opened.getComponent().getClassName());
		// The history screen passes type 1 and the whole topic in a bundle, while Discover's grid
		// is tapped through tap().
		assertEquals(1, opened.getBundleExtra("bundle").getInt("type"));
		assertEquals(((ThemeTopicBean) grid.getItemAtPosition(2)).getTopic_id(),
				((ThemeTopicBean) opened.getBundleExtra("bundle").getSerializable("bean")).getTopic_id());
	}
}
