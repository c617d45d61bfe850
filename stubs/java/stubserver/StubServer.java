// Stands in for the app's content and user API servers (which can't be had), for local runs and tests.
// Every API call is a POST of {"params": {...}}; replies are JSON computed from the request and from
// the resource stubserver/data.json. GET /img/<name> serves placeholder PNGs and GET /download/<name>
// a small unsigned update file. Users, SMS codes and image codes live in memory for the server's run.
// Run: java -cp fastjson-1.2.83.jar:<classes> stubserver.StubServer [port]
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Routes each known path through the api map filled in the constructor, after params() flattens
 * the nested "params" levels into one Req. handle() answers 405 for a non-POST call to a known
 * path, 400 when the body is not a JSON object, 404 for unknown paths and 500 for any runtime
 * exception. sendJson turns every "/img/" string in a reply into an absolute URL built from the
 * Host the client used. Content handlers read tables of data.json through rows, find and newest,
 * and page them with 1-based page and pagesize. The user handlers are synchronized because eight
 * server threads share the users and smsCodes maps, and they print each SMS or image code as a
 * "[stub] ... for ...: ..." line. From the third wrong password on, login returns a fresh 4-digit
 * image code drawn with GLYPHS.
 */
public class StubServer {

	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final String[] USER_FIELDS = { "userid", "username", "mobile", "realname", "phpssouid" };
	/** 3x5 pixel glyphs for 0-9, row by row. */
	private static final String[] GLYPHS = { "111101101101111", "010110010010111", "111001111100111", "111001111001111",
			"101101111001001", "111100111001111", "111100111101111", "111001001010010", "111101111101111", "111101111001111" };

	private final JSONObject data = load();
	private final Map<String, JSONObject> users = new LinkedHashMap<>(); // by mobile; also holds password, fails, image_code
	private final Map<String, String> smsCodes = new HashMap<>(); // by phone
	private final Map<String, Function<Req, JSONObject>> api = new HashMap<>();
	private final SecureRandom random = new SecureRandom();
	private int lastUserId;

	/** One API call: its params, merged from every "params" level, and the Host the client used. */
	private record Req(JSONObject p, String host) {
		String str(String key) {
			String s = Objects.toString(p.get(key), "").trim();
			return s.isEmpty() ? null : s;
		}

