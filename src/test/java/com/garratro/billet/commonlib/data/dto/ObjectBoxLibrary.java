package com.garratro.billet.commonlib.data.dto;

import static org.junit.Assume.assumeTrue;

/**
 * The one assumption of the tests that need the app's ObjectBox store: no served ObjectBox
 * version has a Linux arm64 library, so those tests, and only those, are skipped on such a machine.
 */
public final class ObjectBoxLibrary {
    private ObjectBoxLibrary() {
    }

    public static void assume() {
        assumeTrue("x86_64".equals(System.getProperty("os.arch")) || "amd64".equals(System.getProperty("os.arch")));
    }
}
