package com.zaldeto.arccustomerapp.model.postureReminder;

/**
 * A reminder interval choice ("Every 30 Minutes"); equal by its text, as the reminder screen finds
 * the stored choice with indexOf.
 */
public class PostureReminderDO {

    private final String duration;

    public PostureReminderDO(String duration) {
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PostureReminderDO && String.valueOf(duration).equals(String.valueOf(((PostureReminderDO) other).duration));
    }

    @Override
    public int hashCode() {
        return String.valueOf(duration).hashCode();
    }
}
