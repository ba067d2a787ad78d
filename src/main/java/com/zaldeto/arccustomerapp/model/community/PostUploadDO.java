package com.zaldeto.arccustomerapp.model.community;

/** A trimmed video post waiting to upload: the video's path, its thumbnail (Base64) and extension, caption and post id. */
public class PostUploadDO {
    private String trimmedVideoPath;
    private String encodeUrl;
    private String extension;
    private String caption;
    private String postId;

    public String getTrimmedVideoPath() {
        return trimmedVideoPath;
    }

    public String getEncodeUrl() {
        return encodeUrl;
    }

    public String getExtension() {
        return extension;
    }

    public String getCaption() {
        return caption;
    }

    public String getPostId() {
        return postId;
    }
}
