package com.zaldeto.arccustomerapp.utils;

/**
 * The kind of failure AppUtils.showErrorDialog explains to the member.
 */
public enum ErrorType {
    SERVER_ERROR,
    PAGE_NOT_FOUND
}
