/*
 * A model writes status, result and error text through the setters; the implementer, such as
 * BaseViewModel, passes them on to the screen.
 */
package com.bralario.retrofit;

/**
 * Receives a request's status ("QUERYSTATUSLOADING", "QUERYSTATUSSUCCESS", "QUERYSTATUSFAILED"),
 * its parsed result and its error text.
 */
public interface BaseDataResultListener<T> {
    String getQueryStatus();

    void setQueryStatus(String queryStatus);

    T getResultData();

    void setResultData(T resultData);

    String getErrorMsg();

    void setErrorMsg(String errorMsg);
}
