/*
 * Part of the backend stand-in (see Backend): the Home tab's own paths. City prices and their
 * monthly trend come from the "prices" table (one row per city and month). The agents' rankings
 * count their reported customers (the "customers" table, checkin set once viewed); the sales
 * ranking and the commission lists come from the "payments" table: one row per deal that earned
 * an agent a commission (money), payStatus "0" (pending) or "1" (settled).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HomeRoutes {

	static void register(Backend b) {
		// {} → {"list": each city's latest monthly price and its change from the month before}
		b.route("project/listHpriceCity", request -> {
			Map<String, List<JSONObject>> cities = new LinkedHashMap<>();
			for (JSONObject row : b.rows("prices")) {
				cities.computeIfAbsent(row.optString("hous_city"), c -> new ArrayList<>()).add(row);
			}
			JSONArray list = new JSONArray();
			for (Map.Entry<String, List<JSONObject>> city : cities.entrySet()) {
				List<JSONObject> months = byMonth(city.getValue());
				double now = months.get(months.size() - 1).optDouble("tprice");
				double before = months.size() > 1 ? months.get(months.size() - 2).optDouble("tprice") : now;
				list.put(new JSONObject().put("hous_city", city.getKey())
						.put("hous_montprice", months.get(months.size() - 1).optString("tprice"))
						.put("hous_zhang", String.format("%+.2f%%", (now - before) * 100 / before)));
			}
			return Backend.reply("list", list);
		});

		// {"hous_city"} → {"list": that city's prices month by month, trend "0" up / "1" down}
		b.route("project/listHousCharts", request -> {
			List<JSONObject> city = new ArrayList<>();
			for (JSONObject row : b.rows("prices")) {
				if (row.optString("hous_city").equals(request.optString("hous_city"))) {
					city.add(row);
				}
			}
			JSONArray list = new JSONArray();
			double before = -1;
			for (JSONObject row : byMonth(city)) {
				double price = row.optDouble("tprice");
				list.put(new JSONObject(row.toString())
						.put("month", Integer.parseInt(row.optString("month").substring(5)) + "月")
						.put("trend", before >= 0 && price < before ? "1" : "0"));
				before = price;
			}
			return Backend.reply("list", list);
		});

		// {"type", "id": store} → {"list": agents by count of reports (2, 3) or viewings (1, 4),
		// most first; types 3 and 4 only the agents of that store's company}
		b.route("agent/wholeService", request -> {
			String type = request.optString("type");
			String company = null;
			if (type.equals("3") || type.equals("4")) {
				JSONObject store = b.find("stores", "id", request.optString("id", "-"));
				if (store == null) {
					return Backend.reply("list", new JSONArray());
				}
				company = store.optString("company");
			}
			List<JSONObject> ranked = new ArrayList<>();
			for (JSONObject user : b.rows("users")) {
				JSONObject store = b.find("stores", "id", user.optString("store"));
				if (company != null && (store == null || !store.optString("company").equals(company))) {
					continue;
				}
				int count = 0;
				for (JSONObject customer : b.rows("customers")) {
					String checkin = customer.optString("checkin");
					if (customer.optString("agent").equals(user.optString("id")) && (type.equals("2")
							|| type.equals("3") || !checkin.isEmpty() && !checkin.equals("null"))) {
						count++;
					}
				}
				if (count > 0) {
					ranked.add(new JSONObject().put("uid", user.optString("id")).put("realName", user.optString("realName"))
							.put("zongshu", String.valueOf(count)).put("img", user.optString("img"))
							.put("mendian", store == null ? "" : store.optString("name"))
							.put("cid", store == null ? "" : store.optString("company")));
				}
			}
			ranked.sort(Comparator.comparingInt((JSONObject r) -> -r.optInt("zongshu"))
					.thenComparingInt(r -> r.optInt("uid")));
			return Backend.reply("list", new JSONArray(ranked));
		});

		// {} → {"list": the projects by the total price of their commissioned deals, most first,
		// with the highest commission paid on them as maxPayment}
		b.route("agent/lhSalesRank", request -> {
			Map<String, double[]> sales = new LinkedHashMap<>();
			for (JSONObject deal : b.rows("payments")) {
				double[] s = sales.computeIfAbsent(deal.optString("project"), p -> new double[2]);
				s[0] += deal.optDouble("totalPrize");
				s[1] = Math.max(s[1], deal.optDouble("money"));
			}
			List<String> order = new ArrayList<>(sales.keySet());
			order.sort(Comparator.comparingDouble(p -> -sales.get(p)[0]));
			JSONArray list = new JSONArray();
			for (String id : order) {
				JSONObject project = b.find("projects", "id", id);
				list.put(new JSONObject().put("id", id).put("project", id).put("name", project.optString("name"))
						.put("address", project.optString("address")).put("prize", project.optString("prize"))
						.put("imgUrl", project.optString("imgUrl").split(",")[0])
						.put("createTime", project.optString("createTime"))
						.put("maxPayment", String.valueOf((long) sales.get(id)[1])));
			}
			return Backend.reply("list", list);
		});

		// {"agent", "payStatus"} → {"sum": pending total, "list": settled total, "arr": the agent's
		// payments of that payStatus (all when empty), latest paid first}
		b.route("agent/paymentList", request -> {
			long pending = 0;
			long settled = 0;
			List<JSONObject> arr = new ArrayList<>();
			String payStatus = request.optString("payStatus");
			for (JSONObject deal : b.rows("payments")) {
				String status = deal.optString("payStatus");
				if (!deal.optString("agent").equals(request.optString("agent", "-"))) {
					continue;
				}
				if (status.equals("0")) {
					pending += deal.optLong("money");
				} else {
					settled += deal.optLong("money");
				}
				if (payStatus.isEmpty() || payStatus.equals(status)) {
					JSONObject project = b.find("projects", "id", deal.optString("project"));
					arr.add(new JSONObject(deal.toString()).put("name", project.optString("name"))
							.put("imgUrl", project.optString("imgUrl")));
				}
			}
			arr.sort(Comparator.comparing((JSONObject d) -> d.optString("payTime")).reversed());
			return new JSONObject().put("sum", String.valueOf(pending)).put("list", String.valueOf(settled))
					.put("arr", new JSONArray(arr));
		});
	}

	private static List<JSONObject> byMonth(List<JSONObject> rows) {
		List<JSONObject> sorted = new ArrayList<>(rows);
		sorted.sort(Comparator.comparing((JSONObject r) -> r.optString("month")));
		return sorted;
	}
}
