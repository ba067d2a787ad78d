package stubserver.routes;

import stubserver.Store;
import stubserver.StubServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stub-server routes of CommunityInterface (viewModel/community/interfaces): the centre's members
 * as the community sees them, their posts, likes, comments, follows, friend requests and community
 * notifications, all scoped by the centre key sent as Authorization. New posts wait for review
 * (unpublished) and show only on their author's timeline. Seed: seed/community.json.
 */
public final class CommunityRoutes {

    private static final int PAGE_SIZE = 10;

    private CommunityRoutes() {
    }

    public static void register(final StubServer server) {
        server.route("home-post-list/", request -> {
            String viewer = request.field("CustomerUserId");
            String categoryId = request.field("CategoryId");
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Map<String, Object> post : posts(request)) {
                if (Boolean.TRUE.equals(post.get("IsPostPublished")) && !blocked(viewer, text(post, "UserId"))
                        && (categoryId.isEmpty() || categoryId.equals(text(post, "CategoryId")))) {
                    shown.add(post);
                }
            }
            Map<String, Object> data = postPage(server, request, shown, viewer, page(request));
            Map<String, Object> category = Store.first("community_categories", "CategoryId", categoryId);
            data.put("CategoryType", category == null ? "" : category.get("CategoryName"));
            data.put("UnreadNotificationCount", String.valueOf(unread(viewer)));
            data.put("MemberRequestCount", String.valueOf(received(viewer).size()));
            return StubServer.ok("Posts", data);
        });

