/*
 * Part of the backend stand-in (see Backend): the agent/ paths of the Customers tab, over the
 * "customers" table (an agent's reported customers and their stages; agent "" = booked for a
 * project, not yet reported) and the "stores" table.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

class CustomerRoutes {

	static void register(Backend b) {
		// {"user"} → {"list": that agent's reported customers, with their project's name}
		b.route("agent/reportList", request -> {
			JSONArray list = new JSONArray();
			for (JSONObject row : b.rows("customers")) {
				if (row.optString("agent").equals(request.optString("user"))) {
					JSONObject project = b.find("projects", "id", row.optString("project"));
					list.put(new JSONObject(row.toString()).put("projectName", project == null ? "" : project.optString("name")));
				}
			}
			return Backend.reply("list", list);
		});
		// {"projects", "user", "phone", "username", "id": the customer reported again, or ""} →
		// a new report at this time, {"msg": "ok"}; a phone already reported to that project is refused,
		// but a booked customer of that project with no agent yet (agent "") becomes this agent's
		b.route("agent/submit", request -> {
			String project = request.optString("projects");
			if (b.find("users", "id", request.optString("user")) == null) {
				return Backend.reply("err", "用户不存在");
			}
			if (request.optString("username").trim().isEmpty() || request.optString("phone").trim().isEmpty()) {
				return Backend.reply("err", "客户姓名和手机号不能为空");
			}
			if (!project.isEmpty() && b.find("projects", "id", project) == null) {
				return Backend.reply("err", "楼盘不存在");
			}
			// a customer booked for that project and not yet reported by any agent goes to this one
			JSONObject booked = b.find("customers", "id", request.optString("id"));
			if (booked != null && booked.optString("agent").isEmpty() && booked.optString("project").equals(project)) {
				booked.put("agent", request.optString("user")).put("reportTime", Backend.now());
				return Backend.reply("msg", "ok");
			}
			JSONArray rows = b.table("customers");
			for (JSONObject row : b.rows("customers")) {
				if (row.optString("phone").equals(request.optString("phone")) && row.optString("project").equals(project)) {
					return Backend.reply("err", "该客户已被报备");
				}
			}
			String id = b.newId("customers");
			String now = Backend.now();
			rows.put(new JSONObject().put("id", id).put("agent", request.optString("user"))
					.put("owner", request.optString("id").isEmpty() ? "c" + id : request.optString("id"))
					.put("project", project).put("username", request.optString("username"))
					.put("phone", request.optString("phone")).put("address", "").put("createTime", now)
					.put("reportTime", now).put("book", "").put("bookTime", "").put("checkin", "")
					.put("checkinTime", "").put("conclude", "").put("concludeTime", "").put("intent", ""));
			return Backend.reply("msg", "ok");
		});
		// {"intent", "owner", "project", "agent"} → that report's purchase intent changed, {"msg": "ok"}
		b.route("agent/upIntent", request -> {
			for (JSONObject row : b.rows("customers")) {
				if (row.optString("owner").equals(request.optString("owner"))
						&& row.optString("project").equals(request.optString("project"))
						&& row.optString("agent").equals(request.optString("agent"))) {
					row.put("intent", request.optString("intent"));
					return Backend.reply("msg", "ok");
				}
			}
			return Backend.reply("err", "客户不存在");
		});
		// {"store": a store's code as typed, "user"} → the agent's store is that store, {"msg": "ok"}
		b.route("agent/attach", request -> {
			JSONObject store = b.find("stores", "code", request.optString("store"));
			JSONObject user = b.find("users", "id", request.optString("user"));
			if (store == null) {
				return Backend.reply("err", "门店码错误");
			}
			if (user == null) {
				return Backend.reply("err", "用户不存在");
			}
			user.put("store", store.optString("id"));
			return Backend.reply("msg", "ok");
		});
	}
}
