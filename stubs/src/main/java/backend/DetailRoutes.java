/* Part of the backend stand-in (see Backend): project/house, the floor plans of the "houses" table. */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

class DetailRoutes {

	static void register(Backend b) {
		// {"project": id} → {"list": [the project's floor plans, with its name and city]}
		b.route("project/house", request -> {
			String project = request.optString("project");
			JSONObject owner = b.find("projects", "id", project);
			JSONArray list = new JSONArray();
			for (JSONObject house : b.rows("houses")) {
				if (owner != null && house.optString("project").equals(project)) {
					list.put(new JSONObject().put("id", house.optString("id")).put("name", house.optString("name"))
							.put("projectName", owner.optString("name")).put("imgUrl", house.optString("imgUrl"))
							.put("city", owner.optString("city")));
				}
			}
			return Backend.reply("list", list);
		});
	}
}
