package stubserver.routes;

import stubserver.StubServer;

import java.util.List;
import java.util.Map;

/**
 * Stub-server route of ChatBOInterface (viewModel/chat/interfaces): the member's chat user id is
 * kept on the member's row ("ChatUserId"), scoped by the centre key sent as Authorization.
 */
public final class ChatBORoutes {

    private ChatBORoutes() {
    }

    public static void register(StubServer server) {
        server.route("update-chat-id/", request -> {
            List<Map<String, Object>> members = ProfileRoutes.rows("members", request.authorization(), request.field("CustomerUserId"));
            if (members.isEmpty()) {
                return StubServer.error("Member not found");
            }
            if (request.field("ChatUserId").trim().isEmpty()) {
                return StubServer.error("Chat user id is required");
            }
            members.get(0).put("ChatUserId", request.field("ChatUserId"));
            return StubServer.ok("Chat id updated", null);
        });
    }
}
