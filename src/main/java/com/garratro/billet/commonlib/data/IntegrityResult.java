/*
 * Holds an integrity verdict that Gson reads from JSON with three optional sections, each mapped
 * to a nested class whose single field carries the verdict. Plain getters and setters expose the
 * sections as they are, possibly null. The three flattening getters reach into a section and fall
 * back to an empty string or a new empty list when the section or its value is missing, so callers
 * can compare verdicts without null checks. Only fields marked @Expose take part when the Gson
 * instance is built to require that annotation.
 */
package com.garratro.billet.commonlib.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import org.jetbrains.annotations.Nullable;

public final class IntegrityResult {
        @SerializedName("appIntegrity")
        @Expose
        @Nullable
        private AppIntegrity appIntegrity;
        @SerializedName("deviceIntegrity")
        @Expose
        @Nullable
        private DeviceIntegrity deviceIntegrity;
        @SerializedName("accountDetails")
        @Expose
        @Nullable
        private AccountDetails accountDetails;

        /**
         * Returns the "appLicensingVerdict" value from the "accountDetails" section. A missing
         * section and a missing value both yield "", so an empty result cannot tell the two apart.
         */
        public final @NotNull String getLicensingVerdict() {
            AccountDetails details = this.accountDetails;
            if (details != null) {
                String verdict = details.getLicensingVerdict();
                if (verdict != null) {
                    return verdict;
                }
            }

            return "";
        }

        public final @Nullable AccountDetails getAccountDetails() {
            return this.accountDetails;
        }

        /**
         * Uses the same fallback as getLicensingVerdict, reading "appRecognitionVerdict" under
         * "appIntegrity".
         */
        public final @NotNull String getAppRecognitionVerdict() {
            AppIntegrity integrity = this.appIntegrity;
            if (integrity != null) {
                String verdict = integrity.getRecognitionVerdict();
                if (verdict != null) {
                    return verdict;
                }
            }

            return "";
        }

        public final @Nullable AppIntegrity getAppIntegrity() {
            return this.appIntegrity;
        }

        /**
         * When the list is present, returns the stored list itself, so changes the caller makes
         * reach this object. When the section or list is absent, each call builds a new empty
         * ArrayList, and changes to it are lost.
         */
        public final @NotNull List<String> getDeviceRecognitionVerdicts() {
            DeviceIntegrity integrity = this.deviceIntegrity;
            if (integrity != null) {
                List<String> verdicts = integrity.getRecognitionVerdicts();
                if (verdicts != null) {
                    return verdicts;
                }
            }

            return new ArrayList<>();
        }

        public final @Nullable DeviceIntegrity getDeviceIntegrity() {
            return this.deviceIntegrity;
        }

        public final void setAccountDetails(@Nullable AccountDetails accountDetails) {
            this.accountDetails = accountDetails;
        }

        public final void setAppIntegrity(@Nullable AppIntegrity appIntegrity) {
            this.appIntegrity = appIntegrity;
        }

        public final void setDeviceIntegrity(@Nullable DeviceIntegrity deviceIntegrity) {
            this.deviceIntegrity = deviceIntegrity;
        }

        public static final class AccountDetails {
            @SerializedName("appLicensingVerdict")
            @Expose
            @Nullable
            private String licensingVerdict;

            public final @Nullable String getLicensingVerdict() {
                return this.licensingVerdict;
            }

            public final void setLicensingVerdict(@Nullable String licensingVerdict) {
                this.licensingVerdict = licensingVerdict;
            }
        }

        public static final class AppIntegrity {
            @SerializedName("appRecognitionVerdict")
            @Expose
            @Nullable
            private String recognitionVerdict;

            public final @Nullable String getRecognitionVerdict() {
                return this.recognitionVerdict;
            }

            public final void setRecognitionVerdict(@Nullable String recognitionVerdict) {
                this.recognitionVerdict = recognitionVerdict;
            }
        }

        /**
         * The JSON key "deviceRecognitionVerdict" is singular but is read as an array of strings,
         * so one device can carry several verdicts at once.
         */
        public static final class DeviceIntegrity {
            @SerializedName("deviceRecognitionVerdict")
            @Expose
            @Nullable
            private List<String> recognitionVerdicts;

            public final @Nullable List<String> getRecognitionVerdicts() {
                return this.recognitionVerdicts;
            }

            public final void setRecognitionVerdicts(@Nullable List<String> recognitionVerdicts) {
                this.recognitionVerdicts = recognitionVerdicts;
            }
        }
    }
