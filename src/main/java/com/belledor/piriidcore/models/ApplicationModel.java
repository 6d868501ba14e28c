/*
 * Data holder with two private string fields, title and language.
 */
package com.belledor.piriidcore.models;

public class ApplicationModel {

    private String title;
    private String language;
}
