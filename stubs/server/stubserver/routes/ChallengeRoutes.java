package stubserver.routes;

import stubserver.Store;
import stubserver.StubServer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stub-server routes of ChallengeInterface (viewModel/challenges/interfaces): the centre's
 * challenges (running on the requested date), their tasks and what each member tracked, the board
 * of posts with claps and comments, peer points and the leaderboard computed from tracked task
 * points plus peer points received. Members are the community's (seed/community.json); the rest is
 * seed/challenges.json.
 */
public final class ChallengeRoutes {

    static final int PAGE_SIZE = 10;
    /** Claps one member may give one post. */
    private static final int MAX_CLAPS = 5;

    private ChallengeRoutes() {
    }

    public static void register(final StubServer server) {
        server.route("app_challenge/challenge-list/", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Challenges", running(request.authorization(), request.field("Date")));
            return StubServer.ok("Challenges", server.served(data));
        });

        server.route("app_challenge/challenge-details/", request -> {
            Map<String, Object> challenge = challenge(request);
            if (challenge == null) {
                return StubServer.error("Challenge not found");
            }
            return StubServer.ok("Challenge", server.served(row("ChallengeName", text(challenge, "ChallengeName"),
                    "Image", text(challenge, "Image"), "Description", text(challenge, "Description"))));
        });

