package com.zaldeto.arccustomerapp.model.classes;

/**
 * The answer to a cancelled class booking (cancel-class/); the class screen reads none of it.
 */
public class CancelClassesDO {
}
