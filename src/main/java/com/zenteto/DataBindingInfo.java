/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenteto;

public class DataBindingInfo {
}
