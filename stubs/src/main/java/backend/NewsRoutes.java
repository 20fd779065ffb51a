/* Part of the backend stand-in (see Backend): the news/ paths, over the "news", "news_praise" and
 * "news_comments" tables. */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class NewsRoutes {

	static void register(Backend b) {
		// {"type": t} → the news of that type, newest first: a bare array for 资讯广告, else {"list": […]}
		b.route("news/getNewsTwo", request -> {
			JSONArray list = news(b, request.optString("type"));
			return request.optString("type").equals("资讯广告") ? list : Backend.reply("list", list);
		});
		// {"type": t} → {"list": […]}, each with its "praise" and "comment" arrays
		b.route("news/getNewsList", request -> Backend.reply("list", news(b, request.optString("type"))));
		// {"uid", "news_id"} → {"msg":"ok"}, or {"err": …} for an unknown user or news, or a second praise
		b.route("news/addPraise", request -> {
			String err = check(b, request);
			if (err == null && !of(b, "news_praise", request.optString("news_id"), request.optString("uid")).isEmpty()) {
				err = "您已经赞过了";
			}
			if (err != null) {
				return Backend.reply("err", err);
			}
			b.table("news_praise").put(new JSONObject().put("id", b.newId("news_praise")).put("uid", request.optString("uid"))
					.put("news_id", request.optString("news_id")).put("time", Backend.now()));
			return Backend.reply("msg", "ok");
		});
		// {"uid", "news_id", "comment"} → {"msg":"ok"}, or {"err": …}
		b.route("news/addComment", request -> {
			String err = check(b, request);
			if (err == null && request.optString("comment").trim().isEmpty()) {
				err = "评论内容不能为空";
			}
			if (err != null) {
				return Backend.reply("err", err);
			}
			b.table("news_comments").put(new JSONObject().put("id", b.newId("news_comments")).put("uid", request.optString("uid"))
					.put("news_id", request.optString("news_id")).put("comment", request.optString("comment"))
					.put("time", Backend.now()));
			return Backend.reply("msg", "ok");
		});
	}

	private static String check(Backend b, JSONObject request) {
		if (b.find("users", "id", request.optString("uid")) == null) {
			return "用户不存在";
		}
		return b.find("news", "id", request.optString("news_id")) == null ? "资讯不存在" : null;
	}

	/** The news of a type, newest first, each with its praises and comments (newest first, named by user and news). */
	private static JSONArray news(Backend b, String type) throws JSONException {
		List<JSONObject> rows = of(b, "news", null, null);
		rows.removeIf(row -> !row.optString("type").equals(type));
		newestFirst(rows, "createTime");
		JSONArray list = new JSONArray();
		for (JSONObject row : rows) {
			JSONObject shown = new JSONObject(row.toString());
			shown.put("praise", named(b, of(b, "news_praise", row.optString("id"), null), row));
			shown.put("comment", named(b, of(b, "news_comments", row.optString("id"), null), row));
			list.put(shown);
		}
		return list;
	}

	/** The rows of a table, those of one news item (and user) when given. */
	private static List<JSONObject> of(Backend b, String table, String newsId, String uid) {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject row : b.rows(table)) {
			if ((newsId == null || row.optString("news_id").equals(newsId)) && (uid == null || row.optString("uid").equals(uid))) {
				rows.add(row);
			}
		}
		return rows;
	}

	private static void newestFirst(List<JSONObject> rows, String key) {
		rows.sort((x, y) -> y.optString(key).compareTo(x.optString(key)));
	}

	private static JSONArray named(Backend b, List<JSONObject> rows, JSONObject news) throws JSONException {
		newestFirst(rows, "time");
		JSONArray out = new JSONArray();
		for (JSONObject row : rows) {
			JSONObject user = b.find("users", "id", row.optString("uid"));
			out.put(new JSONObject(row.toString()).put("realName", user == null ? "" : user.optString("realName"))
					.put("newsName", news.optString("name")));
		}
		return out;
	}
}
