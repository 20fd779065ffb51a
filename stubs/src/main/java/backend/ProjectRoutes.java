/*
 * Part of the backend stand-in (see Backend): the project paths of the project detail screen and
 * the Home tab: project/find over the "projects" table; bookmarks ("stars"), garrisons
 * ("garrisons") and booked viewings ("orders") of a user; a project's customers (agent/findOrder,
 * over the "customers" table).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProjectRoutes {

	static void register(Backend b) {
		// {"city", "selected", "name"}, each optional (empty = any) → {"list": the projects in that
		// city, with that selected mark ("是"/"否"), whose name holds that text}
		b.route("project/find", request -> {
			JSONArray list = new JSONArray();
			for (JSONObject row : b.rows("projects")) {
				if (matches(row, "city", request.optString("city")) && matches(row, "selected", request.optString("selected"))
						&& row.optString("name").contains(request.optString("name"))) {
					list.put(row);
				}
			}
			return Backend.reply("list", list);
		});
		// {"user"} → {"list": that user's bookmarked projects, newest first}
		b.route("project/starList", request -> mine(b, "stars", request.optString("user")));
		// {"user", "project"} → a new bookmark, {"msg": "ok"}; the app reads only "msg", so a refusal
		// (a project already bookmarked by that user) is told there too
		b.route("project/star", request -> add(b, "stars", request, "msg", "您已收藏过该楼盘"));
		// {"user"} → {"list": the projects that agent garrisons, newest first}
		b.route("agent/watchList", request -> mine(b, "garrisons", request.optString("user")));
		// {"project", "user"} → a new garrison, {"msg": "ok"}; a refusal is told in "msg" as well
		b.route("agent/watch", request -> add(b, "garrisons", request, "msg", "您已驻守过该楼盘"));
		// {"user", "project"} → a viewing booked and kept, {"msg": "ok"}; {"err"} when it is booked already
		b.route("client/order", request -> add(b, "orders", request, "err", "您已经预约过该楼盘"));
		// {"project"} → {"list": the customers reported to or booked for that project}
		b.route("agent/findOrder", request -> {
			JSONArray list = new JSONArray();
			JSONObject project = b.find("projects", "id", request.optString("project"));
			for (JSONObject row : b.rows("customers")) {
				if (project != null && row.optString("project").equals(project.optString("id"))) {
					list.put(new JSONObject(row.toString()).put("projectName", project.optString("name")));
				}
			}
			return Backend.reply("list", list);
		});
	}

	private static boolean matches(JSONObject row, String key, String wanted) {
		return wanted.isEmpty() || row.optString(key).equals(wanted);
	}

	/** The user's rows of that table, newest first, each with its project's name, image, price and address. */
	private static JSONObject mine(Backend b, String table, String user) throws JSONException {
		JSONArray list = new JSONArray();
		JSONArray rows = b.table(table);
		for (int i = rows.length() - 1; i >= 0; i--) {
			JSONObject row = rows.getJSONObject(i);
			JSONObject project = b.find("projects", "id", row.optString("project"));
			if (row.optString("user").equals(user) && project != null) {
				list.put(new JSONObject(row.toString()).put("prName", project.optString("name"))
						.put("imgUrl", project.optString("imgUrl")).put("prize", project.optString("prize"))
						.put("address", project.optString("address")));
			}
		}
		return Backend.reply("list", list);
	}

	/** Adds a row {id, user, project, type, createTime} unless the user or project is unknown or the row is there. */
	private static JSONObject add(Backend b, String table, JSONObject request, String refusal, String already) throws JSONException {
		String user = request.optString("user");
		JSONObject project = b.find("projects", "id", request.optString("project"));
		if (b.find("users", "id", user) == null) {
			return Backend.reply(refusal, "用户不存在");
		}
		if (project == null) {
			return Backend.reply(refusal, "楼盘不存在");
		}
		for (JSONObject row : b.rows(table)) {
			if (row.optString("user").equals(user) && row.optString("project").equals(project.optString("id"))) {
				return Backend.reply(refusal, already);
			}
		}
		b.table(table).put(new JSONObject().put("id", b.newId(table)).put("user", user).put("project", project.optString("id"))
				.put("type", project.optString("type")).put("createTime", Backend.now()));
		return Backend.reply("msg", "ok");
	}
}
