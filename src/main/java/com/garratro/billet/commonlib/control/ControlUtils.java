/*
 * An empty final class that declares no fields, constructors or methods.
 */
package com.garratro.billet.commonlib.control;

public final class ControlUtils {}
