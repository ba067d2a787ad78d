package com.zaldeto.arccustomerapp.model.challenges;

import com.zaldeto.arccustomerapp.model.community.PostCommentsListDO;

/** A page of a challenge post's comments: shaped as a community post's comments. */
public class ChallengePostCommentDO extends PostCommentsListDO {
}
