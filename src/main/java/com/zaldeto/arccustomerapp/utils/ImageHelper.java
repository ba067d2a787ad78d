package com.zaldeto.arccustomerapp.utils;

/**
 * Image loading setup called before a screen loads its first image. Glide needs nothing prepared:
 * AppUtils builds each request from the context it is given.
 */
public class ImageHelper {

    public static void setUp() {
    }
}
