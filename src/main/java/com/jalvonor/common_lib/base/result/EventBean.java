/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.jalvonor.common_lib.base.result;

public class EventBean {


}
