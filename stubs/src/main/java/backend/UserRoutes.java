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
	}
}
