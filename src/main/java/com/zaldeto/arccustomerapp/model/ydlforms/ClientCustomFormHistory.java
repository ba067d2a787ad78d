package com.zaldeto.arccustomerapp.model.ydlforms;

/**
 * The member's submitted custom forms (the history screen reads none of its content).
 */
public class ClientCustomFormHistory {
}
