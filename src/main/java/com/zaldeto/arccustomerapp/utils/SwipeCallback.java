package com.zaldeto.arccustomerapp.utils;

/**
 * Tells SwipeActionHelper what a list does with a swiped row; a list subclasses it with the
 * screen it acts on (e.g. GoalListsActivity.GoalSwipeCallback).
 */
public class SwipeCallback {
}
