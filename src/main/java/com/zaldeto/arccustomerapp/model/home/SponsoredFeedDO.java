/*
 * Gson fills the screen name, the feed's heading and its BlogsDO entries, the same banner type
 * HomePageDO uses. A missing SponsoredFeed key leaves the list null, not empty.
 */
package com.zaldeto.arccustomerapp.model.home;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The sponsored posts of one screen (sponsored-feeds/).
 */
public class SponsoredFeedDO {
    @SerializedName("ScreenName")
    private String screenName;
    @SerializedName("FeedTitle")
    private String feedTitle;
    @SerializedName("SponsoredFeed")
    private List<BlogsDO> sponsoredFeed;

    public String getScreenName() {
        return screenName;
    }

    public String getFeedTitle() {
        return feedTitle;
    }

    public List<BlogsDO> getSponsoredFeed() {
        return sponsoredFeed;
    }
}
