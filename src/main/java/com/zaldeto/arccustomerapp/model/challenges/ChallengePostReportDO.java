package com.zaldeto.arccustomerapp.model.challenges;

/** The answer to reporting a challenge comment (its data is not read). */
public class ChallengePostReportDO {
}