		int num(String key, int def) {
			try {
				return str(key) == null ? def : new BigDecimal(str(key)).intValue();
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}

	public static void main(String[] args) {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("stub server on port " + server.getAddress().getPort());
	}

	/** Starts a server with fresh users on the port (0 = any free port). */
	public static HttpServer start(int port) {
		StubServer stub = new StubServer();
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
			server.createContext("/", stub::handle);
			server.setExecutor(Executors.newFixedThreadPool(8, task -> {
				Thread thread = new Thread(task, "stub-server");
				thread.setDaemon(true);
				return thread;
			}));
			server.start();
			return server;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private StubServer() {
		for (JSONObject u : rows("users")) {
			users.put(u.getString("mobile"), u.clone());
			lastUserId = Math.max(lastUserId, u.getIntValue("userid"));
		}
		api.put("/api/common/config", this::config);
		api.put("/api/common/check_update", this::checkUpdate);
		api.put("/api/shop/lists", this::shopList);
		api.put("/api/shop/get", this::shopGet);
		api.put("/api/topic/fxwq", r -> ok("获取成功", list(newest("topics", "topic_intime").stream().limit(pageSize(r)).map(StubServer::topic).toList())));
		api.put("/api/topic/wq", r -> ok("获取成功", list(page(newest("topics", "topic_intime").stream().map(StubServer::topic).toList(), r))));
		api.put("/api/topic/zt", r -> ok("获取成功", list(page(rows("topics").stream().filter(t -> t.getBooleanValue("home"))
				.map(StubServer::topic).toList(), r))));
		api.put("/api/topic/get", this::topicGet);
		api.put("/api/topic/content_lists", this::topicContents);
		api.put("/api/author/mc", r -> ok("获取成功", list(page(rows("authors"), r))));
		api.put("/api/author/get", this::authorGet);
		api.put("/api/article/yh", r -> ok("获取成功", list(page(newest("articles", "article_intime").stream().map(StubServer::article).toList(), r))));
		api.put("/api/article/get", this::articleGet);
		api.put("/api/article/lists", this::articleList);
		api.put("/api/2/register/getcode", this::getCode);
		api.put("/api/2/register", this::register);
		api.put("/api/2/login", this::login);
		api.put("/api/2/password/modify", this::modifyPassword);
		api.put("/api/user/logout", this::logout);
	}

	private static JSONObject load() {
		try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data.json")) {
			if (in == null) {
				throw new IllegalStateException("stubserver/data.json is not on the classpath");
			}
			return JSON.parseObject(new String(in.readAllBytes(), UTF_8), Feature.OrderedField);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// ---- HTTP ----

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String host = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Host"), "localhost:" + ex.getLocalAddress().getPort());
			boolean get = "GET".equals(ex.getRequestMethod());
			Function<Req, JSONObject> route = api.get(path);
			if (route != null && !"POST".equals(ex.getRequestMethod())) {
				sendJson(ex, 405, fail(405, "请使用 POST 请求"), host);
			} else if (route != null) {
				JSONObject body = parseBody(ex.getRequestBody().readAllBytes());
				sendJson(ex, 200, body == null ? fail(400, "请求体不是有效的 JSON") : route.apply(new Req(params(body), host)), host);
			} else if (get && path.startsWith("/img/")) {
				send(ex, 200, "image/png", placeholder(path.substring(5)));
			} else if (get && path.startsWith("/download/")) {
				send(ex, 200, "application/vnd.android.package-archive", updateFile(path.substring(10)));
			} else {
				sendJson(ex, 404, fail(404, "接口不存在：" + path), host);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			sendJson(ex, 500, fail(500, "服务器错误：" + e), "");
		} finally {
			ex.close();
		}
	}

	private static JSONObject parseBody(byte[] body) {
		try {
			return JSON.parse(new String(body, UTF_8), Feature.OrderedField) instanceof JSONObject o ? o : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Descends through nested "params" objects, merging the fields found beside them at each level. */
	private static JSONObject params(JSONObject body) {
		JSONObject p = new JSONObject(true);
		Object level = body;
		while (level instanceof JSONObject o) {
			o.forEach((k, v) -> {
				if (!"params".equals(k) || !(v instanceof JSONObject)) {
					p.put(k, v);
				}
			});
			level = o.get("params");
		}
		return p;
	}

	private static void sendJson(HttpExchange ex, int status, JSONObject reply, String host) throws IOException {
		Object out = absolute(reply, "http://" + host);
		send(ex, status, "application/json; charset=utf-8", JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
	}

	/** A copy of the reply with every "/img/..." value made into a URL on this server. */
	private static Object absolute(Object value, String base) {
		if (value instanceof Map<?, ?> map) {
			JSONObject copy = new JSONObject(true);
			map.forEach((k, v) -> copy.put(String.valueOf(k), absolute(v, base)));
			return copy;
		}
		if (value instanceof Collection<?> list) {
			JSONArray copy = new JSONArray();
			list.forEach(v -> copy.add(absolute(v, base)));
			return copy;
		}
		return value instanceof String s && s.startsWith("/img/") ? base + s : value;
	}

	// ---- reply shapes and data helpers ----

	private static JSONObject obj(Object... keysAndValues) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < keysAndValues.length; i += 2) {
			o.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return o;
	}

	private static JSONObject result(boolean ok, int code, String message, Object data) {
		return obj("result", ok ? 1 : 0, "code", code, "state", ok, "message", message, "data", data);
	}

	private static JSONObject ok(String message, Object data) {
		return result(true, 0, message, data);
	}

	private static JSONObject fail(int code, String message) {
		return result(false, code, message, null);
	}

	private static JSONObject list(List<?> items) {
		return obj("list", items);
	}

	private static int pageSize(Req r) {
		int size = r.num("pagesize", 20);
		return size < 1 ? 20 : size;
	}

	/** Page "page" (1-based) of "pagesize" items; a page past the end is empty. */
	private static <T> List<T> page(List<T> all, Req r) {
		int size = pageSize(r);
		long from = (long) (Math.max(1, r.num("page", 1)) - 1) * size;
		return from >= all.size() ? List.of() : all.subList((int) from, (int) Math.min(all.size(), from + size));
	}

	private List<JSONObject> rows(String table) {
		List<JSONObject> rows = new ArrayList<>();
		data.getJSONArray(table).forEach(row -> rows.add((JSONObject) row));
		return rows;
	}

	private List<JSONObject> newest(String table, String timeField) {
		return rows(table).stream().sorted(Comparator.comparing((JSONObject row) -> row.getString(timeField)).reversed()).toList();
	}

	private JSONObject find(String table, String idField, String id) {
		return rows(table).stream().filter(row -> row.getString(idField).equals(id)).findFirst().orElse(null);
	}

	/** e.g. titleOf("regions", "region", "101") reads region_title of the region with region_id 101. */
	private String titleOf(String table, String prefix, String id) {
		JSONObject row = find(table, prefix + "_id", id);
		return row == null ? null : row.getString(prefix + "_title");
	}

	private static JSONObject copy(JSONObject row, String... without) {
		JSONObject copy = new JSONObject(true);
		copy.putAll(row);
		for (String key : without) {
			copy.remove(key);
		}
		return copy;
	}

	private static JSONArray imgs(JSONArray paths) {
		JSONArray imgs = new JSONArray();
		if (paths != null) {
			paths.forEach(path -> imgs.add(obj("img_url", path)));
		}
		return imgs;
	}

	// ---- content ----

	private JSONObject config(Req r) {
		List<JSONObject> regions = rows("regions");
		return ok("获取成功", obj("sys_time", LocalDateTime.now().format(TIME),
				"city", regions.stream().filter(region -> region.get("parent_id") == null).toList(),
				"county", regions.stream().filter(region -> region.get("parent_id") != null).toList(),
				"category", data.get("categories"), "blog_cover", data.get("blog_cover"), "blog_description", data.get("blog_description")));
	}

	/** ShopDetailBean (coordinates as numbers, shop_imgs as ImgBeans) or ShopBean (coordinates as strings). */
	private JSONObject shop(JSONObject s, boolean detail) {
		JSONObject o = detail ? copy(s) : copy(s, "shop_imgs", "shop_recommend_name", "shop_recommend_avatar");
		o.put("cate_title", titleOf("categories", "cate", s.getString("cate_id")));
		o.put("region_title", titleOf("regions", "region", s.getString("region_id")));
		if (detail) {
			o.put("shop_imgs", imgs(s.getJSONArray("shop_imgs")));
		} else {
			o.put("shop_latitude", s.getString("shop_latitude"));
			o.put("shop_longitude", s.getString("shop_longitude"));
		}
		return o;
	}

	private JSONObject shopList(Req r) {
		String cate = r.str("cate_id"), region = r.str("region_id"), keyword = r.str("keyword");
		List<JSONObject> found = rows("shops").stream()
				.filter(s -> cate == null || cate.equals(s.getString("cate_id")))
				.filter(s -> region == null || region.equals(s.getString("region_id"))
						|| region.equals(find("regions", "region_id", s.getString("region_id")).getString("parent_id")))
				.filter(s -> keyword == null || Stream.of("shop_title", "shop_description", "shop_address")
						.anyMatch(field -> s.getString(field).contains(keyword)))
				.map(s -> shop(s, false)).toList();
		return ok("共" + found.size() + "家商家", list(page(found, r)));
	}

	private JSONObject shopGet(Req r) {
		JSONObject s = find("shops", "shop_id", r.str("shop_id"));
		return s == null ? fail(1, "商家不存在") : ok("获取成功", shop(s, true));
	}

	/** A topic for the lists: without its items and the home-page flag. */
	private static JSONObject topic(JSONObject t) {
		return copy(t, "list", "home");
	}

	private JSONObject topicGet(Req r) {
		JSONObject t = find("topics", "topic_id", r.str("topic_id"));
		return t == null ? fail(1, "专题不存在") : ok("获取成功", copy(t, "home"));
	}

	private JSONObject topicContents(Req r) {
		JSONObject t = find("topics", "topic_id", r.str("topic_id"));
		return t == null ? fail(1, "专题不存在") : ok("获取成功", list(page(t.getJSONArray("list"), r)));
	}

	private JSONObject authorGet(Req r) {
		JSONObject a = find("authors", "author_id", r.str("author_id"));
		return a == null ? fail(1, "达人不存在") : ok("获取成功", a);
	}

	/** An AticleBean: the article without its images. */
	private static JSONObject article(JSONObject a) {
		return copy(a, "article_imgs");
	}

	private JSONObject articleGet(Req r) {
		JSONObject a = find("articles", "article_id", r.str("article_id"));
		if (a == null) {
			return fail(1, "文章不存在");
		}
		JSONObject detail = copy(a);
		detail.put("article_imgs", imgs(a.getJSONArray("article_imgs")));
		return ok("获取成功", detail);
	}

	private JSONObject articleList(Req r) {
		String author = r.str("author_id");
		if (find("authors", "author_id", author) == null) {
			return fail(1, "达人不存在");
		}
		return ok("获取成功", list(page(newest("articles", "article_intime").stream()
				.filter(a -> a.getString("author_id").equals(author)).map(StubServer::article).toList(), r)));
	}

	private JSONObject checkUpdate(Req r) {
		int current = r.num("versioncode", 0);
		List<JSONObject> newer = rows("versions").stream().filter(v -> v.getIntValue("versioncode") > current)
				.sorted(Comparator.comparingInt(v -> v.getIntValue("versioncode"))).toList();
		if (newer.isEmpty()) {
			return ok("已是最新版本", obj("isnew", "0"));
		}
		JSONObject latest = newer.get(newer.size() - 1);
		int level = newer.stream().anyMatch(v -> v.getIntValue("level") == 1) ? 1 : 0;
		return ok("发现新版本" + latest.getString("version"), obj("isnew", "1", "version", latest.getString("version"),
				"description", latest.getString("description"), "level", level, "downurl", "http://" + r.host() + "/download/food.apk"));
	}

	// ---- users ----

	/** The strings of a SecTool.encode value (Base64 of a JSON array); empty when it isn't one. */
	private static List<String> auth(String encoded) {
		try {
			List<String> fields = encoded == null ? null : JSON.parseArray(new String(Base64.getMimeDecoder().decode(encoded), UTF_8), String.class);
			return fields == null ? List.of() : fields;
		} catch (RuntimeException e) {
			return List.of();
		}
	}

	private static String at(List<String> fields, int i) {
		return i < fields.size() ? fields.get(i) : null;
	}

	private static JSONObject user(JSONObject u) {
		JSONObject o = new JSONObject(true);
		for (String field : USER_FIELDS) {
			o.put(field, u.get(field));
		}
		return o;
	}

	private String digits(int n) {
		return String.format("%0" + n + "d", random.nextInt((int) Math.pow(10, n)));
	}

	private synchronized JSONObject getCode(Req r) {
		String phone = r.str("phone");
		if (!"reg".equals(r.str("typeState"))) {
			return obj("code", "1", "message", "不支持的验证码类型：" + r.str("typeState"));
		}
		if (phone == null || !phone.matches("1\\d{10}")) {
			return obj("code", "1", "message", "请输入正确的手机号");
		}
		if (users.containsKey(phone)) {
			return obj("code", "2", "message", "该手机号已注册");
		}
		String code = digits(6);
		smsCodes.put(phone, code);
		System.out.println("[stub] sms code for " + phone + ": " + code);
		return obj("code", "0", "message", "验证码已发送至" + phone);
	}

	private synchronized JSONObject register(Req r) {
		List<String> auth = auth(r.str("auth"));
		String phone = at(auth, 0), password = Objects.toString(at(auth, 1), "");
		if (phone == null || !phone.matches("1\\d{10}")) {
			return fail(3, "请输入正确的手机号");
		}
		if (users.containsKey(phone)) {
			return fail(2, "该手机号已注册");
		}
		if (!Objects.equals(r.str("code"), smsCodes.get(phone))) {
			return fail(1, "验证码错误");
		}
		if (password.length() < 6) {
			return fail(3, "密码长度不能少于6位");
		}
		smsCodes.remove(phone);
		lastUserId++;
		JSONObject u = obj("userid", String.valueOf(lastUserId), "username", phone, "mobile", phone,
				"realname", "用户" + phone.substring(7), "phpssouid", String.valueOf(10000 + lastUserId), "password", password);
		users.put(phone, u);
		JSONObject reply = user(u);
		reply.put("_password", password);
		return ok("注册成功", reply);
	}

	/** From the third wrong password on, until a login succeeds, an image code is needed too. */
	private synchronized JSONObject login(Req r) {
		List<String> auth = auth(r.str("auth"));
		String mobile = at(auth, 0);
		JSONObject u = mobile == null ? null : users.get(mobile);
		if (u == null) {
			return fail(1003, "用户不存在");
		}
		boolean right = u.getString("password").equals(at(auth, 1));
		String imageCode = u.getString("image_code");
		if (right && (imageCode == null || imageCode.equals(r.str("code")))) {
			u.remove("fails");
			u.remove("image_code");
			return ok("登录成功", user(u));
		}
		int fails = u.getIntValue("fails") + (right ? 0 : 1);
		u.put("fails", fails);
		if (imageCode == null && fails < 3) {
			return fail(1001, "密码错误");
		}
		String fresh = digits(4);
		u.put("image_code", fresh);
		System.out.println("[stub] image code for " + mobile + ": " + fresh);
		return result(false, 1002, "请输入图片验证码", obj("imageCode", Base64.getEncoder().encodeToString(captcha(fresh))));
	}

	/** auth is the opAuth {username, md5(password)}; password_str is {old, new}. */
	private synchronized JSONObject modifyPassword(Req r) {
		List<String> op = auth(r.str("auth")), passwords = auth(r.str("password_str"));
		JSONObject u = users.values().stream().filter(x -> x.getString("username").equals(at(op, 0))
				&& md5(x.getString("password")).equals(at(op, 1))).findFirst().orElse(null);
		if (u == null) {
			return obj("status", "1", "message", "用户不存在");
		}
		if (!u.getString("password").equals(at(passwords, 0))) {
			return obj("status", "1", "message", "原密码错误");
		}
		String fresh = at(passwords, 1);
		if (fresh == null || fresh.isEmpty()) {
			return obj("status", "1", "message", "新密码不能为空");
		}
		u.put("password", fresh);
		return obj("status", "0", "message", "密码修改成功");
	}

	private synchronized JSONObject logout(Req r) {
		String id = r.str("id");
		boolean known = users.values().stream().anyMatch(u -> u.getString("userid").equals(id));
		return known ? ok("退出成功", null) : fail(1, "用户不存在");
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- images and files ----

	private static void fill(BufferedImage img, int x, int y, int w, int h, int rgb) {
		for (int i = x; i < x + w; i++) {
			for (int j = y; j < y + h; j++) {
				img.setRGB(i, j, rgb);
			}
		}
	}

	private static byte[] png(BufferedImage img) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** A 120x90 image of one colour derived from the name. */
	private static byte[] placeholder(String name) {
		BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
		int hash = name.hashCode();
		fill(img, 0, 0, 120, 90, 0x606060 | (hash & 0x9f9f9f));
		return png(img);
	}

	/** The digits drawn with the 3x5 font scaled by 6, each nudged up or down, over a few grey dots. */
	private byte[] captcha(String code) {
		int scale = 6, gap = 8, margin = 10;
		BufferedImage img = new BufferedImage(2 * margin + code.length() * (3 * scale + gap) - gap, 5 * scale + 2 * margin, BufferedImage.TYPE_INT_RGB);
		fill(img, 0, 0, img.getWidth(), img.getHeight(), 0xf4f1e8);
		for (int i = 0; i < 60; i++) {
			fill(img, random.nextInt(img.getWidth() - 1), random.nextInt(img.getHeight() - 1), 2, 2, 0xc8c8c8);
		}
		for (int d = 0; d < code.length(); d++) {
			String glyph = GLYPHS[code.charAt(d) - '0'];
			int left = margin + d * (3 * scale + gap), top = margin + random.nextInt(7) - 3;
			int colour = new int[] { 0x1f3a93, 0x8e2424, 0x1e6b3a, 0x5b2c83 }[random.nextInt(4)];
			for (int k = 0; k < 15; k++) {
				if (glyph.charAt(k) == '1') {
					fill(img, left + k % 3 * scale, top + k / 3 * scale, scale, scale, colour);
				}
			}
		}
		return png(img);
	}

	/** A small zip standing in for the update: not a signed APK, so the app must refuse to install it. */
	private static byte[] updateFile(String name) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("README.txt"));
			zip.write(("Stub update " + name + " from the stub server. It is not a signed APK.\n").getBytes(UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}
}
