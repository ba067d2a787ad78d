/*
 * Gson maps one page of a post's comments into a list of AllComment entries and a total. Each
 * entry holds its replies as SubComment objects plus its own reply count. Every value is a String,
 * counts included, and both the total and the reply count are kept apart from the lists they
 * describe. AllComment has setters for every field except CreatedAt and SubComments, and
 * SubComment has setters for all of its fields, so entries can be built or edited in code.
 */
package com.zaldeto.arccustomerapp.model.community;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of a post's comments. */
public class PostCommentsListDO {
    @SerializedName("AllComments")
    private List<AllComment> allComments;
    /**
     * The total is text and independent of allComments, so the list's size counts this page only.
     */
    @SerializedName("TotalCommentCount")
    private String totalCommentCount;

    public List<AllComment> getAllComments() {
        return allComments;
    }

    public String getTotalCommentCount() {
        return totalCommentCount;
    }

    /** A comment on a post with its replies. */
    public static class AllComment {
        @SerializedName("CommentId")
        private String commentId;
        @SerializedName("Comment")
        private String comment;
        @SerializedName("UserId")
        private String userId;
        @SerializedName("UserName")
        private String userName;
        @SerializedName("UserProfilePic")
        private String userProfilePic;
        @SerializedName("UserType")
        private String userType;
        @SerializedName("CreatedAt")
        private String createdAt;
        /**
         * There is no setter, so the list reference is fixed after parsing. Its contents can still
         * change through the getter, since Gson builds a mutable ArrayList.
         */
        @SerializedName("SubComments")
        private List<SubComment> subComments;
        /**
         * The reply count is a string kept apart from subComments. Adding a reply to the list
         * leaves it at its old value until setSubCommentsCount is called; for example, "2" stays
         * "2" after a third reply is added.
         */
        @SerializedName("SubCommentsCount")
        private String subCommentsCount;

        public String getCommentId() {
            return commentId;
        }

        /**
         * A comment can be built field by field through these setters. CreatedAt has none, so such
         * an entry keeps a null time.
         */
        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserProfilePic() {
            return userProfilePic;
        }

        public void setUserProfilePic(String userProfilePic) {
            this.userProfilePic = userProfilePic;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public List<SubComment> getSubComments() {
            return subComments;
        }

        public String getSubCommentsCount() {
            return subCommentsCount;
        }

        public void setSubCommentsCount(String subCommentsCount) {
            this.subCommentsCount = subCommentsCount;
        }

        /** A reply to a comment. */
        public static class SubComment {
            /**
             * Replies map CommentId, not SubCommentId as the post feed's replies do, so the same
             * reply comes back under a different key in each response.
             */
            @SerializedName("CommentId")
            private String commentId;
            @SerializedName("Comment")
            private String comment;
            @SerializedName("UserId")
            private String userId;
            @SerializedName("UserName")
            private String userName;
            @SerializedName("UserProfilePic")
            private String userProfilePic;
            @SerializedName("UserType")
            private String userType;
            @SerializedName("CreatedAt")
            private String createdAt;

            public String getCommentId() {
                return commentId;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserProfilePic() {
                return userProfilePic;
            }

            public void setUserProfilePic(String userProfilePic) {
                this.userProfilePic = userProfilePic;
            }

            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            /**
             * Unlike its parent comment, a reply can have CreatedAt set, so a reply built in code
             * can carry a time.
             */
            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }
        }
    }
}
