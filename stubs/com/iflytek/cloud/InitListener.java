/*
 * Stand-in for the speech service's listener of a recogniser's start.
 */
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);

}
