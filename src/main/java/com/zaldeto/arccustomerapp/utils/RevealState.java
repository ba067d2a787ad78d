/*
 * Which side action of a swiped row is shown; GONE means neither.
 */
package com.zaldeto.arccustomerapp.utils;

public enum RevealState {
    GONE,
    LEFT_VISIBLE,
    RIGHT_VISIBLE
}
