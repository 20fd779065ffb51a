/* Part of the backend stand-in (see Backend): the user/ paths, over the "users" table. */
package backend;

import org.json.JSONObject;

class UserRoutes {

	static void register(Backend b) {
		// {"id": phone, "pwd": password} → {"user": the agent without its password}, or {"err": …}
		b.route("user/login", request -> {
			JSONObject user = b.find("users", "phone", request.optString("id"));
			if (user == null) {
				return Backend.reply("err", "用户不存在");
			}
			if (!user.optString("password").equals(request.optString("pwd"))) {
				return Backend.reply("err", "密码错误");
			}
			JSONObject shown = new JSONObject(user.toString());
			shown.remove("password");
			return Backend.reply("user", shown);
		});
		// {"id": phone} → {"exist": whether an agent has that phone}
		b.route("user/exist", request -> Backend.reply("exist", b.find("users", "phone", request.optString("id")) != null));
		// {"id": phone, "pwd": password} → a new agent, {"msg": "ok"}; a used phone is refused
		b.route("user/register", request -> {
			String phone = request.optString("id");
			if (phone.isEmpty() || request.optString("pwd").isEmpty()) {
				return Backend.reply("err", "手机号或密码不能为空");
			}
			if (b.find("users", "phone", phone) != null) {
				return Backend.reply("err", "该手机号已注册");
			}
			b.table("users").put(new JSONObject().put("id", b.newId("users")).put("phone", phone)
					.put("password", request.optString("pwd")).put("createTime", Backend.now()));
			return Backend.reply("msg", "ok");
		});
		// {"phone", "password": the new one} → {"msg": "ok"}, or {"err": …} for an unknown phone
		b.route("user/resetPwd", request -> {
			JSONObject user = b.find("users", "phone", request.optString("phone"));
			if (user == null) {
				return Backend.reply("err", "用户不存在");
			}
			user.put("password", request.optString("password"));
			return Backend.reply("msg", "ok");
		});
	}
}
