/*
 * Final class with no state, only a public no-argument constructor.
 */
package com.garratro.billet.clientv2;

public final class EmptyHolderB {

    public EmptyHolderB() {
    }


}
