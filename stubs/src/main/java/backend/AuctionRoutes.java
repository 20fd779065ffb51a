/*
 * Part of the backend stand-in (see Backend): the auctions, client/auctionFind and
 * client/auctionJoin, over the "auctions" table (houses on auction, shaped like the projects rows,
 * open from serviceBegin to serviceEnd) and the "bids" table (one row per accepted bid).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;

class AuctionRoutes {

	static void register(Backend b) {
		// {"city": the city, or the text typed in the search} → {"list": the auctions of that
		// city, or whose district or name holds the text; all of them for an empty one}
		b.route("client/auctionFind", request -> {
			String city = request.optString("city").trim();
			JSONArray list = new JSONArray();
			for (JSONObject row : b.rows("auctions")) {
				if (row.optString("city").equals(city) || row.optString("area").contains(city)
						|| row.optString("name").contains(city)) {
					list.put(row);
				}
			}
			return Backend.reply("list", list);
		});

		// {"house_id", "uid", "money": text or number} → the bid kept, {"msg": "ok"}; refused with
		// {"err"} for an unknown auction or user, an auction not open now, or a bid below the start
		// price or not above the highest bid so far
		b.route("client/auctionJoin", request -> {
			JSONObject auction = b.find("auctions", "id", request.optString("house_id"));
			if (auction == null) {
				return Backend.reply("err", "竞拍不存在");
			}
			if (b.find("users", "id", request.optString("uid")) == null) {
				return Backend.reply("err", "用户不存在");
			}
			String now = Backend.now();
			if (now.compareTo(auction.optString("serviceBegin")) < 0) {
				return Backend.reply("err", "竞拍未开始");
			}
			if (now.compareTo(auction.optString("serviceEnd")) > 0) {
				return Backend.reply("err", "竞拍已截止");
			}
			BigDecimal money;
			try {
				money = new BigDecimal(request.optString("money").trim());
			} catch (NumberFormatException e) {
				return Backend.reply("err", "请输入正确的出价");
			}
			if (money.compareTo(new BigDecimal(auction.optString("startPrice"))) < 0) {
				return Backend.reply("err", "出价不能低于起拍价" + auction.optString("startPrice"));
			}
			JSONArray bids = b.table("bids");
			BigDecimal highest = null;
			for (JSONObject bid : b.rows("bids")) {
				BigDecimal price = new BigDecimal(bid.optString("money"));
				if (bid.optString("auction").equals(auction.optString("id")) && (highest == null || price.compareTo(highest) > 0)) {
					highest = price;
				}
			}
			if (highest != null && money.compareTo(highest) <= 0) {
				return Backend.reply("err", "出价须高于当前最高价" + highest.toPlainString());
			}
			bids.put(new JSONObject().put("id", b.newId("bids")).put("auction", auction.optString("id"))
					.put("uid", request.optString("uid")).put("money", money.toPlainString()).put("createTime", now));
			return Backend.reply("msg", "ok");
		});
	}
}
