package com.zaldeto.arccustomerapp.model.community;

/** The answer to reporting a comment (its data is not read). */
public class ReportCommentDO {
}
