/*
 * Shows one shop's details. It takes the shop id and a first title from the launching Intent, asks
 * CommonController for the detail, and fills the screen when the reply reaches handler. The
 * progress dialog opens before the request and closes on every reply, whatever it carries.
 * initData then replaces the title with the reply's own and rebuilds the image strip from scratch.
 */
package com.jalrirex.food.ui.find;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.food.R;
import com.jalrirex.food.base.BaseActivity;
import com.jalrirex.food.base.ImgTool;
import com.jalrirex.food.http.CommonController;
import com.jalrirex.food.model.ImgBean;
import com.jalrirex.food.model.ShopBean;
import com.jalrirex.food.model.ShopDetailBean;
import com.jalrirex.food.model.template.SingleResult;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 商家详情：商家 id 来自 "bundle" 中的 ShopBean，或来自 "id"（和 "title"）
 */
public class ShopDetailAct extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_details);
		initTitle();
		String shopId;
		Bundle bundle = getIntent().getBundleExtra("bundle");
		// A Bundle means the screen was started through turnToActivity with a ShopBean under
		// "bean"; without one, the id and title arrive as plain extras.
		if (bundle != null) {
			ShopBean bean = (ShopBean) bundle.getSerializable("bean");
			shopId = bean.getShop_id();
			titleTv.setText(bean.getShop_title());
		} else {
			shopId = getIntent().getStringExtra("id");
			titleTv.setText(getIntent().getStringExtra("title"));
		}
		showProgreessDialog();
		CommonController.getInstance().requestShopDetail(handler, shopId);
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			dismissProgressDialog();
			// Only messages with what 16 are handled; the && keeps isResultOk, and its toast, from
			// running for any other message.
			if (msg.what == 16 && isResultOk(msg)) {
				initData(((SingleResult<ShopDetailBean>) msg.obj).getData());
			}
		};
	};

	private void initData(ShopDetailBean bean) {
		titleTv.setText(bean.getShop_title());
		setText(R.id.tv_title, bean.getShop_title());
		setText(R.id.tv_adress, "地址：" + bean.getShop_address());
		setText(R.id.tv_tel, "电话：" + bean.getShop_tel());
		setText(R.id.tv_xiaofei_money, "价格：" + bean.getShop_price());
		setText(R.id.tv_time, "营业时间：" + bean.getShop_hours());
		setText(R.id.tv_desc, bean.getShop_description());
		setText(R.id.tv_editor_content, "推荐：" + bean.getShop_recommend());
		ImageLoader.getInstance().displayImage(bean.getShop_cover(), (ImageView) findViewById(R.id.img), ImgTool.options_home_maket);
		LinearLayout imgs = (LinearLayout) findViewById(R.id.layout_imgs);
		// Cleared first so that a second reply replaces the images instead of appending a
		// duplicate set.
		imgs.removeAllViews();
		if (bean.getShop_imgs() != null) {
			for (ImgBean img : bean.getShop_imgs()) {
				ImageView view = new ImageView(this);
				// Lets each image keep its aspect ratio when the layout scales it.
				view.setAdjustViewBounds(true);
				imgs.addView(view);
				ImageLoader.getInstance().displayImage(img.getImg_url(), view, ImgTool.options_home_maket);
			}
		}
	}

	/**
	 * Precondition: id names a TextView in the shop_details layout.
	 */
	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}
}
