/*
 * Holds one other-activity screen as Gson reads it: titles, the next scheduled slot, feed items,
 * exercises and promotions. The two list types, WorkoutDO and PromotionalDO, are the same ones
 * ExercisesDO uses, so adapters built for that screen can take these lists. Every field is left
 * null when its key is absent.
 */
package com.zaldeto.arccustomerapp.model.workout;

import com.google.gson.annotations.SerializedName;
import com.zaldeto.arccustomerapp.model.fitnesscenter.PromotionalDO;
import com.zaldeto.arccustomerapp.model.home.BlogsDO;
import java.util.List;

/**
 * An other-activity category: schedule, feeds, exercises and promotions.
 */
public class OtherFitnessWODO {
    @SerializedName("ScreenTitle")
    private String screenTitle;
    /**
     * The schedule text and its heading are separate strings. Either can be null on its own.
     */
    @SerializedName("NextSchedule")
    private String nextSchedule;
    @SerializedName("NextScheduleTitle")
    private String nextScheduleTitle;
    @SerializedName("ListTitle")
    private String listTitle;
    /**
     * Feed items reuse BlogsDO from the home model, so they bind with that class's own key
     * annotations.
     */
    @SerializedName("Feeds")
    private List<BlogsDO> feeds;
    @SerializedName("Workouts")
    private List<WorkoutDO> workouts;
    @SerializedName("Promotions")
    private List<PromotionalDO> promotions;

    public String getScreenTitle() {
        return screenTitle;
    }

    public void setScreenTitle(String screenTitle) {
        this.screenTitle = screenTitle;
    }

    public String getNextSchedule() {
        return nextSchedule;
    }

    public void setNextSchedule(String nextSchedule) {
        this.nextSchedule = nextSchedule;
    }

    public String getNextScheduleTitle() {
        return nextScheduleTitle;
    }

    public void setNextScheduleTitle(String nextScheduleTitle) {
        this.nextScheduleTitle = nextScheduleTitle;
    }

    public String getListTitle() {
        return listTitle;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public List<BlogsDO> getFeeds() {
        return feeds;
    }

    public void setFeeds(List<BlogsDO> feeds) {
        this.feeds = feeds;
    }

    public List<WorkoutDO> getWorkouts() {
        return workouts;
    }

    public void setWorkouts(List<WorkoutDO> workouts) {
        this.workouts = workouts;
    }

    public List<PromotionalDO> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<PromotionalDO> promotions) {
        this.promotions = promotions;
    }
}
