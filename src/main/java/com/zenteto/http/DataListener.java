/*
 * Callback contract with one success path and two failure paths, each receiving a payload of type
 * T.
 */
package com.zenteto.http;

public interface DataListener<T> {
    void successInfo(T t);

    void failInfo(T t);

    void failIllegalInfo(T t);

}
