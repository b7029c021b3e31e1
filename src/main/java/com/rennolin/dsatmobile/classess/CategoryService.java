/*
 * Declares an empty class with no fields or methods.
 */
package com.rennolin.dsatmobile.classess;

public class CategoryService {

}
