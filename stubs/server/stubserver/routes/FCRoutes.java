package stubserver.routes;

import stubserver.Store;
import stubserver.StubServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stub-server routes of FCInterface (viewModel/fitnesscenter/interfaces): the centre named by the
 * Authorization key, the centres of its group, and its offer. Seed: seed/start.json "centres",
 * "offers".
 */
public final class FCRoutes {

    private FCRoutes() {
    }

    public static void register(final StubServer server) {
        server.route("fitness-center-info/", request -> {
            Map<String, Object> centre = Store.first("centres", "Key", request.authorization());
            if (centre == null) {
                return StubServer.error("Invalid API key");
            }
            return StubServer.ok("Fitness center info", server.served(Store.without(centre, "Key", "GroupKey")));
        });

        // Called with the multi-branch key (or the app's own key): every centre of that group.
        server.route("fitness-center-list/", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> centre : Store.where("centres", "GroupKey", request.authorization())) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("Payload", centre.get("Key"));
                row.put("Title", centre.get("FitnessCenterName"));
                row.put("FitnessLocality", centre.get("FitnessCenterCity"));
                rows.add(row);
            }
            if (rows.isEmpty()) {
                return StubServer.error("No fitness centers found");
            }
            return StubServer.okList("Fitness centers", rows);
        });

        server.route("fitness-center-offer/", request -> {
            Map<String, Object> offer = Store.first("offers", "CentreKey", request.authorization());
            if (offer == null) {
                return StubServer.error("No offer available");
            }
            return StubServer.ok("Offer", server.served(Store.without(offer, "CentreKey")));
        });
    }
}
