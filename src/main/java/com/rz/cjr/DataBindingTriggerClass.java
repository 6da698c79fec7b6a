/*
 * Declares an empty public class with no members or behavior.
 */
package com.rz.cjr;

public class DataBindingTriggerClass {
}
