package com.flyco.a.a;

/**
 * Each implementation returns one string and two int values.
 */
public interface a_2 {

    String a();

    int b();

    int c();

}
