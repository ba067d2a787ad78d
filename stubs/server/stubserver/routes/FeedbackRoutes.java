package stubserver.routes;

import stubserver.Store;
import stubserver.StubServer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stub-server route of FeedbackInterface (viewModel/feedback/interfaces): a member's feedback is
 * stored in the "feedback" table, scoped by the centre key sent as Authorization.
 */
public final class FeedbackRoutes {

    private FeedbackRoutes() {
    }

    public static void register(StubServer server) {
        server.route("send-feedback/", request -> {
            String key = request.authorization();
            if (ProfileRoutes.rows("members", key, request.field("CustomerUserId")).isEmpty()) {
                return StubServer.error("Member not found");
            }
            if (request.field("Feedback").trim().isEmpty()) {
                return StubServer.error("Please write your feedback");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("CentreKey", key);
            row.put("CustomerUserId", request.field("CustomerUserId"));
            row.put("Feedback", request.field("Feedback"));
            Store.insert("feedback", row);
            return StubServer.ok("Thank you for your feedback", null);
        });
    }
}
