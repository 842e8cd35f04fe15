/*
 * Stand-in for the AkSDK framework's callback that tells when a logo has been shown.
 */
package cc.dkmproxy.framework.callback;

public interface IShowLogoCallBack {

    void onFinished(String logo, int showTime);

}
