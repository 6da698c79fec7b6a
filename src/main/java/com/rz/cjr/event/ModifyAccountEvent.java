/*
 * Empty marker type that carries no data, only its type.
 */
package com.rz.cjr.event;

public class ModifyAccountEvent {
}
