package stubserver.routes;

import stubserver.Store;
import stubserver.StubServer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stub-server route of NotificationInterface (viewModel/notification/interfaces): a member's push
 * token, kept one per member in "device_tokens".
 */
public final class NotificationRoutes {

    private NotificationRoutes() {
    }

    public static void register(StubServer server) {
        server.route("device-token/", request -> {
            String key = request.authorization();
            String userId = request.field("CustomerUserId");
            if (HomeRoutes.member(key, userId) == null) {
                return StubServer.error("Invalid user");
            }
            if (request.field("DeviceToken").isEmpty()) {
                return StubServer.error("Device token is required");
            }
            Map<String, Object> row = Store.first("device_tokens", "CustomerUserId", userId);
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("CentreKey", key);
                row.put("CustomerUserId", userId);
                Store.insert("device_tokens", row);
            }
            row.put("DeviceToken", request.field("DeviceToken"));
            return StubServer.ok("Token saved", null);
        });
    }
}
