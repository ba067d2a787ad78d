package com.zaldeto.arccustomerapp.model.community;

/** The answer to reporting a post (its data is not read). */
public class PostReportDO {
}