        // A member's own timeline (or another member's published posts); Filter Active/Pending
        // keeps the published/unpublished ones.
        server.route("show-post-list/", request -> {
            String viewer = request.field("CustomerUserId");
            String owner = request.field("ProfileUserId");
            String filter = request.field("Filter");
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Map<String, Object> post : posts(request)) {
                boolean published = Boolean.TRUE.equals(post.get("IsPostPublished"));
                if (owner.equals(text(post, "UserId")) && (published || owner.equals(viewer))
                        && (!filter.equalsIgnoreCase("Active") || published)
                        && (!filter.equalsIgnoreCase("Pending") || !published)) {
                    shown.add(post);
                }
            }
            Map<String, Object> data = postPage(server, request, shown, viewer, page(request));
            data.put("UnreadNotificationCount", String.valueOf(unread(viewer)));
            data.put("MemberRequestCount", String.valueOf(received(viewer).size()));
            return StubServer.ok("Posts", data);
        });

        server.route("post-details/", request -> {
            Map<String, Object> post = Store.first("community_posts", "PostId", request.field("PostId"));
            if (post == null) {
                return StubServer.error("Post not found");
            }
            List<Map<String, Object>> one = new ArrayList<>();
            one.add(post);
            return StubServer.ok("Post", postPage(server, request, one, request.field("CustomerUserId"), 1));
        });

        server.route("like-post/", request -> {
            String postId = request.field("PostId");
            String viewer = request.field("CustomerUserId");
            if (Store.first("community_posts", "PostId", postId) == null) {
                return StubServer.error("Post not found");
            }
            Map<String, Object> like = null;
            for (Map<String, Object> row : Store.where("community_likes", "PostId", postId)) {
                if (viewer.equals(text(row, "UserId"))) {
                    like = row;
                }
            }
            if (like == null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("PostId", postId);
                row.put("UserId", viewer);
                Store.insert("community_likes", row);
            } else {
                Store.table("community_likes").remove(like);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("IsLiked", like == null ? 1 : 0);
            data.put("LikesCount", String.valueOf(Store.where("community_likes", "PostId", postId).size()));
            return StubServer.ok(like == null ? "Post liked" : "Post unliked", data);
        });

        server.route("delete-post/", request -> {
            Map<String, Object> post = Store.first("community_posts", "PostId", request.field("PostId"));
            if (post == null) {
                return StubServer.error("Post not found");
            }
            Store.table("community_posts").remove(post);
            return StubServer.ok("Post deleted", null);
        });

        server.route("report-post/", request -> {
            if (Store.first("community_posts", "PostId", request.field("PostId")) == null) {
                return StubServer.error("Post not found");
            }
            Store.insert("community_reports", row("PostId", request.field("PostId"), "UserId", request.field("CustomerUserId")));
            return StubServer.ok("Post reported", new LinkedHashMap<>());
        });

        server.route("block-user/", request -> {
            Store.insert("community_blocks", row("UserId", request.field("CustomerUserId"), "BlockedUserId", request.field("BlockedUserId")));
            return StubServer.ok("Member blocked", null);
        });

        server.route("community-category-list/", request -> {
            List<Map<String, Object>> categories = new ArrayList<>();
            for (Map<String, Object> category : Store.where("community_categories", "CentreKey", request.authorization())) {
                categories.add(Store.without(category, "CentreKey"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("CategoryList", categories);
            return StubServer.ok("Categories", data);
        });

        // A photo or text post; PostId set edits that post's text and category.
        server.route("add-edit-post/", request -> {
            String viewer = request.field("CustomerUserId");
            if (request.field("PostText").isEmpty() && request.field("PostImage").isEmpty()) {
                return StubServer.error("Add a photo or some text");
            }
            Map<String, Object> post = Store.first("community_posts", "PostId", request.field("PostId"));
            if (post == null) {
                post = newPost(request, viewer, request.field("PostText"));
                if (!request.field("PostImage").isEmpty()) {
                    post.put("Post", "static/community/" + post.get("PostId") + request.field("ImageExtension"));
                }
            } else {
                post.put("PostText", request.field("PostText"));
                post.put("CategoryId", request.field("CategoryId"));
            }
            return StubServer.ok("Your post has been submitted for review", server.served(shownPost(post, viewer)));
        });

        server.route("add-post-video/", request -> {
            String viewer = request.field("CustomerUserId");
            if (!request.fields.containsKey("PostVideo")) {
                return StubServer.error("No video received");
            }
            Map<String, Object> post = newPost(request, viewer, request.field("PostText"));
            post.put("VideoUrl", "static/community/" + post.get("PostId") + ".mp4");
            post.put("Post", "static/community/" + post.get("PostId") + "-thumb" + request.field("ThumbnailExtension"));
            return StubServer.ok("Your post has been submitted for review", server.served(shownPost(post, viewer)));
        });

        server.route("post-comment-list/", request -> {
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Map<String, Object> comment : Store.where("community_comments", "PostId", request.field("PostId"))) {
                if (text(comment, "ParentId").isEmpty()) {
                    List<Map<String, Object>> replies = new ArrayList<>();
                    for (Map<String, Object> reply : Store.where("community_comments", "ParentId", text(comment, "CommentId"))) {
                        replies.add(shownComment(reply));
                    }
                    Map<String, Object> shown = shownComment(comment);
                    shown.put("SubComments", replies);
                    shown.put("SubCommentsCount", String.valueOf(replies.size()));
                    comments.add(shown);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("AllComments", server.served(page(comments, page(request))));
            data.put("TotalCommentCount", String.valueOf(Store.where("community_comments", "PostId", request.field("PostId")).size()));
            return StubServer.ok("Comments", data);
        });

        // CommentId empty: a comment on the post; else a reply to that comment.
        server.route("add-post-comment/", request -> {
            if (request.field("Comment").trim().isEmpty()) {
                return StubServer.error("Please write a comment");
            }
            if (Store.first("community_posts", "PostId", request.field("PostId")) == null) {
                return StubServer.error("Post not found");
            }
            String parent = request.field("CommentId");
            Map<String, Object> comment = row("CommentId", String.valueOf(nextId("community_comments", "CommentId", 700)),
                    "PostId", request.field("PostId"), "ParentId", parent, "UserId", request.field("CustomerUserId"),
                    "Comment", request.field("Comment"), "CreatedAt", "2026-12-15 12:00:00");
            Store.insert("community_comments", comment);
            Map<String, Object> data = shownComment(comment);
            data.put("CommentType", parent.isEmpty() ? "ParentComment" : "SubComment");
            return StubServer.ok("Comment added", server.served(data));
        });

        server.route("delete-post-comment/", request -> {
            Map<String, Object> comment = Store.first("community_comments", "CommentId", request.field("CommentId"));
            if (comment == null) {
                return StubServer.error("Comment not found");
            }
            Store.table("community_comments").remove(comment);
            Store.table("community_comments").removeAll(Store.where("community_comments", "ParentId", text(comment, "CommentId")));
            return StubServer.ok("Comment deleted", null);
        });

        server.route("report-post-comment/", request -> {
            if (Store.first("community_comments", "CommentId", request.field("CommentId")) == null) {
                return StubServer.error("Comment not found");
            }
            Store.insert("community_reports", row("CommentId", request.field("CommentId"), "UserId", request.field("CustomerUserId")));
            return StubServer.ok("Comment reported", new LinkedHashMap<>());
        });

        server.route("followers-list/", request -> clients(server, request, related(request.field("ClientUserId"), "FollowingId", "FollowerId")));
        server.route("following-list/", request -> clients(server, request, related(request.field("ClientUserId"), "FollowerId", "FollowingId")));
        server.route("friend-requests-list/", request -> clients(server, request, received(request.field("CustomerUserId"))));
        server.route("post-like-list/", request -> {
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> like : Store.where("community_likes", "PostId", request.field("PostId"))) {
                ids.add(text(like, "UserId"));
            }
            return clients(server, request, ids);
        });
        server.route("my-referral-list/", request -> {
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> member : Store.where("community_members", "ReferredBy", request.field("CustomerUserId"))) {
                ids.add(text(member, "UserId"));
            }
            return clients(server, request, ids);
        });

        // The centre's members to befriend (the signed-in member left out).
        server.route("friend-list/", request -> {
            List<Map<String, Object>> rows = members(request.authorization(), request.field("CustomerUserId"), request.field("SearchText").toLowerCase());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("AllClients", server.served(page(rows, page(request))));
            data.put("TotalClients", String.valueOf(rows.size()));
            return StubServer.ok("Members", data);
        });

        // Follow (a request the other member accepts), or cancel the request already sent.
        server.route("send-friend-request/", request -> {
            String viewer = request.field("CustomerUserId");
            String friend = request.field("FriendUserId");
            if (member(friend) == null) {
                return StubServer.error("Member not found");
            }
            Map<String, Object> sent = follow(viewer, friend);
            if (sent == null) {
                Store.insert("community_follows", row("FollowerId", viewer, "FollowingId", friend, "Status", "Requested"));
            } else if ("Requested".equals(sent.get("Status"))) {
                Store.table("community_follows").remove(sent);
            }
            return friendStatus(viewer, friend);
        });

        server.route("unfriend-request/", request -> {
            String viewer = request.field("CustomerUserId");
            String friend = request.field("FriendUserId");
            Map<String, Object> following = follow(viewer, friend);
            if (following != null) {
                Store.table("community_follows").remove(following);
            }
            return friendStatus(viewer, friend);
        });

        // Action 1 accepts the other member's request, 0 declines it.
        server.route("received-friend-request/", request -> {
            String viewer = request.field("CustomerUserId");
            String friend = request.field("FriendUserId");
            Map<String, Object> received = follow(friend, viewer);
            if (received == null || !"Requested".equals(received.get("Status"))) {
                return StubServer.error("No friend request from this member");
            }
            if ("1".equals(request.field("Action"))) {
                received.put("Status", "Following");
            } else {
                Store.table("community_follows").remove(received);
            }
            return friendStatus(viewer, friend);
        });

        server.route("user-profile/", request -> {
            String viewer = request.field("CustomerUserId");
            Map<String, Object> member = member(request.field("ProfileUserId"));
            if (member == null) {
                return StubServer.error("Member not found");
            }
            if (viewer.equals(text(member, "UserId")) && request.fields.containsKey("VegDays")) {
                member.put("VegDays", request.field("VegDays"));
            }
            Map<String, Object> profile = Store.without(member, "CentreKey", "ReferredBy");
            profile.put("UserFollowersCount", String.valueOf(related(text(member, "UserId"), "FollowingId", "FollowerId").size()));
            profile.put("UserFollowingCount", String.valueOf(related(text(member, "UserId"), "FollowerId", "FollowingId").size()));
            profile.put("MutualStatus", mutualStatus(viewer, text(member, "UserId")));
            profile.put("CampaignId", request.field("CampaignId"));
            return StubServer.ok("Profile", server.served(profile));
        });

        server.route("community-notification-count/", request -> {
            String viewer = request.field("CustomerUserId");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("NotificationCount", String.valueOf(unread(viewer)));
            data.put("FriendRequestsCount", String.valueOf(received(viewer).size()));
            return StubServer.ok("Counts", data);
        });

        // A page of the member's notifications, newest first; reading them clears the unread count.
        server.route("community-notification-list/", request -> {
            String viewer = request.field("CustomerUserId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> notification : Store.where("community_notifications", "CustomerUserId", viewer)) {
                rows.add(notification);
            }
            Collections.reverse(rows);
            int unread = unread(viewer);
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Map<String, Object> notification : page(rows, page(request))) {
                notification.put("IsRead", "1");
                shown.add(Store.without(notification, "CustomerUserId", "IsRead"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("NotificationList", server.served(shown));
            data.put("NotificationCount", String.valueOf(rows.size()));
            data.put("UnreadNotificationCount", String.valueOf(unread));
            return StubServer.ok("Notifications", data);
        });
    }

    private static Map<String, Object> newPost(StubServer.Request request, String viewer, String postText) {
        Map<String, Object> post = row("CentreKey", request.authorization(), "PostId", String.valueOf(nextId("community_posts", "PostId", 500)),
                "UserId", viewer, "CategoryId", request.field("CategoryId"), "TimeStamp", request.field("TimeStamp"),
                "PostCreatedAt", "2026-12-15 12:00:00", "PostText", postText, "Post", "", "VideoUrl", "",
                "ButtonText", "", "Link", "", "LinkId", "", "LinkSubId", "");
        post.put("IsPostPublished", false);
        Store.insert("community_posts", post);
        return post;
    }

    /** The centre's posts, newest first. */
    private static List<Map<String, Object>> posts(StubServer.Request request) {
        List<Map<String, Object>> rows = new ArrayList<>(Store.where("community_posts", "CentreKey", request.authorization()));
        Collections.reverse(rows);
        rows.sort((a, b) -> Long.compare(number(text(b, "TimeStamp")), number(text(a, "TimeStamp"))));
        return rows;
    }

    private static Map<String, Object> postPage(StubServer server, StubServer.Request request, List<Map<String, Object>> posts, String viewer, int page) {
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> post : page(posts, page)) {
            shown.add(shownPost(post, viewer));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("AllPost", server.served(shown));
        data.put("TotalCount", String.valueOf(posts.size()));
        return data;
    }

    /** A post as the app shows it: author, like state and counts, and the latest comment. */
    private static Map<String, Object> shownPost(Map<String, Object> post, String viewer) {
        Map<String, Object> shown = Store.without(post, "CentreKey", "CategoryId");
        author(shown, text(post, "UserId"));
        String postId = text(post, "PostId");
        boolean liked = false;
        for (Map<String, Object> like : Store.where("community_likes", "PostId", postId)) {
            liked |= viewer.equals(text(like, "UserId"));
        }
        shown.put("LikedPost", liked ? "1" : "0");
        shown.put("LikesCount", String.valueOf(Store.where("community_likes", "PostId", postId).size()));
        List<Map<String, Object>> comments = Store.where("community_comments", "PostId", postId);
        shown.put("CommentsCount", String.valueOf(comments.size()));
        List<Map<String, Object>> recent = new ArrayList<>();
        for (Map<String, Object> comment : comments) {
            if (text(comment, "ParentId").isEmpty()) {
                recent.clear();
                Map<String, Object> latest = shownComment(comment);
                List<Map<String, Object>> replies = new ArrayList<>();
                for (Map<String, Object> reply : Store.where("community_comments", "ParentId", text(comment, "CommentId"))) {
                    Map<String, Object> sub = shownComment(reply);
                    sub.put("SubCommentId", sub.remove("CommentId"));
                    replies.add(sub);
                }
                latest.put("SubComments", replies);
                recent.add(latest);
            }
        }
        shown.put("RecentComment", recent);
        return shown;
    }

    private static Map<String, Object> shownComment(Map<String, Object> comment) {
        Map<String, Object> shown = Store.without(comment, "PostId", "ParentId");
        author(shown, text(comment, "UserId"));
        return shown;
    }

    private static void author(Map<String, Object> row, String userId) {
        Map<String, Object> member = member(userId);
        row.put("UserType", member == null ? "Customer" : member.get("UserType"));
        row.put("UserName", member == null ? "" : member.get("UserName"));
        row.put("UserProfilePic", member == null ? "" : member.get("UserProfilePic"));
    }

    private static Map<String, Object> clients(StubServer server, StubServer.Request request, List<String> ids) {
        String viewer = request.field("CustomerUserId");
        String search = request.field("SearchText").toLowerCase();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> member = member(id);
            if (member != null && text(member, "UserName").toLowerCase().contains(search)) {
                rows.add(client(member, viewer));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("AllClients", server.served(page(rows, page(request))));
        data.put("TotalClients", String.valueOf(rows.size()));
        data.put("MemberRequestCount", String.valueOf(received(viewer).size()));
        return StubServer.ok("Members", data);
    }

    /** The centre's members whose name holds the search, as a viewer sees them (left out); the home's too. */
    static List<Map<String, Object>> members(String key, String viewer, String search) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> member : Store.where("community_members", "CentreKey", key)) {
            if (!viewer.equals(text(member, "UserId")) && text(member, "UserName").toLowerCase().contains(search)) {
                rows.add(client(member, viewer));
            }
        }
        return rows;
    }

    private static Map<String, Object> client(Map<String, Object> member, String viewer) {
        Map<String, Object> client = new LinkedHashMap<>();
        client.put("ClientUserId", member.get("UserId"));
        client.put("ClientName", member.get("UserName"));
        client.put("ClientProfilePic", member.get("UserProfilePic"));
        client.put("UserType", member.get("UserType"));
        client.put("MutualStatus", mutualStatus(viewer, text(member, "UserId")));
        return client;
    }

    private static Map<String, Object> friendStatus(String viewer, String friend) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("MutualStatus", mutualStatus(viewer, friend));
        return StubServer.ok("Friend status", data);
    }

    /** How the viewer relates to another member, as the app's buttons read it. */
    private static String mutualStatus(String viewer, String other) {
        if (viewer.equals(other)) {
            return "SelfProfile";
        }
        Map<String, Object> sent = follow(viewer, other);
        Map<String, Object> got = follow(other, viewer);
        if (sent != null) {
            return "Following".equals(sent.get("Status")) ? "Following" : "Requested";
        }
        if (got != null) {
            return "Following".equals(got.get("Status")) ? "FollowBack" : "Received";
        }
        return "Follow";
    }

    private static Map<String, Object> follow(String from, String to) {
        for (Map<String, Object> row : Store.where("community_follows", "FollowerId", from)) {
            if (to.equals(text(row, "FollowingId"))) {
                return row;
            }
        }
        return null;
    }

    /** The other side of the member's accepted follows (by = FollowingId: followers). */
    private static List<String> related(String userId, String by, String other) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> row : Store.where("community_follows", by, userId)) {
            if ("Following".equals(row.get("Status"))) {
                ids.add(text(row, other));
            }
        }
        return ids;
    }

    private static List<String> received(String userId) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> row : Store.where("community_follows", "FollowingId", userId)) {
            if ("Requested".equals(row.get("Status"))) {
                ids.add(text(row, "FollowerId"));
            }
        }
        return ids;
    }

    private static boolean blocked(String viewer, String author) {
        for (Map<String, Object> row : Store.where("community_blocks", "UserId", viewer)) {
            if (author.equals(text(row, "BlockedUserId"))) {
                return true;
            }
        }
        return false;
    }

    private static int unread(String userId) {
        int n = 0;
        for (Map<String, Object> row : Store.where("community_notifications", "CustomerUserId", userId)) {
            n += "0".equals(text(row, "IsRead")) ? 1 : 0;
        }
        return n;
    }

    static Map<String, Object> member(String userId) {
        return Store.first("community_members", "UserId", userId);
    }

    private static int page(StubServer.Request request) {
        return (int) Math.max(1, number(request.field("Page")));
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, int page) {
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }

    private static int nextId(String table, String field, int base) {
        int max = base;
        for (Map<String, Object> row : Store.table(table)) {
            max = (int) Math.max(max, number(text(row, field)));
        }
        return max + 1;
    }

    private static Map<String, Object> row(String... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    private static String text(Map<String, Object> row, String field) {
        String value = Store.text(row.get(field));
        return value == null ? "" : value;
    }

    private static long number(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
