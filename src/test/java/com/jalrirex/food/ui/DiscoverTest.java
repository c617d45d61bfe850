/*
 * Drives the Discover tab under Robolectric against the stub server. It launches from the launcher
 * intent, opens Discover from the bottom bar, and then goes on to categories, shop lists, shop
 * details, search and the map. Each screen comes from next(), which builds the activity that the
 * previous one started, so the steps run in the order a user would take them. The static helpers
 * that open screens and read grids and lists are imported by ThemeTest too. The counts and texts
 * asserted are those of the stub server's data.
 */
package com.jalrirex.food.ui;

import static com.jalrirex.food.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrirex.food.R;
import com.jalrirex.food.adpter.ShopListAdapter;
import com.jalrirex.food.model.ShopBean;
import com.jalrirex.food.ui.find.FindActivity;
import com.jalrirex.food.ui.find.ShopDetailAct;
import com.jalrirex.food.ui.find.ShopListAct;
import com.jalrirex.food.ui.find.ShopListMapAct;
import com.jalrirex.food.ui.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

	/**
	 * Discover is ready only once both the category grid and the past-themes grid have been filled
	 * from the server.
	 */
	static FindActivity openDiscover() throws Exception {
		Activity main = launch();
		main.findViewById(R.id.radio_button0).performClick();
		FindActivity find = next(main, FindActivity.class);
		waitFor(() -> grid(find, R.id.gridview_category).getCount() > 0 && grid(find, R.id.gridview_history_theme).getCount() > 0);
		return find;
	}

	static GridView grid(Activity activity, int id) {
		return (GridView) activity.findViewById(id);
	}

	static String cell(GridView grid, int position) {
		// Renders the cell with no recycled view and reads its name label, independent of what the
		// grid has laid out.
		return text(grid.getAdapter().getView(position, null, grid).findViewById(R.id.tv_name));
	}

	static void tap(GridView grid, int position) {
		// Clicks the item the way GridView does, with the position also passed as the id.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	static ShopListAdapter shops(Activity activity) {
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
		// The pull-to-refresh list wraps the adapter in a HeaderViewListAdapter because of its
		// header row, so the ShopListAdapter has to be unwrapped.
		return (ShopListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** Discover's first category, 特色小吃, has 21 shops: a first page of 20. */
	static ShopListAct openFirstCategory(FindActivity find) throws Exception {
		// Position 0 of the category grid is the first category.
		tap(grid(find, R.id.gridview_category), 0);
		ShopListAct list = next(find, ShopListAct.class);
		// Waits only until rows appear, which here is the first page of 20.
		waitFor(() -> shops(list).getCount() > 0);
		return list;
	}

	@Test
	public void discoverShowsTheServersCategoriesRegionsAndPastThemes() throws Exception {
		FindActivity find = openDiscover();
		GridView categories = grid(find, R.id.gridview_category);
		assertEquals(5, categories.getCount());
		assertEquals("特色小吃", cell(categories, 0));
		assertEquals(6, grid(find, R.id.gridview_area).getCount());
		assertEquals("上城区", cell(grid(find, R.id.gridview_area), 0));
		GridView past = grid(find, R.id.gridview_history_theme);
		assertEquals(6, past.getCount());
		assertEquals("跟着运河去觅食", text(past.getAdapter().getView(0, null, past).findViewById(R.id.tv_name)));
		assertTrue(find.findViewById(R.id.tv_history_more).isShown());

		GridView others = grid(find, R.id.gridview_area_other);
		assertEquals(8, others.getCount());
		// The last of the 8 cells is the expander. Tapping it grows the grid to 10 cells, so the
		// 8th cell becomes a city, and it opens no screen.
		assertEquals("····", cell(others, 7));
		tap(others, 7);
		assertEquals(10, others.getCount());
		assertEquals("台州", cell(others, 7));
		assertNull(shadowOf(find).getNextStartedActivity());
	}

	@Test
	public void aCategoryListsItsShopsAndPullUpBringsThe2ndPage() throws Exception {
		ShopListAct list = openFirstCategory(openDiscover());
		assertEquals("特色小吃", text(list, R.id.title_tv));
		assertEquals(20, shops(list).getCount());
		// Calls the pull-up listener directly, which requests page 2. The one remaining shop
		// brings the total to 21.
		list.onPullUpToRefresh((PullToRefreshListView) list.findViewById(R.id.listview));
		waitFor(() -> shops(list).getCount() == 21);
		for (ShopBean shop : shops(list).getDatas()) {
			assertEquals("特色小吃", shop.getCate_title());
		}
	}

	@Test
	public void aRowOpensThatShopsDetail() throws Exception {
		ShopListAct list = openFirstCategory(openDiscover());
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView();
		// Row 0 is the list's loading header.
		rows.performItemClick(null, 2, 2);
		// List position 2 is adapter item 1, because the header takes position 0.
		ShopBean shop = shops(list).getItem(1);
		ShopDetailAct detail = next(list, ShopDetailAct.class);
		waitFor(() -> text(detail, R.id.tv_title).length() > 0);
		assertEquals(shop.getShop_title(), text(detail, R.id.tv_title));
		assertEquals("地址：" + shop.getShop_address(), text(detail, R.id.tv_adress));
		assertEquals("电话：" + shop.getShop_tel(), text(detail, R.id.tv_tel));
		assertEquals("价格：" + shop.getShop_price(), text(detail, R.id.tv_xiaofei_money));
		assertEquals("营业时间：" + shop.getShop_hours(), text(detail, R.id.tv_time));
		assertEquals(shop.getShop_description(), text(detail, R.id.tv_desc));
		assertEquals("推荐：" + shop.getShop_recommend(), text(detail, R.id.tv_editor_content));
		// The data's shop has two images, and each one adds a child to the image layout.
		assertEquals(2, ((ViewGroup) detail.findViewById(R.id.layout_imgs)).getChildCount());
	}

	@Test
	public void anUnknownShopShowsTheServersMessage() throws Exception {
		startServer();
		// A shop id the stub data does not have. The server's error message is then shown as a
		// toast.
		Intent intent = new Intent().putExtra("id", "999").putExtra("title", "?").putExtra("type", 1);
		Robolectric.buildActivity(ShopDetailAct.class, intent).setup();
		waitFor(() -> toast() != null);
		assertEquals("商家不存在", toast());
	}

	@Test
	public void searchFindsShopsByKeywordAndRefusesAnEmptyOne() throws Exception {
		FindActivity find = openDiscover();
		find.findViewById(R.id.title_right_tv).performClick();
		SearchActivity search = next(find, SearchActivity.class);
		// With the keyword field still empty, the search is refused at once with a toast and no
		// request is sent.
		search.findViewById(R.id.tv_search).performClick();
		assertEquals("请输入搜索关键字", toast());

		type(search, R.id.search_content, "臭豆腐");
		search.findViewById(R.id.tv_search).performClick();
		waitFor(() -> shops(search).getCount() > 0);
		// Two shops in the stub data contain the keyword in their title, description or address.
		assertEquals(2, shops(search).getCount());
		for (ShopBean shop : shops(search).getDatas()) {
			assertTrue((shop.getShop_title() + shop.getShop_description() + shop.getShop_address()).contains("臭豆腐"));
		}
		ListView rows = ((PullToRefreshListView) search.findViewById(R.id.listview)).getRefreshableView();
		// Position 1 is the first shop, because the search list also has a header row at 0.
		rows.performItemClick(null, 1, 1);
		Intent opened = shadowOf(search).getNextStartedActivity();
		assertEquals(ShopDetailAct.class.getName(), opened.getComponent().getClassName());
		// The search list passes the whole shop in a bundle, while the map passes only the id as
		// an extra.
		assertEquals(shops(search).getItem(0).getShop_id(),
				((ShopBean) opened.getBundleExtra("bundle").getSerializable("bean")).getShop_id());
	}

	@Test
	public void withTheServerDownDiscoverShowsTheNetworkTip() throws Throwable {
		withServerDown(() -> {
			Activity main = launch();
			main.findViewById(R.id.radio_button0).performClick();
			FindActivity find = next(main, FindActivity.class);
			// Both the config and the past themes report the failure.
			waitFor(() -> ShadowToast.shownToastCount() == 2);
			assertEquals(find.getString(R.string.tip_network_exception), toast());
		});
	}

	@Test
	public void theMapShowsAMarkerPerShopAndItsInfoWindowOpensTheShop() throws Exception {
		ShopListAct list = openFirstCategory(openDiscover());
		list.findViewById(R.id.title_right_tv).performClick();
		ShopListMapAct map = next(list, ShopListMapAct.class);
		ViewGroup mapView = (ViewGroup) map.findViewById(R.id.mapview);
		// Each shop of the first page adds one marker as a child of the map view, so there are 20.
		assertEquals(20, mapView.getChildCount());

		ShopBean shop = shops(list).getItem(3);
		mapView.getChildAt(3).performClick();
		// Clicking marker 3 adds its info window as the 21st child.
		View info = mapView.getChildAt(20);
		assertEquals(shop.getShop_title(), text(info.findViewById(R.id.tv_name)));
		info.performClick();
		Intent opened = shadowOf(map).getNextStartedActivity();
		assertEquals(ShopDetailAct.class.getName(), opened.getComponent().getClassName());
		assertEquals(shop.getShop_id(), opened.getStringExtra("id"));
		// After the info window is clicked, the map is back to one child per shop.
		assertEquals(20, mapView.getChildCount());
	}
}
