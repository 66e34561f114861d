/*
 * Code and message pair, fixed at construction, that the controller embeds in Employee replies for
 * missing data.
 */
package com.example.demo.model;

public class ErrorResponse {
    private String code;
    private String message;

    public ErrorResponse() {
    }

    public ErrorResponse(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
