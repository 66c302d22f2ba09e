/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.aldaza.conocecuba;

public class DataBindingInfo {}
