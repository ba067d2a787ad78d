/*
 * Gson parses a post page into this wrapper, its AllPost entries, each post's RecentComment list
 * and each comment's SubComment replies, matching every field to its @SerializedName key. Apart
 * from the published flag, every scalar is a String, so the like and comment counts are text. The
 * post type and its nested comment types implement Serializable, so a whole post with its comments
 * can be written with Java serialization. A few setters let a post's like state, counts and
 * comments, and the page total, be changed in place after parsing.
 */
package com.zaldeto.arccustomerapp.model.community;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A page of community posts (home feed, timeline, a member's posts) with the counts shown beside them. */
public class CommunityPostListDO {
    /**
     * This is null, not empty, when the key is missing, so check it before iterating.
     */
    @SerializedName("AllPost")
    private List<AllPost> allPost;
    @SerializedName("TotalCount")
    private String totalCount;
    @SerializedName("CategoryType")
    private String categoryType;
    @SerializedName("UnreadNotificationCount")
    private String unreadNotificationCount;
    @SerializedName("MemberRequestCount")
    private String memberRequestCount;

    public List<AllPost> getAllPost() {
        return allPost;
    }

    public String getTotalCount() {
        return totalCount;
    }

    /**
     * This is the wrapper's only setter, and the other page counts stay as parsed.
     */
    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getUnreadNotificationCount() {
        return unreadNotificationCount;
    }

    public String getMemberRequestCount() {
        return memberRequestCount;
    }

    /** One post: author, text, photo or video, likes, comments and an optional link button. */
    public static class AllPost implements Serializable {
        /**
         * Serializable requires every field's type to be serializable too. String, boolean, and
         * the ArrayList that Gson builds for the RecentComment list all qualify. A new field of a
         * non-serializable type would make writing the post fail with NotSerializableException.
         */
        @SerializedName("PostId")
        private String postId;
        @SerializedName("UserId")
        private String userId;
        @SerializedName("UserType")
        private String userType;
        @SerializedName("UserName")
        private String userName;
        @SerializedName("UserProfilePic")
        private String userProfilePic;
        @SerializedName("TimeStamp")
        private String timeStamp;
        @SerializedName("PostCreatedAt")
        private String postCreatedAt;
        /**
         * This primitive boolean is read from a JSON true or false. When the key is absent it
         * stays false, so a missing flag reads as unpublished.
         */
        @SerializedName("IsPostPublished")
        private boolean isPostPublished;
        @SerializedName("PostText")
        private String postText;
        /**
         * Post and VideoUrl are separate strings, and nothing here requires that only one is set,
         * so either or both may be null.
         */
        @SerializedName("Post")
        private String post;
        @SerializedName("VideoUrl")
        private String videoUrl;
        /**
         * LikedPost is a text flag, not a boolean, so compare it as a string and null-check it
         * first.
         */
        @SerializedName("LikedPost")
        private String likedPost;
        @SerializedName("LikesCount")
        private String likesCount;
        @SerializedName("CommentsCount")
        private String commentsCount;
        @SerializedName("RecentComment")
        private List<RecentComment> recentComment;
        @SerializedName("ButtonText")
        private String buttonText;
        @SerializedName("Link")
        private String link;
        @SerializedName("LinkId")
        private String linkId;
        @SerializedName("LinkSubId")
        private String linkSubId;

        public String getPostId() {
            return postId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserType() {
            return userType;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserProfilePic() {
            return userProfilePic;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPostCreatedAt() {
            return postCreatedAt;
        }

        public boolean getIsPostPublished() {
            return isPostPublished;
        }

        public String getPostText() {
            return postText;
        }

        public String getPost() {
            return post;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getLikedPost() {
            return likedPost;
        }

        /**
         * Like state and like count are stored apart, and nothing links them. Whoever changes one
         * should change the other, for example marking the post liked and moving LikesCount from
         * "4" to "5".
         */
        public void setLikedPost(String likedPost) {
            this.likedPost = likedPost;
        }

        public String getLikesCount() {
            return likesCount;
        }

        public void setLikesCount(String likesCount) {
            this.likesCount = likesCount;
        }

        public String getCommentsCount() {
            return commentsCount;
        }

        /**
         * The comment count is likewise unlinked from recentComment, so replacing the list leaves
         * this string unchanged.
         */
        public void setCommentsCount(String commentsCount) {
            this.commentsCount = commentsCount;
        }

        public List<RecentComment> getRecentComment() {
            return recentComment;
        }

        /**
         * This swaps the list reference, so any code still holding the old list keeps seeing the
         * old comments.
         */
        public void setRecentComment(List<RecentComment> recentComment) {
            this.recentComment = recentComment;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getLink() {
            return link;
        }

        public String getLinkId() {
            return linkId;
        }

        public String getLinkSubId() {
            return linkSubId;
        }

        /** The latest comment shown under a post, with its replies. */
        public static class RecentComment implements Serializable {
            @SerializedName("CommentId")
            private String commentId;
            @SerializedName("UserId")
            private String userId;
            @SerializedName("UserType")
            private String userType;
            @SerializedName("UserName")
            private String userName;
            @SerializedName("UserProfilePic")
            private String userProfilePic;
            @SerializedName("Comment")
            private String comment;
            /**
             * This is null when the comment has no SubComments key, while an empty JSON array
             * gives an empty list instead.
             */
            @SerializedName("SubComments")
            private List<SubComment> subComments;

            public String getCommentId() {
                return commentId;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserType() {
                return userType;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserProfilePic() {
                return userProfilePic;
            }

            public String getComment() {
                return comment;
            }

            public List<SubComment> getSubComments() {
                return subComments;
            }

            /** A reply under a recent comment. */
            public static class SubComment implements Serializable {
                /**
                 * Replies here map the SubCommentId key, whereas PostCommentsListDO's replies map
                 * CommentId, so the two reply types cannot share one mapping.
                 */
                @SerializedName("SubCommentId")
                private String subCommentId;
                @SerializedName("UserId")
                private String userId;
                @SerializedName("UserType")
                private String userType;
                @SerializedName("UserName")
                private String userName;
                @SerializedName("UserProfilePic")
                private String userProfilePic;
                @SerializedName("Comment")
                private String comment;

                public String getSubCommentId() {
                    return subCommentId;
                }

                public String getUserId() {
                    return userId;
                }

                public String getUserType() {
                    return userType;
                }

                public String getUserName() {
                    return userName;
                }

                public String getUserProfilePic() {
                    return userProfilePic;
                }

                public String getComment() {
                    return comment;
                }
            }
        }
    }
}
