package com.zaldeto.arccustomerapp.model.community;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of the centre's members to befriend. */
public class GymClientListDO {
    @SerializedName("AllClients")
    private List<AllClient> allClients;
    @SerializedName("TotalClients")
    private String totalClients;

    public List<AllClient> getAllClients() {
        return allClients;
    }

    public String getTotalClients() {
        return totalClients;
    }

    /** A member of the centre, with how the signed-in member relates to them (the same fields as a listed member). */
    public static class AllClient extends CommunityClientListDO.AllClient {
    }
}
