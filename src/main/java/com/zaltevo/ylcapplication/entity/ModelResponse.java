package com.zaltevo.ylcapplication.entity;

/**
 * employeeAdmin-view envelope: {errorCode, errorMessage, model}
 */
public class ModelResponse<T> {

    private String errorCode;
    private String errorMessage;
    private T model;

    public T getModel() {
        return model;
    }
}
