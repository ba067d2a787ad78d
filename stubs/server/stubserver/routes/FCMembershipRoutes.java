package stubserver.routes;

import stubserver.Store;
import stubserver.StubServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stub-server routes of FCInterface's membership paths (viewModel/fitnesscenter/interfaces): the
 * centre's categories and plans, a plan's bill with coupon and GST, the member's subscriptions,
 * freeze/unfreeze, adding a subscription and recording its payment. The payment gateways are
 * stand-ins (a billing service): the app reports a payment's outcome and this server stores it.
 * Seed: seed/memberships.json.
 */
public final class FCMembershipRoutes {

    private FCMembershipRoutes() {
    }

    public static void register(final StubServer server) {
        server.route("fitness-center-subscription-category/", request -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> row : Store.where("membershipCategories", "CentreKey", request.authorization())) {
                if (request.field("CategoryId").equals(Store.text(row.get("ParentId")))) {
                    rows.add(server.served(Store.without(row, "CentreKey", "ParentId")));
                }
            }
            if (rows.isEmpty()) {
                return StubServer.error("No categories found");
            }
            return StubServer.okList("Membership categories", rows);
        });

        server.route("membership-plans/", request -> {
            Map<String, Object> settings = Store.first("membershipSettings", "CentreKey", request.authorization());
            if (settings == null) {
                return StubServer.error("Invalid API key");
            }
            List<Object> plans = new ArrayList<>();
            for (Map<String, Object> plan : Store.where("membershipPlans", "CentreKey", request.authorization())) {
                String category = request.field("CategoryId");
                if (category.isEmpty() || category.equals(Store.text(plan.get("CategoryId")))) {
                    plans.add(server.served(Store.without(plan, "CentreKey")));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("MembershipPlans", plans);
            data.put("IsPaymentEnabled", settings.get("IsPaymentEnabled"));
            data.put("IsHidePrice", settings.get("IsHidePrice"));
            data.put("BannerImg", settings.get("BannerImg"));
            data.put("BannerVideo", settings.get("BannerVideo"));
            return StubServer.ok("Membership plans", data);
        });

        server.route("single-membership-info/", request -> {
            Map<String, Object> plan = plan(request);
            if (plan == null) {
                return StubServer.error("Plan not found");
            }
            Map<String, Object> data = Store.without(plan, "CentreKey");
            data.put("DiscountedPrice", plan.get("DiscountPrice"));
            return StubServer.ok("Plan", server.served(data));
        });

        server.route("subscription-order-summary/", request -> {
            Map<String, Object> plan = plan(request);
            Map<String, Object> settings = Store.first("membershipSettings", "CentreKey", request.authorization());
            if (plan == null || settings == null) {
                return StubServer.error("Plan not found");
            }
            // A code that is not the centre's is refused by billing without it (no code applied).
            String code = request.field("CouponCode");
            Map<String, Object> coupon = code.isEmpty() ? null : Store.first("coupons", "CouponCode", code);
            if (coupon != null && !request.authorization().equals(coupon.get("CentreKey"))) {
                coupon = null;
            }
            return StubServer.ok("Order summary", server.served(summary(plan, settings, coupon, request.field("SubscriptionId"))));
        });

        server.route("add-subscription/", request -> {
            Map<String, Object> plan = plan(request);
            Map<String, Object> settings = Store.first("membershipSettings", "CentreKey", request.authorization());
            if (plan == null || settings == null) {
                return StubServer.error("Plan not found");
            }
            String code = request.field("CouponCodeApplied");
            Map<String, Object> bill = summary(plan, settings, code.isEmpty() ? null : Store.first("coupons", "CouponCode", code), "");
            Map<String, Object> row = new LinkedHashMap<>();
            String id = String.valueOf(9001 + Store.table("subscriptions").size());
            row.put("CentreKey", request.authorization());
            row.put("CustomerUserId", request.field("CustomerUserId"));
            row.put("SubscriptionId", id);
            row.put("MembershipPlanId", plan.get("MembershipPlanId"));
            row.put("MembershipPlanName", plan.get("PlanName"));
            row.put("Category", plan.get("Category"));
            row.put("PlanPeriodUnit", plan.get("PlanPeriodUnits"));
            row.put("PlanPeriod", plan.get("PlanPeriodLength"));
            row.put("CurrencyUnicode", plan.get("CurrencyUnicode"));
            row.put("TotalPrice", bill.get("PayablePrice"));
            row.put("StartDate", request.field("SubscriptionStartDate"));
            row.put("TrainerId", request.field("TrainerId"));
            row.put("PaymentStatus", "PD");
            row.put("DisplayPaymentStatus", "Pending");
            row.put("DisplayStatus", "Inactive");
            row.put("IsOnGoingFreeze", "False");
            row.put("FreezeDaysUnits", plan.get("FreezeDaysUnits"));
            row.put("FreezePrice", plan.get("FreezePrice"));
            row.put("OnGoingFreezeDays", "0");
            row.put("TransactionNo", "TXN" + id);
            Store.insert("subscriptions", row);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("SubscriptionId", id);
            data.put("TransactionId", "TXN" + id);
            data.put("TransactionNo", "TXN" + id);
            data.put("GatewayName", settings.get("GatewayName"));
            data.put("GatewayKey", settings.get("GatewayKey"));
            data.put("CurrencyName", settings.get("CurrencyName"));
            data.put("CurrencyStd", settings.get("CurrencyStd"));
            data.put("CurrencyUnicode", settings.get("CurrencyUnicode"));
            return StubServer.ok("Subscription added", data);
        });

        // The app reports the gateway's outcome ("PI" paid, "FL" failed); a paid subscription becomes active.
        server.route("make-payment/", request -> pay(request, request.field("PaymentStatus")));
        server.route("make-forte-payment/", request -> pay(request, request.field("PaymentStatus")));
        server.route("make-cyber-payment/", request -> pay(request, request.field("PaymentStatus")));

        server.route("customer-subscriptions/", request -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> row : mine(request)) {
                rows.add(server.served(Store.without(row, "CentreKey", "CustomerUserId", "TransactionNo")));
            }
            return StubServer.okList("Subscriptions", rows);
        });

        server.route("freeze-subscription/", request -> {
            Map<String, Object> row = subscription(request);
            if (row == null) {
                return StubServer.error("Subscription not found");
            }
            int days;
            try {
                days = Integer.parseInt(request.field("FreezeDays"));
            } catch (NumberFormatException e) {
                return StubServer.error("Enter the days to freeze");
            }
            int max = Integer.parseInt(Store.text(row.get("FreezeDaysUnits")));
            if (days < 1 || days > max) {
                return StubServer.error("Only " + max + " days can be frozen");
            }
            row.put("IsOnGoingFreeze", "True");
            row.put("OnGoingFreezeDays", String.valueOf(days));
            row.put("FreezeStartDate", request.field("FreezeStartDate"));
            row.put("DisplayStatus", "Frozen");
            return StubServer.ok("Subscription frozen for " + days + " days", null);
        });

        server.route("unfreeze-subscription/", request -> {
            Map<String, Object> row = subscription(request);
            if (row == null || !"True".equals(row.get("IsOnGoingFreeze"))) {
                return StubServer.error("Subscription is not frozen");
            }
            row.put("IsOnGoingFreeze", "False");
            row.put("OnGoingFreezeDays", "0");
            row.put("DisplayStatus", "Active");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("SubscriptionId", row.get("SubscriptionId"));
            return StubServer.ok("Subscription unfrozen", data);
        });
    }

    private static Map<String, Object> plan(StubServer.Request request) {
        Map<String, Object> plan = Store.first("membershipPlans", "MembershipPlanId", request.field("MembershipPlanId"));
        return plan == null || !request.authorization().equals(plan.get("CentreKey")) ? null : plan;
    }

    private static List<Map<String, Object>> mine(StubServer.Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : Store.where("subscriptions", "CustomerUserId", request.field("CustomerUserId"))) {
            if (request.authorization().equals(row.get("CentreKey"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static Map<String, Object> subscription(StubServer.Request request) {
        for (Map<String, Object> row : mine(request)) {
            if (request.field("SubscriptionId").equals(Store.text(row.get("SubscriptionId")))) {
                return row;
            }
        }
        return null;
    }

    private static double amount(Object value) {
        String text = Store.text(value);
        return text == null || text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    private static String money(double value) {
        return Store.text(Math.rint(value * 100) / 100);
    }

    /** The bill: the discounted price when there is one, less the coupon, GST included in the price. */
    private static Map<String, Object> summary(Map<String, Object> plan, Map<String, Object> settings,
                                               Map<String, Object> coupon, String subscriptionId) {
        double price = amount(plan.get("PlanPrice"));
        double bill = amount(plan.get("DiscountPrice")) > 0 ? amount(plan.get("DiscountPrice")) : price;
        double off = coupon == null ? 0 : bill * amount(coupon.get("Percent")) / 100;
        double payable = bill - off;
        double gstPercent = amount(settings.get("GSTPercent"));
        Map<String, Object> data = new LinkedHashMap<>();
        for (String key : new String[]{"MembershipPlanId", "PlanName", "Category", "PlanImage", "PlanPeriodUnits",
                "PlanPeriodLength", "CurrencyUnicode", "PlanPrice"}) {
            data.put(key, plan.get(key));
        }
        data.put("PlanDescription", plan.get("PLanDescription"));
        data.put("TermsAndConditions", plan.get("PlanTermsConditions"));
        data.put("CurrencyStd", settings.get("CurrencyStd"));
        data.put("DiscountedPrice", money(bill));
        data.put("BillPrice", money(bill));
        data.put("NewBillPrice", money(payable));
        data.put("PayablePrice", money(payable));
        data.put("TotalGST", money(payable - payable / (1 + gstPercent / 100)));
        data.put("CouponCodeApplied", coupon == null ? "" : coupon.get("CouponCode"));
        data.put("CouponText", coupon == null ? "" : coupon.get("CouponText"));
        data.put("CouponDiscountPrice", money(off));
        data.put("IsPaymentEnabled", settings.get("IsPaymentEnabled"));
        data.put("GatewayKey", settings.get("GatewayKey"));
        Map<String, Object> row = Store.first("subscriptions", "SubscriptionId", subscriptionId);
        if (row != null) {
            data.put("DisplayPaymentStatus", row.get("DisplayPaymentStatus"));
            data.put("DisplayStatus", row.get("DisplayStatus"));
            data.put("StartDate", row.get("StartDate"));
            data.put("EndDate", row.get("EndDate"));
        }
        data.put("Installments", new ArrayList<>());
        return data;
    }

    private static Map<String, Object> pay(StubServer.Request request, String status) {
        Map<String, Object> row = subscription(request);
        if (row == null) {
            return StubServer.error("Subscription not found");
        }
        boolean paid = "PI".equalsIgnoreCase(status);
        row.put("PaymentStatus", paid ? "PI" : "FL");
        row.put("DisplayPaymentStatus", paid ? "Paid" : "Failed");
        row.put("DisplayStatus", paid ? "Active" : "Inactive");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("PaymentStatus", paid ? "PI" : "FL");
        data.put("SubscriptionId", row.get("SubscriptionId"));
        data.put("MembershipPlanId", row.get("MembershipPlanId"));
        data.put("TrainerId", row.get("TrainerId"));
        data.put("FormURL", "");
        return StubServer.ok(paid ? "Payment recorded" : "Payment failed", data);
    }
}
