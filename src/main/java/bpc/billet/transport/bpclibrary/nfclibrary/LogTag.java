/*
 * Holds the tag string for this library's log output.
 */
package bpc.billet.transport.bpclibrary.nfclibrary;

/**
 * Debug tag.
 */
final class LogTag {

    static String TAG = "NFC_BPC_Library";
}
