/*
 * Declares an empty final class with no fields or methods.
 */
package com.garratro.billet.clientv2.model.vision;

public final class VisionConstants {

}
