package com.dravolin.ibuzz.services;

/**
 * The server applications a service can belong to. Each one is reached under the one base address
 * of ServiceGenerator, at its own path prefix.
 */
public enum App {
    ATTENDANCE("api/mobile/attendance/"),
    ATTENDANCEC("api/mobile/attendance/"),
    CIA("api/mobile/cia/"),
    DASHBOARD("api/mobile/dashboard/"),
    FEE("api/mobile/fee/"),
    SCHOOLWORK("api/mobile/schoolwork/"),
    Test("api/mobile/test/");

    private final String pathPrefix;

    App(String pathPrefix) {
        this.pathPrefix = pathPrefix;
    }

    String getPathPrefix() {
        return pathPrefix;
    }
}
