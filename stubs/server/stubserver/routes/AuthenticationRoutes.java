/*
 * Every route finds members only among the store's members rows whose CentreKey equals the
 * Authorization value, so the same phone or id under another centre key is not found. A sign-up
 * adds its row to the live table, so later logins and password changes in the same run see it
 * until Store.reset().
 */
package stubserver.routes;

import stubserver.Store;
import stubserver.StubServer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stub-server routes of AuthenticationInterface (viewModel/authentication/interfaces): phone
 * login and sign-up, member id + password login, password change. Members are the seeded
 * "members" of seed/start.json, scoped by the centre key sent as Authorization.
 */
public final class AuthenticationRoutes {

    /** The message the app matches to offer sign-up after a phone login. */
    public static final String NO_ACCOUNT = "You don&#39;t have an account registered with us.";

    private AuthenticationRoutes() {
    }

    public static void register(StubServer server) {
        server.route("customer-login/", request -> {
            Map<String, Object> member = member(request.authorization(), "CustomerMobile", request.field("CustomerMobile"));
            if (member == null) {
                return StubServer.error(NO_ACCOUNT);
            }
            return StubServer.ok("Login successful", publicView(member));
        });

        server.route("customer-signup/", request -> {
            String key = request.authorization();
            if (Store.first("centres", "Key", key) == null) {
                return StubServer.error("Invalid API key");
            }
            if (request.field("CustomerFirstName").isEmpty() || request.field("CustomerMobile").isEmpty()) {
                return StubServer.error("Name and phone number are required");
            }
            if (member(key, "CustomerMobile", request.field("CustomerMobile")) != null) {
                return StubServer.error("This phone number is already registered");
            }
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("CentreKey", key);
            // Ids come from the size of the whole members table across all centres: with 5 rows,
            // the new member gets 1005.
            member.put("CustomerUserId", String.valueOf(1000 + Store.table("members").size()));
            member.put("DemoUserId", "0");
            member.put("MemberId", "");
            member.put("Password", "");
            for (String field : new String[]{"CustomerFirstName", "CustomerLastName", "CustomerGender",
                    "CustomerMobile", "CustomerEmail", "CustomerDOB", "CountryCode", "ReferenceCode", "ApplyOffer"}) {
                member.put(field, request.field(field));
            }
            member.put("CustomerProfilePic", "");
            member.put("CustomerCoverPic", "");
            member.put("MotivationStatus", "");
            member.put("Payload", key);
            Map<String, Object> checklist = new LinkedHashMap<>();
            checklist.put("IsSubscribed", "0");
            checklist.put("IsPersonalized", "0");
            checklist.put("IsCenterActive", "1");
            checklist.put("IsYDmembership", "1");
            checklist.put("IsCustomerBlocked", "0");
            member.put("Checklist", checklist);
            Store.insert("members", member);
            return StubServer.ok("Sign up successful", publicView(member));
        });

        server.route("member-login/", request -> {
            Map<String, Object> member = member(request.authorization(), "MemberId", request.field("MemberId"));
            if (member == null || !request.field("Password").equals(member.get("Password"))) {
                return StubServer.error("Invalid member id or password");
            }
            return StubServer.ok("Login successful", publicView(member));
        });

        server.route("change-password/", request -> {
            Map<String, Object> member = member(request.authorization(), "CustomerUserId", request.field("CustomerUserId"));
            if (member == null) {
                return StubServer.error("Member not found");
            }
            if (request.field("NewPassword").isEmpty() || !request.field("NewPassword").equals(request.field("ConfirmPassword"))) {
                return StubServer.error("Passwords do not match");
            }
            member.put("Password", request.field("NewPassword"));
            return StubServer.ok("Password changed", null);
        });
    }

    /** The member of this centre whose field has the value, or null. */
    private static Map<String, Object> member(String centreKey, String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (Map<String, Object> row : Store.where("members", "CentreKey", centreKey)) {
            if (value.equals(Store.text(row.get(field)))) {
                return row;
            }
        }
        return null;
    }

    /** What the app gets back: the member without the server-side fields. */
    private static Map<String, Object> publicView(Map<String, Object> member) {
        return Store.without(member, "CentreKey", "MemberId", "Password");
    }
}
