/*
 * Part of the backend stand-in (see Backend): the Agent tab's paths: credit (agent/grade over
 * "reviews"), points (agent/point over "points", agent/listPointSpec over "pointSpecs"), messages
 * (msg/find, msg/mark over "messages"), service commissioners (agent/listServercomm,
 * agent/judgeServercomm over "commissioners"; agent/scoreExchange buys an agent a flower, type "0",
 * or an egg, type "1", at the price its pointSpecs row names) and agent/feedback over "feedback".
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class AgentRoutes {

	static void register(Backend b) {
		// {"id": agent} → counts of good ("0"), medium ("1") and bad ("2") reviews, and the reviews
		b.route("agent/grade", request -> {
			List<JSONObject> reviews = rows(b, "reviews", "agent", request.optString("id"));
			int[] counts = new int[3];
			for (JSONObject review : reviews) {
				int type = Integer.parseInt(review.getString("type"));
				counts[type]++;
			}
			return new JSONObject().put("praise", String.valueOf(counts[0])).put("medium", String.valueOf(counts[1]))
					.put("bad", String.valueOf(counts[2])).put("list", new JSONArray(reviews));
		});
		// {"id": agent} → the points total ("credit") and the history it sums
		b.route("agent/point", request -> {
			List<JSONObject> points = rows(b, "points", "agent", request.optString("id"));
			return new JSONObject().put("credit", String.valueOf(total(points))).put("list", new JSONArray(points));
		});
		b.route("agent/listPointSpec", request -> Backend.reply("list", b.table("pointSpecs")));
		// {"user": agent} → the agent's messages; {"id": message, "status": s} marks one
		b.route("msg/find", request -> Backend.reply("list", new JSONArray(rows(b, "messages", "user", request.optString("user")))));
		b.route("msg/mark", request -> {
			JSONObject message = b.find("messages", "id", request.optString("id"));
			if (message == null) {
				return Backend.reply("err", "消息不存在");
			}
			message.put("status", request.optString("status"));
			return Backend.reply("msg", "ok");
		});
		// {"city": c} → the commissioners of that city (all when c is empty)
		b.route("agent/listServercomm", request -> {
			JSONArray list = new JSONArray();
			String city = request.optString("city");
			for (JSONObject commissioner : b.rows("commissioners")) {
				if (city.isEmpty() || city.equals(commissioner.optString("city"))) {
					list.put(commissioner);
				}
			}
			return Backend.reply("list", list);
		});
		// {"agent", "commissioner", "type"} → the agent gives one of its flowers or eggs
		b.route("agent/judgeServercomm", request -> {
			JSONObject commissioner = b.find("commissioners", "employee", request.optString("commissioner"));
			JSONObject agent = b.find("users", "id", request.optString("agent"));
			if (commissioner == null || agent == null) {
				return Backend.reply("err", "服务专员不存在");
			}
			boolean flower = request.optString("type").equals("0");
			String have = flower ? "yflowers" : "yeggs";
			if (agent.optInt(have) < 1) {
				return Backend.reply("err", flower ? "鲜花不足" : "鸡蛋不足");
			}
			agent.put(have, String.valueOf(agent.optInt(have) - 1));
			String given = flower ? "flowers" : "egg";
			commissioner.put(given, String.valueOf(commissioner.optInt(given) + 1));
			return Backend.reply("msg", "ok");
		});
		// {"agent", "type"} → a flower or an egg for the points its pointSpecs row costs
		b.route("agent/scoreExchange", request -> {
			JSONObject agent = b.find("users", "id", request.optString("agent"));
			boolean flower = request.optString("type").equals("0");
			JSONObject spec = b.find("pointSpecs", "name", flower ? "兑换鲜花" : "兑换鸡蛋");
			if (agent == null) {
				return Backend.reply("err", "用户不存在");
			}
			int total = total(rows(b, "points", "agent", agent.getString("id")));
			if (total + spec.getInt("num") < 0) {
				return Backend.reply("err", "积分不足");
			}
			b.table("points").put(new JSONObject().put("id", b.newId("points")).put("agent", agent.getString("id"))
					.put("points", spec.getString("num")).put("comment", spec.getString("name")).put("createTime", Backend.now()));
			agent.put("points", String.valueOf(total + spec.getInt("num")));
			String have = flower ? "yflowers" : "yeggs";
			agent.put(have, String.valueOf(agent.optInt(have) + 1));
			return Backend.reply("msg", "ok");
		});
		// {"agent", "content"} → kept in "feedback"
		b.route("agent/feedback", request -> {
			if (request.optString("content").trim().isEmpty()) {
				return Backend.reply("err", "反馈内容不能为空");
			}
			b.table("feedback").put(new JSONObject().put("id", b.newId("feedback")).put("agent", request.optString("agent"))
					.put("content", request.getString("content")).put("createTime", Backend.now()));
			return Backend.reply("msg", "ok");
		});
	}

	/** The table's rows whose key holds that value, newest first. */
	private static List<JSONObject> rows(Backend b, String table, String key, String value) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject row : b.rows(table)) {
			if (row.optString(key).equals(value)) {
				rows.add(row);
			}
		}
		rows.sort((x, y) -> y.optString("createTime").compareTo(x.optString("createTime")));
		return rows;
	}

	private static int total(List<JSONObject> points) {
		int total = 0;
		for (JSONObject row : points) {
			total += row.optInt("points");
		}
		return total;
	}
}
