package stubserver.routes;

import stubserver.Store;
import stubserver.StubServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.routes.ChallengeRoutes.communityMember;
import static stubserver.routes.ChallengeRoutes.number;
import static stubserver.routes.ChallengeRoutes.page;
import static stubserver.routes.ChallengeRoutes.row;
import static stubserver.routes.ChallengeRoutes.text;

/**
 * Stub-server routes of CampaignInterface (viewModel/campaign/interfaces): the centre's coin
 * campaign, its banners, each member's coin entries (credits for activities, debits for claimed
 * rewards), the balance, the day's status per activity, the leaderboard by balance, the winners,
 * and reward products that a claim pays for in coins. Seed: seed/challenges.json.
 */
public final class CampaignRoutes {

    private CampaignRoutes() {
    }

    public static void register(final StubServer server) {
        server.route("campaign-details/", request -> {
            Map<String, Object> campaign = campaign(request.authorization(), request.field("CampaignId"));
            if (campaign == null) {
                return StubServer.error("Campaign not found");
            }
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Map<String, Object> banner : Store.where("campaign_banners", "CampaignId", text(campaign, "CampaignId"))) {
                banners.add(Store.without(banner, "CampaignId"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("CampaignDetails", banners);
            return StubServer.ok("Campaign", server.served(data));
        });

        // A page of the member's entries, newest first, between StartDate and EndDate when given.
        server.route("customer-points/", request -> {
            Map<String, Object> campaign = campaign(request.authorization(), request.field("CampaignId"));
            if (campaign == null) {
                return StubServer.error("Campaign not found");
            }
            String start = request.field("StartDate");
            String end = request.field("EndDate");
            List<Map<String, Object>> entries = new ArrayList<>();
            for (Map<String, Object> entry : entries(text(campaign, "CampaignId"), request.field("CustomerUserId"))) {
                String day = text(entry, "ActivityDate");
                if ((start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                    entries.add(0, Store.without(entry, "CampaignId", "CustomerUserId"));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("CampaignCustomerPoints", page(entries, (int) Math.max(1, number(request.field("Page")))));
            data.put("TotalCount", String.valueOf(entries.size()));
            data.put("SelfPoints", String.valueOf(balance(text(campaign, "CampaignId"), request.field("CustomerUserId"))));
            data.put("ShowReedemButton", text(campaign, "ShowReedemButton"));
            data.put("NotificationTxt", text(campaign, "NotificationTxt"));
            data.put("StartDate", start.isEmpty() ? text(campaign, "StartDate") : start);
            data.put("EndDate", end.isEmpty() ? text(campaign, "EndDate") : end);
            return StubServer.ok("Coins", data);
        });

        // Each activity of the campaign with the coins the member earned for it on the date.
        server.route("customer-earned-point-status/", request -> {
            Map<String, Object> campaign = campaign(request.authorization(), request.field("CampaignId"));
            if (campaign == null) {
                return StubServer.error("Campaign not found");
            }
            String date = request.field("Date");
            List<Map<String, Object>> statuses = new ArrayList<>();
            long earned = 0;
            for (Map<String, Object> activity : Store.where("campaign_activities", "CampaignId", text(campaign, "CampaignId"))) {
                long coins = 0;
                for (Map<String, Object> entry : entries(text(campaign, "CampaignId"), request.field("CustomerUserId"))) {
                    if ("1".equals(text(entry, "IsCredit")) && date.equals(text(entry, "ActivityDate"))
                            && text(activity, "ActivityName").equals(text(entry, "ActivityDes"))) {
                        coins += number(text(entry, "ActivityPoint"));
                    }
                }
                earned += coins;
                statuses.add(row("ActivityName", text(activity, "ActivityName"), "DailyPoints", text(activity, "DailyPoints"),
                        "EarnedCoins", String.valueOf(coins), "IsEarned", coins > 0 ? "1" : "0"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("CampaignCustomerEarnedPointStatuses", statuses);
            data.put("CampaignName", text(campaign, "CampaignName"));
            data.put("EarnedPoints", String.valueOf(earned));
            data.put("StartDate", text(campaign, "StartDate"));
            data.put("EndDate", text(campaign, "EndDate"));
            return StubServer.ok("Status", data);
        });

        // Members who have entries in the campaign, by balance.
        server.route("campaign-leaderboard/", request -> {
            Map<String, Object> campaign = campaign(request.authorization(), request.field("CampaignId"));
            if (campaign == null) {
                return StubServer.error("Campaign not found");
            }
            String campaignId = text(campaign, "CampaignId");
            Map<String, Long> balances = new LinkedHashMap<>();
            for (Map<String, Object> entry : Store.where("campaign_points", "CampaignId", campaignId)) {
                balances.put(text(entry, "CustomerUserId"), balance(campaignId, text(entry, "CustomerUserId")));
            }
            List<Map.Entry<String, Long>> ranked = new ArrayList<>(balances.entrySet());
            ranked.sort(Map.Entry.<String, Long>comparingByValue().reversed());
            List<Map<String, Object>> board = new ArrayList<>();
            String selfRank = "0";
            for (Map.Entry<String, Long> entry : ranked) {
                String rank = String.valueOf(board.size() + 1);
                board.add(client(entry.getKey(), String.valueOf(entry.getValue()), rank));
                if (entry.getKey().equals(request.field("CustomerUserId"))) {
                    selfRank = rank;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Leaderboard", page(board, (int) Math.max(1, number(request.field("Page")))));
            data.put("SelfRank", selfRank);
            data.put("TotalCount", String.valueOf(board.size()));
            return StubServer.ok("Leaderboard", server.served(data));
        });

        server.route("campaign-winner/", request -> {
            Map<String, Object> campaign = campaign(request.authorization(), request.field("CampaignId"));
            if (campaign == null) {
                return StubServer.error("Campaign not found");
            }
            String campaignId = text(campaign, "CampaignId");
            List<Map<String, Object>> winners = new ArrayList<>();
            for (Map<String, Object> winner : Store.where("campaign_winners", "CampaignId", campaignId)) {
                String userId = text(winner, "CustomerUserId");
                winners.add(client(userId, String.valueOf(balance(campaignId, userId)), text(winner, "Rank")));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("CampaignName", text(campaign, "CampaignName"));
            data.put("WinnerList", winners);
            return StubServer.ok("Winners", server.served(data));
        });

        // A reward as the member sees it: its price, their balance and their claim, if any.
        server.route("product-details/", request -> {
            Map<String, Object> product = product(request);
            if (product == null) {
                return StubServer.error("Product not found");
            }
            String userId = request.field("CustomerUserId");
            Map<String, Object> data = Store.without(product, "CentreKey", "CampaignId", "CouponPrefix", "Images", "ExtraDetails");
            data.put("Images", new ArrayList<>((List<?>) product.get("Images")));
            List<Map<String, Object>> extras = new ArrayList<>();
            for (Object extra : (List<?>) product.get("ExtraDetails")) {
                extras.add(new LinkedHashMap<>((Map<String, Object>) extra));
            }
            data.put("ExtraDetails", extras);
            data.put("CustomerCoins", String.valueOf(balance(text(product, "CampaignId"), userId)));
            Map<String, Object> claim = claim(text(product, "ProductId"), userId);
            data.put("CanBeRedeemed", claim == null ? "1" : "0");
            data.put("CouponCode", claim == null ? "" : text(claim, "CouponCode"));
            data.put("RedeemDate", claim == null ? "" : text(claim, "RedeemDate"));
            return StubServer.ok("Product", server.served(data));
        });

        // Pays the product's coins from the member's balance, once per member, while in stock.
        server.route("claim-product/", request -> {
            Map<String, Object> product = product(request);
            if (product == null) {
                return StubServer.error("Product not found");
            }
            String userId = request.field("CustomerUserId");
            String campaignId = text(product, "CampaignId");
            if (claim(text(product, "ProductId"), userId) != null) {
                return StubServer.error("You already claimed this product");
            }
            if (number(text(product, "StockCount")) <= 0) {
                return StubServer.error("Out of stock");
            }
            if (balance(campaignId, userId) < number(text(product, "Coins"))) {
                return StubServer.error("Not enough coins");
            }
            String today = java.time.LocalDate.now().toString();
            product.put("StockCount", String.valueOf(number(text(product, "StockCount")) - 1));
            Store.insert("campaign_points", row("CampaignId", campaignId, "CustomerUserId", userId, "ActivityDate", today,
                    "ActivityDes", "Claimed " + text(product, "Name"), "ActivityPoint", text(product, "Coins"), "IsCredit", "0"));
            Store.insert("campaign_claims", row("ProductId", text(product, "ProductId"), "CustomerUserId", userId,
                    "CouponCode", text(product, "CouponPrefix") + "-" + userId, "RedeemDate", today));
            return StubServer.ok("Product claimed", null);
        });
    }

    private static Map<String, Object> campaign(String key, String campaignId) {
        for (Map<String, Object> campaign : Store.where("campaigns", "CampaignId", campaignId)) {
            if (key.equals(campaign.get("CentreKey"))) {
                return campaign;
            }
        }
        return null;
    }

    private static Map<String, Object> product(StubServer.Request request) {
        for (Map<String, Object> product : Store.where("campaign_products", "ProductId", request.field("ProductId"))) {
            if (request.authorization().equals(product.get("CentreKey"))) {
                return product;
            }
        }
        return null;
    }

    private static Map<String, Object> claim(String productId, String userId) {
        for (Map<String, Object> claim : Store.where("campaign_claims", "ProductId", productId)) {
            if (userId.equals(text(claim, "CustomerUserId"))) {
                return claim;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> entries(String campaignId, String userId) {
        List<Map<String, Object>> entries = new ArrayList<>();
        for (Map<String, Object> entry : Store.where("campaign_points", "CustomerUserId", userId)) {
            if (campaignId.equals(text(entry, "CampaignId"))) {
                entries.add(entry);
            }
        }
        return entries;
    }

    /** Credits less debits. */
    private static long balance(String campaignId, String userId) {
        long balance = 0;
        for (Map<String, Object> entry : entries(campaignId, userId)) {
            long points = number(text(entry, "ActivityPoint"));
            balance += "1".equals(text(entry, "IsCredit")) ? points : -points;
        }
        return balance;
    }

    /** A member as the leaderboard and winner lists show them. */
    private static Map<String, Object> client(String userId, String points, String rank) {
        Map<String, Object> member = communityMember(userId);
        return row("ClientUserId", userId, "ClientName", member == null ? "" : text(member, "UserName"),
                "ClientProfilePic", member == null ? "" : text(member, "UserProfilePic"),
                "UserType", member == null ? "Customer" : text(member, "UserType"), "MemberPoint", points, "MemberRank", rank);
    }
}
