/*
 * Sends the app's server requests for config, shops, authors, articles and topics, each on its own
 * background thread, and reports each outcome to an Android Handler. Each public request method
 * follows the same path. It puts the current auth token and the method's arguments into an
 * org.json object, passes that through ServerConfig.wrapperJson and derives a query string from
 * the result with ServerConfig.wrapperJsonFunKey. It then POSTs the object to the base address
 * plus an API path and parses the reply with fastjson into a SingleResult or MultiResult. sendMsg
 * then gets a fixed message code per method plus either the server's result value and the parsed
 * object, or -1 for a JSON failure and -3 for a network failure.
 */
package com.jalrirex.food.http;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.jalrirex.food.base.ServerConfig;
import com.jalrirex.food.model.ArticleEntity;
import com.jalrirex.food.model.AticleDetailBean;
import com.jalrirex.food.model.AuthorBean;
import com.jalrirex.food.model.AuthorEntity;
import com.jalrirex.food.model.ConfigDataBean;
import com.jalrirex.food.model.ShopBean;
import com.jalrirex.food.model.ShopDetailBean;
import com.jalrirex.food.model.ThemeBean;
import com.jalrirex.food.model.ThemeTopicBean;
import com.jalrirex.food.model.template.MultiResult;
import com.jalrirex.food.model.template.SingleResult;
import com.jalrirex.food.util.UserUtil;
import com.lidroid.xutils.util.LogUtils;
import com.ocean.util.NetConUtil;

import java.io.IOException;
import java.net.MalformedURLException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONObject;

/**
 * Inherits sendMsg from BaseController; every request here reports through it, passing the
 * caller's Handler, a message code and a status value.
 */
public class CommonController extends BaseController {

	/**
	 * The shared instance: null until the first getInstance call, then kept and returned on every
	 * later call, since nothing here resets it.
	 */
	private static CommonController singleton;

	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private CommonController() {
	}

	public static CommonController getInstance() {
		if (singleton == null) {
			singleton = new CommonController();
		}
		return singleton;
	}

