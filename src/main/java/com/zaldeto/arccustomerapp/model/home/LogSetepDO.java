package com.zaldeto.arccustomerapp.model.home;

/**
 * The answer to a step count logged (log-step-count/): the home reloads when it arrives.
 */
public class LogSetepDO {
}
