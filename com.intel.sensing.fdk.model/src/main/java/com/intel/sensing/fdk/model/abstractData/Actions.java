/*
 * Declares an empty public class with no fields or methods.
 */
package com.intel.sensing.fdk.model.abstractData;

public class Actions {
}
