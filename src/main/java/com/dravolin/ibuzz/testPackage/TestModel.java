/*
 * Status and message of a test reply; toString prints both, null as "null".
 */
package com.dravolin.ibuzz.testPackage;

public class TestModel {

    public String status;
    public String message;

    @Override
    public String toString() {
        return "TestModel{status=" + status + ", message=" + message + "}";
    }
}
