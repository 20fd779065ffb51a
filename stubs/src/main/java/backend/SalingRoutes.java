/*
 * Part of the backend stand-in (see Backend): the districts of a city, taken from the seeded
 * projects, for the projects-on-sale screen's area menu; and the end of a garrison that
 * agent/watch made (the "garrisons" table of ProjectRoutes).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

class SalingRoutes {

	static void register(Backend b) {
		// {"city"} → {"areas": the districts of that city's projects, each once, in project order}
		b.route("util/areas", request -> {
			Set<String> areas = new LinkedHashSet<>();
			for (JSONObject project : b.rows("projects")) {
				if (project.optString("city").equals(request.optString("city"))) {
					areas.add(project.optString("area"));
				}
			}
			return Backend.reply("areas", new JSONArray(areas));
		});

		// {"project", "user"} → that user's garrison of that project removed, {"msg": "ok"};
		// {"msg": why} when there is none
		b.route("agent/unwatch", request -> {
			JSONArray garrisons = b.table("garrisons");
			for (int i = 0; i < garrisons.length(); i++) {
				JSONObject garrison = garrisons.getJSONObject(i);
				if (garrison.optString("user").equals(request.optString("user"))
						&& garrison.optString("project").equals(request.optString("project"))) {
					garrisons.remove(i);
					return Backend.reply("msg", "ok");
				}
			}
			return Backend.reply("msg", "您未驻守该楼盘");
		});
	}
}
