package com.zaldeto.arccustomerapp.model.challenges;

import com.zaldeto.arccustomerapp.model.community.AddPostCommentDO;

/** The comment or reply just added to a challenge post: shaped as one added to a community post. */
public class AddChallengePostCommentDO extends AddPostCommentDO {
}
