/*
 * Gson fills each string from its annotated key. The fields used to list a session (name, timing,
 * trainer names and picture) sit beside those used to join one (RoomName, ExternalLink, JwtToken,
 * ApiKeyJitsi, JitsiDomain, IsPaidJitsi). There are no setters, so values stay as parsed, and
 * missing keys stay null.
 */
package com.zaldeto.arccustomerapp.model.home;

import com.google.gson.annotations.SerializedName;

/**
 * A live session of the home page and the video-call details to join it.
 */
public class LiveSessionDO {
    /**
     * IsSessionActive and IsPaidJitsi are text flags, not booleans, so callers compare strings and
     * must allow for null.
     */
    @SerializedName("IsSessionActive")
    private String isSessionActive;
    @SerializedName("RoomName")
    private String roomName;
    @SerializedName("SessionName")
    private String sessionName;
    @SerializedName("LiveSessionId")
    private String liveSessionId;
    /**
     * ExternalLink is kept separately from RoomName and JitsiDomain; this class does not choose
     * between them and leaves that choice to the caller.
     */
    @SerializedName("ExternalLink")
    private String externalLink;
    @SerializedName("JwtToken")
    private String jwtToken;
    @SerializedName("ApiKeyJitsi")
    private String apiKeyJitsi;
    @SerializedName("IsPaidJitsi")
    private String isPaidJitsi;
    @SerializedName("JitsiDomain")
    private String jitsiDomain;
    @SerializedName("ProgramId")
    private String programId;
    @SerializedName("SessionTiming")
    private String sessionTiming;
    /**
     * StartTimeStamp and SessionTiming both describe time as text; neither is parsed or checked
     * here.
     */
    @SerializedName("StartTimeStamp")
    private String startTimeStamp;
    @SerializedName("TrainerFirstName")
    private String trainerFirstName;
    @SerializedName("TrainerLastName")
    private String trainerLastName;
    @SerializedName("TrainerId")
    private String trainerId;
    @SerializedName("TrainerUserPic")
    private String trainerUserPic;

    public String getIsSessionActive() {
        return isSessionActive;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getSessionName() {
        return sessionName;
    }

    public String getLiveSessionId() {
        return liveSessionId;
    }

    public String getExternalLink() {
        return externalLink;
    }

    public String getJwtToken() {
        return jwtToken;
    }

    public String getApiKeyJitsi() {
        return apiKeyJitsi;
    }

    public String getIsPaidJitsi() {
        return isPaidJitsi;
    }

    public String getJitsiDomain() {
        return jitsiDomain;
    }

    public String getProgramId() {
        return programId;
    }

    public String getSessionTiming() {
        return sessionTiming;
    }

    public String getStartTimeStamp() {
        return startTimeStamp;
    }

    public String getTrainerFirstName() {
        return trainerFirstName;
    }

    public String getTrainerLastName() {
        return trainerLastName;
    }

    public String getTrainerUserPic() {
        return trainerUserPic;
    }

    public String getTrainerId() {
        return trainerId;
    }
}
