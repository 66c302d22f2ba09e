/*
 * Plain holder pairing a postal code with its name, both kept as strings.
 */
package com.aldaza.conocecuba.model;

public class PostalCode {
    public String name;
    public String code;
}
