/*
 * Holds one course section as Gson reads it: its name, its description, a completion value and the
 * lessons nested in it.
 */
package com.zaldeto.arccustomerapp.model.course;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A section of a course with its lessons.
 */
public class SectionList {
    @SerializedName("SectionName")
    private String sectionName;

    @SerializedName("SectionDescription")
    private String sectionDescription;

    /**
     * Completion arrives as text rather than as a number or boolean.
     */
    @SerializedName("TopicCompleted")
    private String topicCompleted;

    /**
     * Each entry is a Lesson; the list is null if the key is absent.
     */
    @SerializedName("Lessons")
    private List<Lesson> lessons;

    public String getSectionName() {
        return sectionName;
    }

    public String getSectionDescription() {
        return sectionDescription;
    }

    public String getTopicCompleted() {
        return topicCompleted;
    }

    public List<Lesson> getLessons() {
        return lessons;
    }
}
