package com.zaltevo.ylcapplication.entity;

/**
 * employeeAdmin-view envelope: {errorCode, errorMessage, model}
 */
public class ModelResponse<T> {

    private String errorCode;
    private String errorMessage;
    private T model;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public T getModel() {
        return model;
    }

    public void setModel(T model) {
        this.model = model;
    }
}
