/*
 * Subclasses build their model with themselves as its listener and store it with setBaseModel. The
 * model's setter calls then land in three LiveData that the screen observes, and the getters read
 * the latest values back.
 */
package com.wl.orderwaiterkotlin.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralario.retrofit.BaseDataResultListener;
import com.wl.orderwaiterkotlin.model.BaseModel;

/**
 * Receives its model's status, result and error text and hands them to the screen through
 * LiveData. Added as a lifecycle observer, it cancels the model's request when the screen is
 * destroyed.
 */
public class BaseViewModel<T> extends ViewModel implements BaseDataResultListener<T>, LifecycleEventObserver {
    /**
     * Set by each subclass's init; it stays null in a bare BaseViewModel, which the destroy check
     * allows for.
     */
    private BaseModel<T> baseModel;
    /**
     * Each LiveData keeps its last value, so a screen that starts observing after the answer still
     * receives it.
     */
    private final MutableLiveData<T> baseResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> queryStatusLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> errorMsgLiveData = new MutableLiveData<>();

    public BaseModel<T> getBaseModel() {
        return baseModel;
    }

    public void setBaseModel(BaseModel<T> baseModel) {
        this.baseModel = baseModel;
    }

    public MutableLiveData<T> getBaseResultLiveData() {
        return baseResultLiveData;
    }

    public MutableLiveData<String> getQueryStatusLiveData() {
        return queryStatusLiveData;
    }

    public MutableLiveData<String> getErrorMsgLiveData() {
        return errorMsgLiveData;
    }

    @Override
    public String getQueryStatus() {
        // null until the first status arrives; AppStartTest waits for exactly this on the update
        // check.
        return queryStatusLiveData.getValue();
    }

    @Override
    public void setQueryStatus(String queryStatus) {
        // LiveData.setValue works only on the main thread, so models must deliver their callbacks
        // there.
        queryStatusLiveData.setValue(queryStatus);
    }

    @Override
    public T getResultData() {
        return baseResultLiveData.getValue();
    }

    @Override
    public void setResultData(T resultData) {
        baseResultLiveData.setValue(resultData);
    }

    @Override
    public String getErrorMsg() {
        return errorMsgLiveData.getValue();
    }

    @Override
    public void setErrorMsg(String errorMsg) {
        errorMsgLiveData.setValue(errorMsg);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Other events, and a destroy before any model is set, do nothing.
        if (event == Lifecycle.Event.ON_DESTROY && baseModel != null) {
            baseModel.onDestroy();
        }
    }
}
