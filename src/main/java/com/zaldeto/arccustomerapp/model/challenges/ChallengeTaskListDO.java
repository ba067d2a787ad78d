/*
 * Maps one day of a challenge's tasks with Gson: a header (name, image, member rank, total claps)
 * and a list of ChallengeTask rows. Each task carries its window three ways (dates, times,
 * timestamps), its scoring values, and the data for its target: a link triple, a program id, a web
 * URL, blog text, or view media. All values are strings as sent. The nested class is static, so
 * Gson can create it without an outer instance.
 */
package com.zaldeto.arccustomerapp.model.challenges;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A challenge's tasks of one day, with the member's claps and rank. */
public class ChallengeTaskListDO {
    /**
     * Null when the key is absent, so a caller must check it before iterating.
     */
    @SerializedName("ChallengeTasks")
    private List<ChallengeTask> challengeTasks;
    @SerializedName("ChallengeName")
    private String challengeName;
    @SerializedName("Image")
    private String image;
    @SerializedName("Rank")
    private String rank;
    @SerializedName("TotalClap")
    private String totalClap;

    public List<ChallengeTask> getChallengeTasks() {
        return challengeTasks;
    }

    public String getChallengeName() {
        return challengeName;
    }

    public String getImage() {
        return image;
    }

    public String getRank() {
        return rank;
    }

    public String getTotalClap() {
        return totalClap;
    }

    /** One task of a challenge and what completing it takes. */
    public static class ChallengeTask {
        @SerializedName("TaskId")
        private String taskId;
        @SerializedName("TaskName")
        private String taskName;
        /**
         * Nothing here ties TaskType to which target fields are filled; each of them is simply
         * null when its key is missing.
         */
        @SerializedName("TaskType")
        private String taskType;
        /**
         * Completion is text, not a boolean, so callers compare its value.
         */
        @SerializedName("IsCompleted")
        private String isCompleted;
        /**
         * The window arrives both as date/time strings and as StartTimeStamp/EndTimeStamp; nothing
         * here checks that the two agree.
         */
        @SerializedName("TaskStartDate")
        private String taskStartDate;
        @SerializedName("TaskEndDate")
        private String taskEndDate;
        @SerializedName("TaskStartTime")
        private String taskStartTime;
        @SerializedName("TaskEndTime")
        private String taskEndTime;
        @SerializedName("StartTimeStamp")
        private String startTimeStamp;
        @SerializedName("EndTimeStamp")
        private String endTimeStamp;
        /**
         * MaxLimit, PointType and TaskPoint are the task's scoring values as text, so arithmetic
         * needs parsing first; for example "10" becomes 10.
         */
        @SerializedName("MaxLimit")
        private String maxLimit;
        @SerializedName("PointType")
        private String pointType;
        @SerializedName("TaskPoint")
        private String taskPoint;
        /**
         * Link, LinkId, LinkSubId and CustomerUserType use the same keys as CampaignDetail's
         * button fields, so both describe a target in the same shape.
         */
        @SerializedName("Link")
        private String link;
        @SerializedName("LinkId")
        private String linkId;
        @SerializedName("LinkSubId")
        private String linkSubId;
        @SerializedName("CustomerUserType")
        private String customerUserType;
        @SerializedName("ProgramId")
        private String programId;
        /**
         * The key is matched with exactly this casing, so a response key of WebUrl would leave the
         * field null.
         */
        @SerializedName("WebURL")
        private String webURL;
        /**
         * BlogId, BlogBody, BlogTitle and BlogSubTitle carry the blog content in the row itself,
         * not only a reference to it.
         */
        @SerializedName("BlogId")
        private String blogId;
        @SerializedName("BlogBody")
        private String blogBody;
        @SerializedName("BlogTitle")
        private String blogTitle;
        @SerializedName("BlogSubTitle")
        private String blogSubTitle;
        @SerializedName("AppendData")
        private String appendData;
        /**
         * A text flag beside WebURL; how it is acted on is up to callers, which compare its text.
         */
        @SerializedName("IsExternalLink")
        private String isExternalLink;
        /**
         * ViewDescription, ViewImage and ViewVideo are a content set separate from the blog
         * fields.
         */
        @SerializedName("ViewDescription")
        private String viewDescription;
        @SerializedName("ViewImage")
        private String viewImage;
        @SerializedName("ViewVideo")
        private String viewVideo;

        public String getTaskId() {
            return taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTaskType() {
            return taskType;
        }

        public String getIsCompleted() {
            return isCompleted;
        }

        public String getTaskStartDate() {
            return taskStartDate;
        }

        public String getTaskEndDate() {
            return taskEndDate;
        }

        public String getTaskStartTime() {
            return taskStartTime;
        }

        public String getTaskEndTime() {
            return taskEndTime;
        }

        public String getStartTimeStamp() {
            return startTimeStamp;
        }

        public String getEndTimeStamp() {
            return endTimeStamp;
        }

        public String getMaxLimit() {
            return maxLimit;
        }

        public String getPointType() {
            return pointType;
        }

        public String getTaskPoint() {
            return taskPoint;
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

        public String getCustomerUserType() {
            return customerUserType;
        }

        public String getProgramId() {
            return programId;
        }

        public String getWebURL() {
            return webURL;
        }

        public String getBlogId() {
            return blogId;
        }

        public String getBlogBody() {
            return blogBody;
        }

        public String getBlogTitle() {
            return blogTitle;
        }

        public String getBlogSubTitle() {
            return blogSubTitle;
        }

        public String getAppendData() {
            return appendData;
        }

        public String getIsExternalLink() {
            return isExternalLink;
        }

        public String getViewDescription() {
            return viewDescription;
        }

        public String getViewImage() {
            return viewImage;
        }

        public String getViewVideo() {
            return viewVideo;
        }
    }
}
