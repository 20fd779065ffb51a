/*
 * Part of the backend stand-in (see Backend): the agent's own profile (user/set… over the "users"
 * table, so a later user/login shows each change), the city list of the seeded projects and stores
 * (util/cities), and a store's details (agent/listStores).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

class ProfileRoutes {

	static void register(Backend b) {
		// {"user": id, <key>: value} → {"msg": "ok"} with the value kept, or {"msg": <why not>}
		field(b, "user/setRealName", "realName", "姓名不能为空");
		field(b, "user/setSex", "sex", "性别不能为空");
		field(b, "user/setDeclare", "declare", "服务宣言不能为空");
		field(b, "user/setImg", "img", "头像不能为空");

		// {"user": id, "phone": p} → {"msg": "ok"}, unless another agent already uses p
		b.route("user/setPhone", request -> {
			JSONObject user = b.find("users", "id", request.optString("user"));
			String phone = request.optString("phone");
			JSONObject owner = b.find("users", "phone", phone);
			if (user == null) {
				return Backend.reply("msg", "用户不存在");
			}
			if (phone.isEmpty()) {
				return Backend.reply("msg", "手机号不能为空");
			}
			if (owner != null && owner != user) {
				return Backend.reply("msg", "该手机号已被使用");
			}
			user.put("phone", phone);
			return Backend.reply("msg", "ok");
		});

		// {"user": id, "oldPwd": …, "newPwd": …} → {"msg": "ok"}, or {"err": …} when the old one is wrong
		b.route("user/setPwd", request -> {
			JSONObject user = b.find("users", "id", request.optString("user"));
			if (user == null) {
				return Backend.reply("err", "用户不存在");
			}
			if (!user.optString("password").equals(request.optString("oldPwd"))) {
				return Backend.reply("err", "原密码错误");
			}
			if (request.optString("newPwd").isEmpty()) {
				return Backend.reply("err", "新密码不能为空");
			}
			user.put("password", request.optString("newPwd"));
			return Backend.reply("msg", "ok");
		});

		// {} → {"cities": [each city of the projects and stores, once, in the order first met]}
		b.route("util/cities", request -> {
			Set<String> cities = new LinkedHashSet<>();
			for (String table : new String[] {"projects", "stores"}) {
				for (JSONObject row : b.rows(table)) {
					String city = row.optString("city");
					if (!city.isEmpty()) {
						cities.add(city);
					}
				}
			}
			return Backend.reply("cities", new JSONArray(cities));
		});

		// {"id": store id} (AgentActivity; HttpAgentWork.selectHouse sends a user id under the same key)
		// or {"user": user id} (HttpAgentWork.getlistStores)
		// → {"list": [that store, or that user's store]}, empty when there is none
		b.route("agent/listStores", request -> {
			String store = request.optString("id");
			if (request.has("user")) {
				JSONObject user = b.find("users", "id", request.optString("user"));
				store = user == null ? "" : user.optString("store");
			}
			JSONArray list = new JSONArray();
			JSONObject row = b.find("stores", "id", store);
			if (row != null) {
				list.put(row);
			}
			return Backend.reply("list", list);
		});
	}

	private static void field(Backend b, String path, String key, String empty) {
		b.route(path, request -> {
			JSONObject user = b.find("users", "id", request.optString("user"));
			if (user == null) {
				return Backend.reply("msg", "用户不存在");
			}
			if (request.optString(key).isEmpty()) {
				return Backend.reply("msg", empty);
			}
			user.put(key, request.optString(key));
			return Backend.reply("msg", "ok");
		});
	}
}