        // A page of the board, newest first; MyPosts "1" keeps the member's own posts.
        server.route("app_challenge/challenge-board/", request -> {
            Map<String, Object> challenge = challenge(request);
            if (challenge == null) {
                return StubServer.error("Challenge not found");
            }
            String viewer = request.field("CustomerUserId");
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> post : Store.where("challenge_posts", "ChallengeId", text(challenge, "ChallengeId"))) {
                if (!"1".equals(request.field("MyPosts")) || viewer.equals(text(post, "UserId"))) {
                    posts.add(post);
                }
            }
            posts.sort(Comparator.comparingLong((Map<String, Object> post) -> number(text(post, "TimeStamp"))).reversed());
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Map<String, Object> post : page(posts, (int) Math.max(1, number(request.field("Page"))))) {
                Map<String, Object> item = Store.without(post, "ChallengeId");
                author(item, text(post, "UserId"));
                item.put("Claps", String.valueOf(claps(text(post, "PostId"), null)));
                item.put("Comments", String.valueOf(Store.where("challenge_comments", "PostId", text(post, "PostId")).size()));
                shown.add(item);
            }
            Map<String, Object> data = standing(challenge, viewer, "");
            data.put("ChallengeBoard", shown);
            data.put("TotalCount", String.valueOf(posts.size()));
            return StubServer.ok("Board", server.served(data));
        });

        // The tasks running on the date, each marked completed when the member tracked it then.
        server.route("app_challenge/challenge-tasks-list/", request -> {
            Map<String, Object> challenge = challenge(request);
            if (challenge == null) {
                return StubServer.error("Challenge not found");
            }
            String viewer = request.field("CustomerUserId");
            String date = request.field("Date");
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (Map<String, Object> task : Store.where("challenge_tasks", "ChallengeId", text(challenge, "ChallengeId"))) {
                if (text(task, "TaskStartDate").compareTo(date) <= 0 && text(task, "TaskEndDate").compareTo(date) >= 0) {
                    Map<String, Object> item = Store.without(task, "ChallengeId", "PeerMinPoints", "PeerMaxPoints");
                    item.put("IsCompleted", tracked(viewer, text(task, "TaskId"), date) ? "1" : "0");
                    tasks.add(item);
                }
            }
            Map<String, Object> data = standing(challenge, viewer, "");
            data.put("ChallengeTasks", tasks);
            return StubServer.ok("Tasks", server.served(data));
        });

        server.route("app_challenge/track-challenge-tasks/", request -> {
            String viewer = request.field("CustomerUserId");
            Map<String, Object> task = task(request);
            if (task == null) {
                return StubServer.error("Task not found");
            }
            if (tracked(viewer, text(task, "TaskId"), request.field("Date"))) {
                return StubServer.error("Task already completed for the day");
            }
            Store.insert("challenge_task_logs", row("ChallengeId", text(task, "ChallengeId"), "TaskId", text(task, "TaskId"),
                    "CustomerUserId", viewer, "Date", request.field("Date")));
            return StubServer.ok("Task tracked", null);
        });

        // A member's claps on a post add up to MAX_CLAPS; their own posts take none.
        server.route("app_challenge/add-clap/", request -> {
            String viewer = request.field("CustomerUserId");
            Map<String, Object> post = Store.first("challenge_posts", "PostId", request.field("PostId"));
            if (post == null) {
                return StubServer.error("Post not found");
            }
            if (viewer.equals(text(post, "UserId"))) {
                return StubServer.error("You cannot clap your own post");
            }
            int given = claps(text(post, "PostId"), viewer);
            if (given >= MAX_CLAPS) {
                return StubServer.ok("Max clap count is " + MAX_CLAPS, null);
            }
            Map<String, Object> clap = null;
            for (Map<String, Object> row : Store.where("challenge_claps", "PostId", text(post, "PostId"))) {
                if (viewer.equals(text(row, "UserId"))) {
                    clap = row;
                }
            }
            if (clap == null) {
                clap = Store.insert("challenge_claps", row("PostId", text(post, "PostId"), "UserId", viewer, "Count", "0"));
            }
            clap.put("Count", String.valueOf(given + 1));
            return StubServer.ok("Clapped", null);
        });

        // A member's photo or video post (the uploaded link) on the challenge or one of its tasks.
        server.route("app_challenge/add-challenge-post/", request -> {
            Map<String, Object> challenge = challenge(request);
            Map<String, Object> task = request.field("TaskId").isEmpty() ? null : task(request);
            if (challenge == null || (!request.field("TaskId").isEmpty() && task == null)) {
                return StubServer.error("Challenge not found");
            }
            if (request.field("ImageLink").isEmpty() && request.field("VideoLink").isEmpty()) {
                return StubServer.error("Add a photo or video");
            }
            java.time.LocalDateTime now = java.time.LocalDateTime.now();
            Store.insert("challenge_posts", row("ChallengeId", text(challenge, "ChallengeId"),
                    "PostId", String.valueOf(nextId("challenge_posts", "PostId", 850)), "UserId", request.field("CustomerUserId"),
                    "Description", request.field("Title"), "Image", request.field("ImageLink"), "Video", request.field("VideoLink"),
                    "VideoDuration", request.field("VideoDuration"), "Date", now.toLocalDate().toString(),
                    "TimeStamp", request.field("TimeStamp"), "HrsTime", String.format("%02d:%02d:%02d", now.getHour(), now.getMinute(), now.getSecond()),
                    "Status", "Approved", "TaskName", task == null ? "" : text(task, "TaskName")));
            // A post made for a task completes that task for the day.
            if (task != null && !tracked(request.field("CustomerUserId"), text(task, "TaskId"), now.toLocalDate().toString())) {
                Store.insert("challenge_task_logs", row("ChallengeId", text(task, "ChallengeId"), "TaskId", text(task, "TaskId"),
                        "CustomerUserId", request.field("CustomerUserId"), "Date", now.toLocalDate().toString()));
            }
            return StubServer.ok("Your post has been added", null);
        });

        server.route("app_challenge/delete-challenge-post/", request -> {
            Map<String, Object> post = Store.first("challenge_posts", "PostId", request.field("PostId"));
            if (post == null || !request.field("CustomerUserId").equals(text(post, "UserId"))) {
                return StubServer.error("Only your own post can be deleted");
            }
            Store.table("challenge_posts").remove(post);
            Store.table("challenge_comments").removeAll(Store.where("challenge_comments", "PostId", text(post, "PostId")));
            return StubServer.ok("Post deleted", null);
        });

        // A post's comments, newest first, each with its replies; comments the member reported
        // are left out for them.
        server.route("app_challenge/comment-list/", request -> {
            String viewer = request.field("CustomerUserId");
            List<Map<String, Object>> parents = new ArrayList<>();
            int total = 0;
            for (Map<String, Object> comment : Store.where("challenge_comments", "PostId", request.field("PostId"))) {
                if (text(comment, "ReportedBy").contains("," + viewer + ",")) {
                    continue;
                }
                total++;
                if (text(comment, "ParentId").isEmpty()) {
                    parents.add(0, comment);
                }
            }
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Map<String, Object> comment : page(parents, (int) Math.max(1, number(request.field("Page"))))) {
                Map<String, Object> item = shownComment(comment);
                List<Map<String, Object>> replies = new ArrayList<>();
                for (Map<String, Object> reply : Store.where("challenge_comments", "ParentId", text(comment, "CommentId"))) {
                    if (!text(reply, "ReportedBy").contains("," + viewer + ",")) {
                        replies.add(0, shownComment(reply));
                    }
                }
                item.put("SubComments", replies);
                item.put("SubCommentsCount", String.valueOf(replies.size()));
                shown.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("AllComments", shown);
            data.put("TotalCommentCount", String.valueOf(total));
            return StubServer.ok("Comments", server.served(data));
        });

        server.route("app_challenge/add-post-comment/", request -> {
            if (request.field("Comment").trim().isEmpty()) {
                return StubServer.error("Comment is required");
            }
            if (Store.first("challenge_posts", "PostId", request.field("PostId")) == null) {
                return StubServer.error("Post not found");
            }
            Map<String, Object> comment = Store.insert("challenge_comments", row("CommentId", String.valueOf(nextId("challenge_comments", "CommentId", 860)),
                    "ChallengeId", request.field("ChallengeId"), "PostId", request.field("PostId"), "ParentId", request.field("ParentId"),
                    "UserId", request.field("CustomerUserId"), "Comment", request.field("Comment").trim(),
                    "CreatedAt", request.field("TimeStamp"), "ReportedBy", ""));
            Map<String, Object> data = shownComment(comment);
            data.put("CommentType", request.field("ParentId").isEmpty() ? "ParentComment" : "SubComment");
            return StubServer.ok("Comment added", server.served(data));
        });

        server.route("app_challenge/delete-comment/", request -> {
            Map<String, Object> comment = Store.first("challenge_comments", "CommentId", request.field("CommentId"));
            if (comment == null || !request.field("CustomerUserId").equals(text(comment, "UserId"))) {
                return StubServer.error("Only your own comment can be deleted");
            }
            Store.table("challenge_comments").remove(comment);
            Store.table("challenge_comments").removeAll(Store.where("challenge_comments", "ParentId", text(comment, "CommentId")));
            return StubServer.ok("Comment deleted", null);
        });

        server.route("app_challenge/report-comment/", request -> {
            Map<String, Object> comment = Store.first("challenge_comments", "CommentId", request.field("CommentId"));
            if (comment == null) {
                return StubServer.error("Comment not found");
            }
            String reported = text(comment, "ReportedBy");
            comment.put("ReportedBy", (reported.isEmpty() ? "," : reported) + request.field("CustomerUserId") + ",");
            return StubServer.ok("Comment reported", new LinkedHashMap<>());
        });

        // Totals up to the date, the member's rank and the best member of the date itself.
        server.route("app_challenge/challenge-leaderboard/", request -> {
            Map<String, Object> challenge = challenge(request);
            if (challenge == null) {
                return StubServer.error("Challenge not found");
            }
            String date = request.field("Date");
            List<Map<String, Object>> leaders = new ArrayList<>();
            for (Map.Entry<String, Long> entry : ranked(text(challenge, "ChallengeId"), date, false)) {
                Map<String, Object> leader = member(entry.getKey(), entry.getValue());
                leader.put("MemberRank", String.valueOf(leaders.size() + 1));
                leaders.add(leader);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ChallengeLeaders", page(leaders, (int) Math.max(1, number(request.field("Page")))));
            data.put("TotalCount", String.valueOf(leaders.size()));
            data.put("SelfRank", rank(leaders, request.field("CustomerUserId")));
            data.put("ChallengeTeamName", text(challenge, "TeamName"));
            List<Map.Entry<String, Long>> ofTheDay = ranked(text(challenge, "ChallengeId"), date, true);
            if (!ofTheDay.isEmpty() && ofTheDay.get(0).getValue() > 0) {
                Map<String, Object> player = member(ofTheDay.get(0).getKey(), ofTheDay.get(0).getValue());
                player.put("MemberRank", "1");
                data.put("PlayerOfTheDay", player);
            }
            return StubServer.ok("Leaderboard", server.served(data));
        });

        // The other participants of a peer-point task, what they hold and whether the member may
        // still give them points on the date.
        server.route("app_challenge/challenge-participants-list/", request -> {
            Map<String, Object> task = task(request);
            if (task == null) {
                return StubServer.error("Task not found");
            }
            String viewer = request.field("CustomerUserId");
            List<Map<String, Object>> customers = new ArrayList<>();
            for (Map<String, Object> participant : Store.where("challenge_participants", "ChallengeId", text(task, "ChallengeId"))) {
                String userId = text(participant, "CustomerUserId");
                if (userId.equals(viewer)) {
                    continue;
                }
                Map<String, Object> member = communityMember(userId);
                long received = 0;
                boolean given = false;
                for (Map<String, Object> points : Store.where("challenge_peer_points", "ToUserId", userId)) {
                    if (text(points, "TaskId").equals(text(task, "TaskId"))) {
                        received += number(text(points, "Points"));
                        given |= viewer.equals(text(points, "FromUserId")) && request.field("Date").equals(text(points, "Date"));
                    }
                }
                customers.add(row("CustomerUserId", userId, "CustomerName", member == null ? "" : text(member, "UserName"),
                        "CustomerProfilePic", member == null ? "" : text(member, "UserProfilePic"),
                        "TotalPoints", String.valueOf(received), "CanGivePoint", given ? "0" : "1"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("CustomerList", customers);
            data.put("MinPoints", text(task, "PeerMinPoints"));
            data.put("MaxPoints", text(task, "PeerMaxPoints"));
            return StubServer.ok("Participants", server.served(data));
        });

        server.route("app_challenge/add-challenge-peer-points/", request -> {
            Map<String, Object> task = task(request);
            if (task == null) {
                return StubServer.error("Task not found");
            }
            String viewer = request.field("CustomerUserId");
            String to = request.field("ToUserId");
            long points = number(request.field("Points"));
            if (to.equals(viewer) || Store.where("challenge_participants", "CustomerUserId", to).isEmpty()) {
                return StubServer.error("Points can be given to another participant only");
            }
            if (points < number(text(task, "PeerMinPoints")) || points > number(text(task, "PeerMaxPoints"))) {
                return StubServer.error("Give between " + text(task, "PeerMinPoints") + " and " + text(task, "PeerMaxPoints") + " points");
            }
            for (Map<String, Object> row : Store.where("challenge_peer_points", "ToUserId", to)) {
                if (viewer.equals(text(row, "FromUserId")) && request.field("Date").equals(text(row, "Date"))
                        && text(task, "TaskId").equals(text(row, "TaskId"))) {
                    return StubServer.error("You already gave points to this member today");
                }
            }
            Store.insert("challenge_peer_points", row("ChallengeId", text(task, "ChallengeId"), "TaskId", text(task, "TaskId"),
                    "FromUserId", viewer, "ToUserId", to, "Points", String.valueOf(points), "Date", request.field("Date")));
            return StubServer.ok("Points added", null);
        });
    }

    /** The centre's challenges running on a date (yyyy-MM-dd), as the lists show them; the home's too. */
    static List<Map<String, Object>> running(String key, String date) {
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> challenge : Store.where("challenges", "CentreKey", key)) {
            if (text(challenge, "StartDate").compareTo(date) <= 0 && text(challenge, "EndDate").compareTo(date) >= 0) {
                shown.add(row("ChallengeId", text(challenge, "ChallengeId"), "Image", text(challenge, "Image"),
                        "ShowTabLayout", text(challenge, "ShowTabLayout")));
            }
        }
        return shown;
    }

    private static Map<String, Object> challenge(StubServer.Request request) {
        for (Map<String, Object> challenge : Store.where("challenges", "ChallengeId", request.field("ChallengeId"))) {
            if (request.authorization().equals(challenge.get("CentreKey"))) {
                return challenge;
            }
        }
        return null;
    }

    private static Map<String, Object> task(StubServer.Request request) {
        for (Map<String, Object> task : Store.where("challenge_tasks", "TaskId", request.field("TaskId"))) {
            if (task.get("ChallengeId").equals(request.field("ChallengeId"))) {
                return task;
            }
        }
        return null;
    }

    private static boolean tracked(String userId, String taskId, String date) {
        for (Map<String, Object> log : Store.where("challenge_task_logs", "CustomerUserId", userId)) {
            if (taskId.equals(text(log, "TaskId")) && date.equals(text(log, "Date"))) {
                return true;
            }
        }
        return false;
    }

    /** Claps on a post, all or only those of one member. */
    private static int claps(String postId, String userId) {
        int n = 0;
        for (Map<String, Object> clap : Store.where("challenge_claps", "PostId", postId)) {
            if (userId == null || userId.equals(text(clap, "UserId"))) {
                n += number(text(clap, "Count"));
            }
        }
        return n;
    }

    /** The challenge's name and image with the member's rank and the claps their posts got. */
    private static Map<String, Object> standing(Map<String, Object> challenge, String viewer, String date) {
        int claps = 0;
        for (Map<String, Object> post : Store.where("challenge_posts", "UserId", viewer)) {
            if (text(challenge, "ChallengeId").equals(text(post, "ChallengeId"))) {
                claps += claps(text(post, "PostId"), null);
            }
        }
        List<Map<String, Object>> leaders = new ArrayList<>();
        for (Map.Entry<String, Long> entry : ranked(text(challenge, "ChallengeId"), date, false)) {
            leaders.add(row("MemberUserId", entry.getKey()));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ChallengeName", text(challenge, "ChallengeName"));
        data.put("Image", text(challenge, "Image"));
        data.put("Rank", rank(leaders, viewer));
        data.put("TotalClap", String.valueOf(claps));
        return data;
    }

    /**
     * Participants by points, best first: task points of what they tracked plus peer points
     * received, up to the date ("" for all), or on the date alone.
     */
    private static List<Map.Entry<String, Long>> ranked(String challengeId, String date, boolean onlyThatDay) {
        Map<String, Long> totals = new LinkedHashMap<>();
        for (Map<String, Object> participant : Store.where("challenge_participants", "ChallengeId", challengeId)) {
            totals.put(text(participant, "CustomerUserId"), 0L);
        }
        for (Map<String, Object> log : Store.where("challenge_task_logs", "ChallengeId", challengeId)) {
            Map<String, Object> task = Store.first("challenge_tasks", "TaskId", text(log, "TaskId"));
            if (task != null && counts(text(log, "Date"), date, onlyThatDay)) {
                totals.merge(text(log, "CustomerUserId"), number(text(task, "TaskPoint")), Long::sum);
            }
        }
        for (Map<String, Object> points : Store.where("challenge_peer_points", "ChallengeId", challengeId)) {
            if (counts(text(points, "Date"), date, onlyThatDay)) {
                totals.merge(text(points, "ToUserId"), number(text(points, "Points")), Long::sum);
            }
        }
        List<Map.Entry<String, Long>> ranked = new ArrayList<>(totals.entrySet());
        ranked.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        return ranked;
    }

    private static boolean counts(String day, String date, boolean onlyThatDay) {
        return date.isEmpty() || (onlyThatDay ? day.equals(date) : day.compareTo(date) <= 0);
    }

    private static String rank(List<Map<String, Object>> leaders, String userId) {
        for (int i = 0; i < leaders.size(); i++) {
            if (userId.equals(text(leaders.get(i), "MemberUserId"))) {
                return String.valueOf(i + 1);
            }
        }
        return "0";
    }

    private static Map<String, Object> member(String userId, long points) {
        Map<String, Object> member = communityMember(userId);
        return row("MemberUserId", userId, "MemberType", member == null ? "Customer" : text(member, "UserType"),
                "MemberName", member == null ? "" : text(member, "UserName"),
                "MemberProfilePic", member == null ? "" : text(member, "UserProfilePic"), "MemberPoint", String.valueOf(points));
    }

    private static Map<String, Object> shownComment(Map<String, Object> comment) {
        Map<String, Object> shown = Store.without(comment, "ChallengeId", "PostId", "ParentId", "ReportedBy");
        author(shown, text(comment, "UserId"));
        return shown;
    }

    private static void author(Map<String, Object> row, String userId) {
        Map<String, Object> member = communityMember(userId);
        row.put("UserType", member == null ? "Customer" : text(member, "UserType"));
        row.put("UserName", member == null ? "" : text(member, "UserName"));
        row.put("UserProfilePic", member == null ? "" : text(member, "UserProfilePic"));
    }

    static <T> List<T> page(List<T> rows, int page) {
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }

    static int nextId(String table, String field, int base) {
        long max = base;
        for (Map<String, Object> row : Store.table(table)) {
            max = Math.max(max, number(text(row, field)));
        }
        return (int) max + 1;
    }

    static Map<String, Object> row(String... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    static String text(Map<String, Object> row, String field) {
        String value = Store.text(row.get(field));
        return value == null ? "" : value;
    }

    static long number(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A member as the community knows them (seed/community.json). */
    static Map<String, Object> communityMember(String userId) {
        return Store.first("community_members", "UserId", userId);
    }
}