	/**
	 * 获取配置信息
	 * 
	 * @param handler
	 */
	public void requestFindConfigs(final Handler handler) {
		// The method returns as soon as the thread starts, so callers must read the answer from
		// handler rather than expect anything back from this call.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject objParams = new JSONObject();
					// The token is read when the thread runs, not when the method was called, so a
					// change of login between the two is reflected in the request.
					objParams.put("auth", UserUtil.getOpAuth());

					// The reassignment matters: both the query string and the POST body are built
					// from the object wrapperJson returns, not from the one filled in above.
					objParams = ServerConfig.wrapperJson(objParams);
					String param = ServerConfig.wrapperJsonFunKey(objParams);
					String url = ServerConfig.getBaseIp() + "/api/common/config" + "?" + param;

					// Blocks only this background thread until the server answers; a failed
					// connection surfaces as the IOException caught below.
					String jsonStr = NetConUtil.sendPostRequestByJson(url, objParams);

					LogUtils.e("jsongStr=" + jsonStr);

					try {
						// The anonymous TypeReference subclass keeps the full generic type at
						// runtime, which a plain class literal would lose to erasure, so the
						// nested data is built as ConfigDataBean rather than a generic JSON map.
						SingleResult<ConfigDataBean> result = JSON.parseObject(jsonStr, new TypeReference<SingleResult<ConfigDataBean>>() {
						}.getType());

						// Code 9 marks the config reply; the second value is the server's own
						// result code passed on unchanged, and the parsed object travels with it.
						sendMsg(handler, 9, result.getResult().intValue(), result);
					} catch (JSONException e) {
						e.printStackTrace();
						// fastjson's JSONException is unchecked and separate from org.json's, so
						// this inner catch covers only an unparseable reply; it is reported as -1,
						// the same code as a failure while building parameters.
						sendMsg(handler, 9, -1);
					}

				} catch (org.json.JSONException e) {
					// org.json's put declares a checked JSONException, so this catch covers
					// failures while building the request parameters.
					sendMsg(handler, 9, -1);
					e.printStackTrace();
				} catch (MalformedURLException e) {
					// MalformedURLException extends IOException, so it must be caught before it.
					// It and a network failure are reported as -3; for the last catch the trace is
					// only printed, and the handler gets no reply.
					e.printStackTrace();
					sendMsg(handler, 9, -3);
				} catch (IOException e) {
					e.printStackTrace();
					sendMsg(handler, 9, -3);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 获取商户列表
	 * 
	 * @param handler
	 */
	public synchronized void requestShopList(final Handler handler, final String cate_id, final String region_id, final String keyword, final int page) {
		// synchronized only serializes creating and starting the thread; the request itself runs
		// afterwards on the new thread, so concurrent calls still overlap on the network.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject objParams = new JSONObject();
					objParams.put("auth", UserUtil.getOpAuth());
					objParams.put("cate_id", cate_id);
					objParams.put("region_id", region_id);
					objParams.put("keyword", keyword);
					objParams.put("page", page);
					// pagesize is fixed at 20 here and in the other paged requests; only page
					// varies with the caller.
					objParams.put("pagesize", 20);

					objParams = ServerConfig.wrapperJson(objParams);
					String url = ServerConfig.getBaseIp() + "/api/shop/lists" + "?" + ServerConfig.wrapperJsonFunKey(objParams);

					// Logs the full request URL, query string included, under the same label used
					// for the response below.
					LogUtils.e("jsongStr=" + url);
					String jsonStr = NetConUtil.sendPostRequestByJson(url, objParams);

					LogUtils.e("jsongStr=" + jsonStr);

					// 处理数据
					try {
						MultiResult<ShopBean> result = JSON.parseObject(jsonStr, new TypeReference<MultiResult<ShopBean>>() {
						}.getType());

						// Example: if the reply parses and its result value is 1, the handler gets
						// code 15, status 1 and the MultiResult<ShopBean>; if the body is not
						// valid JSON, it gets code 15 with -1 and no object.
						sendMsg(handler, 15, result.getResult().intValue(), result);
					} catch (JSONException e) {
						e.printStackTrace();
						sendMsg(handler, 15, -1);
					}

				} catch (org.json.JSONException e) {
					sendMsg(handler, 15, -1);
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					sendMsg(handler, 15, -3);
				} catch (IOException e) {
					e.printStackTrace();
					sendMsg(handler, 15, -3);
				}
			}
		}).start();
	}

	/**
	 * 商户详情
	 * 
	 * @param handler
	 * @param shop_id
	 *            商户id
	 */
	public void requestShopDetail(final Handler handler, final String shop_id) {
		// Same flow as the shop list, with only shop_id as an argument and a
		// SingleResult<ShopDetailBean> reply under code 16.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject objParams = new JSONObject();
					objParams.put("auth", UserUtil.getOpAuth());
					objParams.put("shop_id", shop_id);

					objParams = ServerConfig.wrapperJson(objParams);
					String url = ServerConfig.getBaseIp() + "/api/shop/get" + "?" + ServerConfig.wrapperJsonFunKey(objParams);

					LogUtils.e("jsongStr=" + url);
					String jsonStr = NetConUtil.sendPostRequestByJson(url, objParams);
					LogUtils.e("jsongStr=" + jsonStr);

					// 处理数据
					try {
						SingleResult<ShopDetailBean> result = JSON.parseObject(jsonStr, new TypeReference<SingleResult<ShopDetailBean>>() {
						}.getType());

						sendMsg(handler, 16, result.getResult().intValue(), result);
					} catch (JSONException e) {
						e.printStackTrace();
						sendMsg(handler, 16, -1);
					}

				} catch (org.json.JSONException e) {
					sendMsg(handler, 16, -1);
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					sendMsg(handler, 16, -3);
				} catch (IOException e) {
					e.printStackTrace();
					sendMsg(handler, 16, -3);
				}
			}
		}).start();
	}

	/**
	 * 馋嘴达人
	 * 
	 * @param handler
	 * @param pageNumber
	 *            :页码
	 */
	public synchronized void requestAuthorList(final Handler handler, final int pageNumber) {
		// Although paged, this reply is parsed into one SingleResult<AuthorEntity>, so the whole
		// page arrives inside a single AuthorEntity object under code 17.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject objParams = new JSONObject();
					objParams.put("auth", UserUtil.getOpAuth());
					objParams.put("page", pageNumber);
					objParams.put("pagesize", 20);

					objParams = ServerConfig.wrapperJson(objParams);
					String url = ServerConfig.getBaseIp() + "/api/author/mc" + "?" + ServerConfig.wrapperJsonFunKey(objParams);

					LogUtils.e("jsongStr=" + url);
					String jsonStr = NetConUtil.sendPostRequestByJson(url, objParams);
					LogUtils.e("jsongStr=" + jsonStr);

					// 处理数据
					try {
						SingleResult<AuthorEntity> result = JSON.parseObject(jsonStr, new TypeReference<SingleResult<AuthorEntity>>() {
						}.getType());

						sendMsg(handler, 17, result.getResult().intValue(), result);
					} catch (JSONException e) {
						e.printStackTrace();
						sendMsg(handler, 17, -1);
					}

				} catch (org.json.JSONException e) {
					sendMsg(handler, 17, -1);
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					sendMsg(handler, 17, -3);
				} catch (IOException e) {
					e.printStackTrace();
					sendMsg(handler, 17, -3);
				}
			}
		}).start();
	}

	/**
	 * 通过 馋嘴达人id来查找信息
	 * 
	 * @param handler
	 * @param author_id
	 *            :达人id
	 */
	public synchronized void requestAuthorInfo(final Handler handler, final String author_id) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject objParams = new JSONObject();
					String auth = UserUtil.getOpAuth();
					objParams.put("auth", auth);
					objParams.put("author_id", author_id);

					objParams = ServerConfig.wrapperJson(objParams);
					String url = ServerConfig.getBaseIp() + "/api/author/get" + "?" + ServerConfig.wrapperJsonFunKey(objParams);

					// Only the URL is logged for this request; the response body is not.
					LogUtils.e("url=" + url);
					String jsonStr = NetConUtil.sendPostRequestByJson(url, objParams);

					// 处理数据
					try {
						SingleResult<AuthorBean> result = JSON.parseObject(jsonStr, new TypeReference<SingleResult<AuthorBean>>() {
						}.getType());

						// Code 18 carries SingleResult<AuthorBean>; a handler serving code 17 and
						// code 18 must cast the object according to the code.
						sendMsg(handler, 18, result.getResult().intValue(), result);
					} catch (JSONException e) {
						e.printStackTrace();
						sendMsg(handler, 18, -1);
					}

				} catch (org.json.JSONException e) {
					sendMsg(handler, 18, -1);
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					sendMsg(handler, 18, -3);
				} catch (IOException e) {
					e.printStackTrace();
					sendMsg(handler, 18, -3);
				}
			}
		}).start();
	}

	/**
	 * 达人话题
	 * 
	 * @param handler
	 * @param pageNumber
	 *            :页码
	 */
	public void requestFaveratorList(final Handler handler, final int pageNumber) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject objParams = new JSONObject();
					objParams.put("auth", UserUtil.getOpAuth());

					// Unlike the other paged requests, wrapperJson runs before page and pagesize
					// are added. wrapperJson sees only auth, while wrapperJsonFunKey and the POST
					// body receive an object that also holds both paging keys.
					objParams = ServerConfig.wrapperJson(objParams);

					objParams.put("page", pageNumber);
					objParams.put("pagesize", 20);
					String url = ServerConfig.getBaseIp() + "/api/article/yh" + "?" + ServerConfig.wrapperJsonFunKey(objParams);

					String jsonStr = NetConUtil.sendPostRequestByJson(url, objParams);
					LogUtils.e("jsongStr=" + jsonStr);

					// 处理数据
					try {
						SingleResult<ArticleEntity> result = JSON.parseObject(jsonStr, new TypeReference<SingleResult<ArticleEntity>>() {
						}.getType());
						// Same reply type as requestAcitleList, SingleResult<ArticleEntity>, but
						// reported under code 19.
						sendMsg(handler, 19, result.getResult().intValue(), result);
					} catch (JSONException e) {
						e.printStackTrace();
						sendMsg(handler, 19, -1);
					}

				} catch (org.json.JSONException e) {
					sendMsg(handler, 19, -1);
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					sendMsg(handler, 19, -3);
				} catch (IOException e) {
					e.printStackTrace();
					sendMsg(handler, 19, -3);
				}
			}

		}).start();
	}

	/**
	 * 达人话题详情
	 * 
	 * @param handler
	 * @param article_id
	 *            话题id
	 */
	public void requestFaveratorDetail(final Handler handler, final String article_id) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject objParams = new JSONObject();
					objParams.put("auth", UserUtil.getOpAuth());
					objParams.put("article_id", article_id);

					objParams = ServerConfig.wrapperJson(objParams);

					String url = ServerConfig.getBaseIp() + "/api/article/get" + "?" + ServerConfig.wrapperJsonFunKey(objParams);

					String jsonStr = NetConUtil.sendPostRequestByJson(url, objParams);
					LogUtils.e("jsongStr=" + jsonStr);

					// 处理数据
					try {
						SingleResult<AticleDetailBean> result = JSON.parseObject(jsonStr, new TypeReference<SingleResult<AticleDetailBean>>() {
						}.getType());

						// Code 20 carries SingleResult<AticleDetailBean> for one article.
						sendMsg(handler, 20, result.getResult().intValue(), result);
					} catch (JSONException e) {
						e.printStackTrace();
						sendMsg(handler, 20, -1);
					}

				} catch (org.json.JSONException e) {
					sendMsg(handler, 20, -1);
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					sendMsg(handler, 20, -3);
				} catch (IOException e) {
					e.printStackTrace();
					sendMsg(handler, 20, -3);
				}
			}

		}).start();
	}

	/**
	 * 达人话题列表
	 * 
	 * @param handler
	 * @param author_id
	 *            达人的id
	 * @param pageNumber
	 *            页码
	 */
	public void requestAcitleList(final Handler handler, final String author_id, final int pageNumber) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject objParams = new JSONObject();
					objParams.put("auth", UserUtil.getOpAuth());
					objParams.put("author_id", author_id);

					objParams.put("page", pageNumber);
					objParams.put("pagesize", 20);

					// Here all four keys are in place before wrapping, so wrapperJson sees
					// author_id and the paging values.
					objParams = ServerConfig.wrapperJson(objParams);
					String url = ServerConfig.getBaseIp() + "/api/article/lists" + "?" + ServerConfig.wrapperJsonFunKey(objParams);

					String jsonStr = NetConUtil.sendPostRequestByJson(url, objParams);
					LogUtils.e("jsongStr=" + jsonStr);

					try {
						SingleResult<ArticleEntity> result = JSON.parseObject(jsonStr, new TypeReference<SingleResult<ArticleEntity>>() {
						}.getType());

						// Code 21 is also sent by searchKeys, so a handler serving both calls
						// cannot tell their replies apart by code alone.
						sendMsg(handler, 21, result.getResult().intValue(), result);
					} catch (JSONException e) {
						e.printStackTrace();
						sendMsg(handler, 21, -1);
					}

				} catch (org.json.JSONException e) {
					sendMsg(handler, 21, -1);
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					sendMsg(handler, 21, -3);
				} catch (IOException e) {
					e.printStackTrace();
					sendMsg(handler, 21, -3);
				}
			}
		}).start();
	}

	/**
	 * 首页帖子
	 * 
	 * @param handler
	 * @param pageNumber
	 *            :页码
	 */
	public void requestThemeList_home(final Handler handler, final int pageNumber) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject objParams = new JSONObject();
					objParams.put("auth", UserUtil.getOpAuth());
					objParams.put("page", pageNumber);
					objParams.put("pagesize", 20);

					objParams = ServerConfig.wrapperJson(objParams);
					String url = ServerConfig.getBaseIp() + "/api/topic/zt" + "?" + ServerConfig.wrapperJsonFunKey(objParams);

					String jsonStr = NetConUtil.sendPostRequestByJson(url, objParams);
					LogUtils.e("jsongStr=" + jsonStr);

					// 处理数据
					try {
						MultiResult<ThemeTopicBean> result = JSON.parseObject(jsonStr, new TypeReference<MultiResult<ThemeTopicBean>>() {
						}.getType());

						// Code 22 carries MultiResult<ThemeTopicBean>, the same type as codes 25
						// and 26, so one list handler can share parsing across the three.
						sendMsg(handler, 22, result.getResult().intValue(), result);
					} catch (JSONException e) {
						e.printStackTrace();
						sendMsg(handler, 22, -1);
					}

				} catch (org.json.JSONException e) {
					sendMsg(handler, 22, -1);
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					sendMsg(handler, 22, -3);
				} catch (IOException e) {
					e.printStackTrace();
					sendMsg(handler, 22, -3);
				}
			}
		}).start();
	}

	/**
	 * 搜索关键字
	 * 
	 * @param handler
	 * @param key
	 *            :关键字
	 * @param goodType
	 *            :商品类型
	 */
	public void searchKeys(final Handler handler, final String key, final int goodType) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject objParams = new JSONObject();
					objParams.put("auth", UserUtil.getOpAuth());

					objParams = ServerConfig.wrapperJson(objParams);
					// The query string is computed into a local before the URL; the resulting URL
					// is the same as building it inline.
					String param = ServerConfig.wrapperJsonFunKey(objParams);
					String url = ServerConfig.getBaseIp() + "/api/article/lists" + "?" + param;

					String jsonStr = NetConUtil.sendPostRequestByJson(url, objParams);
					LogUtils.e("jsongStr=" + jsonStr);

					try {
						SingleResult<ConfigDataBean> result = JSON.parseObject(jsonStr, new TypeReference<SingleResult<ConfigDataBean>>() {
						}.getType());

						sendMsg(handler, 21, result.getResult().intValue(), result);
					} catch (JSONException e) {
						e.printStackTrace();
						sendMsg(handler, 21, -1);
					}

				} catch (org.json.JSONException e) {
					sendMsg(handler, 21, -1);
					e.printStackTrace();
				} catch (MalformedURLException e) {
					e.printStackTrace();
					sendMsg(handler, 21, -3);
				} catch (IOException e) {
					e.printStackTrace();
					sendMsg(handler, 21, -3);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 帖子
	 * 
	 * @param handler
	 */
	public void requestThemeFaxian(final Handler handler) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject objParams = new JSONObject();
					objParams.put("auth", UserUtil.getOpAuth());
					// No page is sent, only pagesize, so every call sends the same parameters
					// apart from the auth token.
					objParams.put("pagesize", 20);

					objParams = ServerConfig.wrapperJson(objParams);
					String url = ServerConfig.getBaseIp() + "/api/topic/fxwq" + "?" + ServerConfig.wrapperJsonFunKey(objParams);

					String jsonStr = NetConUtil.sendPostRequestByJson(url, objParams);
					LogUtils.e("jsongStr=" + jsonStr);

					// 处理数据
					try {
						MultiResult<ThemeTopicBean> result = JSON.parseObject(jsonStr, new TypeReference<MultiResult<ThemeTopicBean>>() {
						}.getType());

						sendMsg(handler, 25, result.getResult().intValue(), result);
					} catch (JSONException e) {
						e.printStackTrace();
						sendMsg(handler, 25, -1);
					}

				} catch (org.json.JSONException e) {
					sendMsg(handler, 25, -1);
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					sendMsg(handler, 25, -3);
				} catch (IOException e) {
					e.printStackTrace();
					sendMsg(handler, 25, -3);
				}
			}
		}).start();
	}

	/**
	 * 历史 帖子
	 * 
	 * @param handler
	 * @param pageNumber
	 *            :页码
	 */
	public void requestThemeHistory(final Handler handler, final int pageNumber) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject objParams = new JSONObject();
					objParams.put("auth", UserUtil.getOpAuth());
					objParams.put("page", pageNumber);
					objParams.put("pagesize", 20);

					objParams = ServerConfig.wrapperJson(objParams);
					String url = ServerConfig.getBaseIp() + "/api/topic/wq" + "?" + ServerConfig.wrapperJsonFunKey(objParams);

					String jsonStr = NetConUtil.sendPostRequestByJson(url, objParams);
					LogUtils.e("jsongStr=" + jsonStr);

					// 处理数据
					try {
						MultiResult<ThemeTopicBean> result = JSON.parseObject(jsonStr, new TypeReference<MultiResult<ThemeTopicBean>>() {
						}.getType());

						// Code 26 carries the paged history list as MultiResult<ThemeTopicBean>.
						sendMsg(handler, 26, result.getResult().intValue(), result);
					} catch (JSONException e) {
						e.printStackTrace();
						sendMsg(handler, 26, -1);
					}

				} catch (org.json.JSONException e) {
					sendMsg(handler, 26, -1);
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					sendMsg(handler, 26, -3);
				} catch (IOException e) {
					e.printStackTrace();
					sendMsg(handler, 26, -3);
				}
			}
		}).start();
	}

	/**
	 * 获取单个话题可以具体的信息
	 * 
	 * @param handler
	 * @param topic_id
	 *            话题id
	 */
	public void reqestThemeSingleTop(final Handler handler, final String topic_id) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject objParams = new JSONObject();
					objParams.put("auth", UserUtil.getOpAuth());

					objParams.put("topic_id", topic_id);

					objParams = ServerConfig.wrapperJson(objParams);

					String url = ServerConfig.getBaseIp() + "/api/topic/get" + "?" + ServerConfig.wrapperJsonFunKey(objParams);
					String jsonStr = NetConUtil.sendPostRequestByJson(url, objParams);
					LogUtils.e("jsongStr=" + jsonStr);

					// 处理数据
					try {
						SingleResult<ThemeTopicBean> result = JSON.parseObject(jsonStr, new TypeReference<SingleResult<ThemeTopicBean>>() {
						}.getType());

						// Each call runs on its own thread. So if this and
						// reqestThemeSingleContent are started together, their replies, 23 and 24,
						// can reach the handler in either order.
						sendMsg(handler, 23, result.getResult().intValue(), result);
					} catch (JSONException e) {
						e.printStackTrace();
						sendMsg(handler, 23, -1);
					}

				} catch (org.json.JSONException e) {
					sendMsg(handler, 23, -1);
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					sendMsg(handler, 23, -3);
				} catch (IOException e) {
					e.printStackTrace();
					sendMsg(handler, 23, -3);
				}
			}
		}).start();
	}

	/**
	 * 获取单个话题可以具体的信息
	 * 
	 * @param handler
	 * @param topic_id
	 *            话题id
	 * @param pageNumber
	 *            页码
	 */
	public void reqestThemeSingleContent(final Handler handler, final String topic_id, final int pageNumber) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject objParams = new JSONObject();
					objParams.put("auth", UserUtil.getOpAuth());

					objParams.put("topic_id", topic_id);
					objParams.put("page", pageNumber);
					objParams.put("pagesize", 20);

					objParams = ServerConfig.wrapperJson(objParams);

					String url = ServerConfig.getBaseIp() + "/api/topic/content_lists" + "?" + ServerConfig.wrapperJsonFunKey(objParams);
					String jsonStr = NetConUtil.sendPostRequestByJson(url, objParams);
					// URL and response are logged together in one line, unlike the separate logs
					// in the other requests.
					LogUtils.e("url=" + url + ",jsonStr==" + jsonStr);

					// 处理数据
					try {
						// The entries here are ThemeBean, not the ThemeTopicBean used by the other
						// topic requests, so code 24 needs its own handling.
						MultiResult<ThemeBean> result = JSON.parseObject(jsonStr, new TypeReference<MultiResult<ThemeBean>>() {
						}.getType());

						sendMsg(handler, 24, result.getResult().intValue(), result);
					} catch (JSONException e) {
						e.printStackTrace();
						sendMsg(handler, 24, -1);
					}

				} catch (org.json.JSONException e) {
					sendMsg(handler, 24, -1);
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					sendMsg(handler, 24, -3);
				} catch (IOException e) {
					e.printStackTrace();
					sendMsg(handler, 24, -3);
				}
			}
		}).start();
	}

}
